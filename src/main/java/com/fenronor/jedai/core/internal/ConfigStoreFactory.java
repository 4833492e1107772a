/*
 * Supplies the location manager object that ServiceModule builds from a LocationVisitTracker, and
 * refuses a null result. create() pairs the module with the tracker provider. Each get() asks the
 * provider for a tracker, passes it to provideLocationManager and checks the result with
 * Preconditions.checkNotNull. The null-check message comes from decodeString, which rebuilds text
 * from a keystream that BlockMixer derives from a key block and a counter block. Each output char
 * is masked with the static keyLong, keyInt and keyChar values.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigStoreFactory implements Factory {
    private static int primaryState = 1;
    private static char keyChar = '\u915d';
    private static long keyLong;
    private static int keyInt;
    private static int secondaryState;
    /**
     * The module whose provideLocationManager builds the value handed out by get().
     */
    private final ServiceModule source;
    /**
     * Queried once per get() call, so each call may pass a different tracker into the module.
     */
    private final Provider<LocationVisitTracker> settingsProvider;

    private ConfigStoreFactory(ServiceModule source, Provider<LocationVisitTracker> settingsProvider2) {
        this.source = source;
        this.settingsProvider = settingsProvider2;
    }

    /**
     * The constructor is private, so instances come only from here, with the module and provider
     * stored unchanged.
     */
    public static ConfigStoreFactory create(ServiceModule source, Provider<LocationVisitTracker> settingsProvider2) {
        ConfigStoreFactory create = new ConfigStoreFactory(source, settingsProvider2);
        int state = primaryState + 121;
        secondaryState = state % 128;
        if ((state % 2 != 0 ? 86 : 32) != 32) {
            try {
                ((ConfigStoreFactory) null).super$hashCode();
                return create;
            } catch (Throwable e) {
                throw e;
            }
        }
        return create;
    }

    /**
     * If the module returns null, checkNotNull throws a NullPointerException carrying the decoded
     * message instead of passing null on to the injector.
     */
    @Override
    public final Object get() {
        int state = secondaryState + 39;
        primaryState = state % 128;
        if (state % 2 == 0) {}
        return Preconditions.checkNotNull(this.source.provideLocationManager(this.settingsProvider.get()),
                decodeString('\u1372', 0, "", "\0\0\0\0",
                "")
                .intern());
    }

    // Decodes an obfuscated string constant with a keystream from BlockMixer.
    private static String decodeString(char seed, int offset, String keyText, String counterText, String data) {
        // Starts as the raw string and is replaced by its char array when counterText is non-null.
        Object counterChars = counterText;
        Object keyChars = keyText;
        char[] dataChars = data != null ? data.toCharArray() : null;
        if (counterText != null) {
            int state = primaryState + 99;
            secondaryState = state % 128;
            if ((state % 2 != 0 ? 28 : 81) != 28) {
                counterChars = counterText.toCharArray();
            } else {
                counterChars = counterText.toCharArray();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int nextState = primaryState + 9;
            secondaryState = nextState % 128;
            int parity = nextState % 2;
        }
        char[] counterArray = (char[]) counterChars;
        // Both blocks are cloned, so BlockMixer's in-place updates never reach the caller's
        // arrays. The key block needs at least four chars, and the counter block needs at least
        // three.
        char[] keyBlock = ((char[]) (keyText != null ? keyText.toCharArray() : keyChars)).clone();
        char[] counterBlock = counterArray.clone();
        // The seed is folded into the first key char only, so two calls that differ only in seed
        // give different keystreams.
        keyBlock[0] = (char) (seed ^ keyBlock[0]);
        // The offset is added to the third counter char and wraps modulo 65536 through the char
        // cast.
        counterBlock[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        int index = 0;
        while (index < length) {
            // The mixer is called before each output char, with the current index, and it advances
            // the key block for that position.
            BlockMixer.mix(keyBlock, counterBlock, index);
            // Each char uses a rotating key slot: index 0 reads keyBlock[3], index 1 reads
            // keyBlock[0] and index 5 reads keyBlock[0] again. The XOR result is cut to 16 bits.
            result[index] = (char) (int) (dataChars[index] ^ keyBlock[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
            index++;
            int state = secondaryState + 45;
            primaryState = state % 128;
            int parity = state % 2;
        }
        return new String(result);
    }

    /**
     * Returns Object's own hashCode, skipping any override.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
