/*
 * Builds five public strings at class load, each from a shared prefix and a second constant joined
 * by StringCipher.formatTemplate. decode runs its input through TeaDecipher two chars at a time
 * with the four key chars, so initKeys has to run before any decode call. The class extends
 * LocationHistoryContract and inherits its members.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.contracts.LocationHistoryContract;

public final class EncodedStrings extends LocationHistoryContract {
    private static int counter = 1;
    private static int seed;
    private static char keyC;
    /**
     * Five entries in a fixed order, all built with the same prefix.
     */
    public final static String[] values;
    private static char keyB;
    private static char keyD;
    private static char keyA;

    // Decodes an obfuscated string constant two chars at a time; the first decoded char holds the length.
    private static String decode(String source) {
        seed = (counter + 63) % 128;
        char[] valueCharArray;
        if (source != null) {
            valueCharArray = source.toCharArray();
        } else valueCharArray = (char[]) (Object) source;
        char[] valueCharArrayDecoded = new char[valueCharArray.length];
        char[] valueCharArrayDecodedPart = new char[2];
        counter = (seed + 23) % 128;
        // Steps by two and reads k + 1, so the input length must be even; an odd length would read
        // past the end.
        for (int k = 0; !(k >= valueCharArray.length); k += 2) {
            valueCharArrayDecodedPart[0] = valueCharArray[k];
            valueCharArrayDecodedPart[1] = valueCharArray[k + 1];
            TeaDecipher.decipher(valueCharArrayDecodedPart, keyC, keyB, keyD, keyA);
            valueCharArrayDecoded[k] = valueCharArrayDecodedPart[0];
            valueCharArrayDecoded[k + 1] = valueCharArrayDecodedPart[1];
        }
        // The first decoded char is used as the count, so a value of 5 yields the chars at indexes
        // 1 through 5 and drops whatever follows.
        return new String(valueCharArrayDecoded, 1, valueCharArrayDecoded[0]);
    }

    static void initKeys() {
        keyA = '\u3674';
        keyB = '\u7504';
        keyD = '\u198c';
        keyC = '\uba95';
    }

    static {
        initKeys();
        // Decoded once and reused as the first argument for every entry.
        String prefix = decode("").intern();
        values = new String[]{
                StringCipher.formatTemplate(prefix, decode("").intern()),
                StringCipher.formatTemplate(prefix, decode("").intern()),
                StringCipher.formatTemplate(prefix, decode("").intern()),
                StringCipher.formatTemplate(prefix, decode("").intern()),
                StringCipher.formatTemplate(prefix, decode("").intern())};
        int i = seed;
        counter = (i + 27) % 128;
        if ((i % 2 == 0 ? (char) 'R' : 'P') == 'P') {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
