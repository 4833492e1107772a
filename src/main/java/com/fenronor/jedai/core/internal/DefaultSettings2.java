/*
 * Builds a TaggedValue whose first argument is 100 and whose second is a string produced by decode
 * when the object is constructed. decode shuffles the chars with CharShuffler using decodeKey. It
 * then XORs each char from index 4 on with the char at t % 4 and with decodeKey * (t - 4).
 */
package com.fenronor.jedai.core.internal;

public final class DefaultSettings2 extends TaggedValue {
    private static long decodeKey = -8542901323235906687L;

    private static int flowIndex = 1;

    private static int flowState;

    protected DefaultSettings2() {
        super(100, decode("").intern());
    }

    // Decodes an obfuscated string constant; the first four chars are a header.
    static private String decode(String pStr) {
        Object source = pStr;
        if (pStr != null) {
            source = pStr.toCharArray();
            flowIndex = (flowState + 87) % 128;
        }
        char[] b = (char[]) source;
        char[] c = CharShuffler.shuffle(decodeKey, b);
        for (int t = 4; (t < c.length ? 0 : 1) != 1; t++) {
            flowState = (flowIndex + 1) % 128;
            c[t] = (char) (c[t] ^ c[t % 4] ^ decodeKey * (t - 4));
        }
        // The first four chars serve only as XOR keys and are left out of the result.
        String result = new String(c, 4, c.length - 4);
        flowIndex = (flowState + 35) % 128;
        if (flowIndex % 2 != 0) {

            return result;

        }
        return result;
    }
}
