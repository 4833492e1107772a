/*
 * Builds a public static array of three column expressions when the class loads, each from
 * StringCipher.formatTemplate applied to two decoded strings. All three use the same decode
 * arguments for the first string. initKey runs first because decode folds decodeKey, keyOffset and
 * keyChar into every output char. decode copies the key and seed, mixes ch into seed char 0 and
 * adds n to key char 2. For each data char, BlockMixer.mix then updates the state, and the char is
 * XORed with seed char (i + 3) % 4 and the static key values.
 */
package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

public final class ProjectionHolder implements BaseColumns {
    private static long decodeKey;

    private static int keyOffset;

    public static final String[] projection;

    private static int flowIndex = 1;
    private static char keyChar;

    private static int flowState;

    static {
        initKey();
        projection = new String[]{
                StringCipher.formatTemplate(decode('\ubf5b', -2055978315, "", "\0\0\0\0", "")
                                                    .intern(),
                                            decode('\0', -1035257472, "", "\0\0\0\0", "")
                                                    .intern()),
                StringCipher.formatTemplate(decode('\ubf5b', -2055978315, "", "\0\0\0\0", "")
                                                    .intern(),
                                            decode('\0', -712284327, "", "\0\0\0\0", "")
                                                    .intern()),
                StringCipher.formatTemplate(decode('\ubf5b', -2055978315, "", "\0\0\0\0", "")
                                                    .intern(),
                                            decode('\u9ac3', 826865676, "", "\0\0\0\0", "")
                                                    .intern())
        };
        flowState = (flowIndex + 113) % 128;
        if ((flowState % 2 != 0 ? 0 : 1) == 0) {
            ((ProjectionHolder) null).superHashCode();
        }
    }

    // Decodes an obfuscated string constant with a rolling four-char key state.
    private static String decode(char ch, int n, String pStr0, String pKey1, String pStr2) {
        Object data = pStr2;
        Object key = pKey1;
        Object seed = pStr0;
        if (pStr2 != null) {
            flowState = (flowIndex + 121) % 128;
            data = pStr2.toCharArray();
        }
        char[] b0 = (char[]) data;
        if (pKey1 != null) {
            flowState = (flowIndex + 79) % 128;
            key = pKey1.toCharArray();
        }
        char[] b = (char[]) key;
        if (pStr0 != null) {
            flowIndex = (flowState + 53) % 128;
            seed = pStr0.toCharArray();
        }
        // c and b1 are fresh copies, so whatever BlockMixer.mix writes to them stays local to this
        // call.
        char[] c = ((char[]) seed).clone();
        char[] b1 = b.clone();
        c[0] = (char) (((c[0]) ^ ch));
        // Adding n to a char wraps modulo 65536, so only the low 16 bits of n take effect.
        b1[2] += (char) n;
        // The output has exactly as many chars as the data string; the key needs at least three
        // chars and the seed at least four, since indexes 2 and (i + 3) % 4 are read.
        int d = b0.length;
        char[] d2 = new char[d];
        for (int i = 0; (i < d ? 1 : 0) == 1; i++) {
            BlockMixer.mix(c, b1, i);
            // The long and int key values widen the XOR, and the cast back to char keeps its low
            // 16 bits.
            d2[i] = (char) ((b0[i]) ^ c[(i + 3) % 4] ^ decodeKey ^ keyOffset ^ keyChar);
        }
        return new String(d2);
    }

    static void initKey() {
        keyOffset = 0;
        decodeKey = 0;
        keyChar = 59294;
    }

    /**
     * Returns the hash code from the superclass implementation for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
