/*
 * Supplies a CrashHandler. get asks ProviderModule to build one from the injected CrashReporter,
 * then passes it through Preconditions.checkNotNull with a message produced by decodeString. Two
 * static counters, shared by all instances, step on each call, and their parity picks the encoded
 * message and its length.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFactory implements Factory {
    private static int stateA = 1;
    private static int stateB = 0;
    private static int[] cipherKeys = {};
    private final ProviderModule source;
    private final Provider<CrashReporter> provider;

    private SettingsFactory(ProviderModule param, Provider<CrashReporter> paramBundle) {
        this.source = param;
        this.provider = paramBundle;
    }

    /**
     * Starting from stateA at 1, s is 88, so stateB becomes 88.
     */
    public static SettingsFactory create(ProviderModule param, Provider<CrashReporter> paramBundle) {
        SettingsFactory factory = new SettingsFactory(param, paramBundle);
        int s = stateA + 87;
        stateB = s % 128;
        int parity = s % 2;
        return factory;
    }

    @Override
    public final Object get() {
        int s = stateB + 107;
        stateA = s % 128;
        CrashHandler clientHolder = this.source.provideClientHolder(this.provider.get());
        int[] encoded;
        int length;
        // Following on from create, s is 88 + 107 = 195, so stateA becomes 67. Since 195 is odd,
        // the else branch picks length 56.
        if (s % 2 == 0) {
            encoded = new int[]{};
            length = 102;
        } else {
            encoded = new int[]{};
            length = 56;
        }

        // checkNotNull returns its argument when it is not null; otherwise it throws
        // NullPointerException with the decoded text as the message.
        CrashHandler instance = Preconditions.checkNotNull(clientHolder, decodeString(encoded, length).intern());
        int s2 = stateB + 77;
        stateA = s2 % 128;
        int parity = s2 % 2;
        return instance;
    }

    /**
     * Splits each int into two chars, the high 16 bits first and then the low 16 bits. Each pair
     * of ints forms a four-char block that runs through BlowfishCipher with the cloned key table
     * and the flag false. The first length chars are returned, so length must not exceed the
     * output size.
     */
    private static String decodeString(int[] allKeys, int length) {
        int s = stateA + 27;
        stateB = s % 128;
        char[] block;
        int size;
        if (s % 2 != 0) {
            block = new char[2];
            size = allKeys.length - 0;
        } else {
            block = new char[4];
            size = allKeys.length << 1;
        }
        char[] decoded = new char[size];
        int[] keys = cipherKeys.clone();
        int i = 0;

        while (allKeys.length > i) {
            block[0] = (char) (allKeys[i] >> 16);
            block[1] = (char) allKeys[i];
            block[2] = (char) (allKeys[i + 1] >> 16);
            block[3] = (char) allKeys[i + 1];
            BlowfishCipher.processBlock(block, keys, false);
            int index = i << 1;
            decoded[index] = block[0];
            decoded[index + 1] = block[1];
            decoded[index + 2] = block[2];
            decoded[index + 3] = block[3];
            i += 2;
            int s2 = stateB + 33;
            stateA = s2 % 128;
            int parity = s2 % 2;
        }

        return new String(decoded, 0, length);
    }
}
