package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DecodedStringFactory implements Factory<Resolver> {
    private static long longMask;
    private static int intMask;
    private static int getCurrentMode = 0;
    private static char setCurrentMode = '\uf16a';
    private static int toIntRange = 1;
    private final EventModule module;

    private DecodedStringFactory(EventModule providersModule) {
        this.module = providersModule;
    }

    public static DecodedStringFactory create(EventModule providersModule) {
        DecodedStringFactory decodedStringFactory = new DecodedStringFactory(providersModule);
        toIntRange = (getCurrentMode + 123) % 128;
        return decodedStringFactory;
    }

    @Override
    public final Resolver get() {
        getCurrentMode = (toIntRange + 13) % 128;
        EventModule providersModule = this.module;
        Resolver resolver = Preconditions.checkNotNull(providersModule.provideSensorModel(), decateString('\u7615', 0, "", "\u0000\u0000\u0000\u0000", "").intern());
        getCurrentMode = (toIntRange + 79) % 128;
        if (getCurrentMode % 2 != 0) {
            // deliberately throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        return resolver;
    }

    private static String decateString(char c, int i, String str, String str2, String str3) {
        getCurrentMode = (toIntRange + 17) % 128;
        if (getCurrentMode % 2 != 0) {
            // deliberately throws a NullPointerException
            int ignored = ((Object[]) null).length;
        }
        char[] input = str3 != null ? str3.toCharArray() : null;
        char[] keyChars = null;
        if (str2 != null) {
            keyChars = str2.toCharArray();
            getCurrentMode = (toIntRange + 39) % 128;
        }
        char[] state = str.toCharArray().clone();
        char[] key = keyChars.clone();
        state[0] = (char) (c ^ state[0]);
        key[2] += (char) i;
        int length = input.length;
        char[] out = new char[length];
        int i2 = 0;
        while (i2 < length) {
            getCurrentMode = (toIntRange + 27) % 128;
            if (getCurrentMode % 2 != 0) {
                BlockMixer.mix(state, key, i2);
                out[i2] = (char) (int) (((input[i2] ^ state[i2 % 2 >> 4] | longMask) ^ intMask) * setCurrentMode);
                i2 += 25;
                continue;
            }
            BlockMixer.mix(state, key, i2);
            out[i2] = (char) (int) (input[i2] ^ state[(i2 + 3) % 4] ^ longMask ^ intMask ^ setCurrentMode);
            i2++;
        }
        return new String(out);
    }
}
