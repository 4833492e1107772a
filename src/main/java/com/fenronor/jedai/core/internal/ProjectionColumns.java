/*
 * Builds a public static array of three column expressions once, when the class loads. Each
 * expression comes from StringCipher.formatTemplate applied to two strings returned by decode. The
 * static block calls initKey before building the array, because decode reads decodeKey. decode
 * shuffles the chars with CharShuffler, then XORs each char from index 4 on with the char at pos %
 * 4 and with decodeKey * (pos - 4). The four leading chars are dropped from the result.
 */
package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

/**
 * Implementing BaseColumns gives the class the _ID and _COUNT constants from that interface.
 */
public final class ProjectionColumns implements BaseColumns {
    private static int flowState;

    private static long decodeKey;

    public static final String[] projection;

    private static int flowIndex;

    static {
        flowIndex = 1;
        initKey();
        projection = new String[]{
                StringCipher.formatTemplate(decode("").intern(),
                                            decode("").intern()),
                StringCipher.formatTemplate(decode("").intern(),
                                            decode("").intern()),
                StringCipher.formatTemplate(decode("").intern(),
                                            decode("").intern())
        };
        flowIndex = (flowState + 1) % 128;
    }

    // Decodes an obfuscated string constant; the first four chars are a header.
    private static String decode(String ps) {
        flowState = (flowIndex + 41) % 128;
        char[] ah = (char[]) (ps != null ? ps.toCharArray() : ps);
        ah = CharShuffler.shuffle(decodeKey, ah);
        int pos = 4;
        while ((pos < ah.length ? 70 : 71) == 70) {
            int i = flowState + 93;
            flowIndex = i % 128;
            if (i % 2 != 0) {
                ah[pos] = (char) (ah[pos] ^ ah[pos % 4] ^ decodeKey * (pos - 4));
                pos++;
            } else {
                ah[pos] = (char) (((ah[pos] ^ ah[pos + 4]) / ((pos % 2) / decodeKey)));
                pos += 80;
            }
        }
        // The result has four fewer chars than the input, since the leading four only serve as
        // keys.
        return new String(ah, 4, ah.length - 4);
    }

    static void initKey() {
        decodeKey = 2238148000563440835L;
    }
}
