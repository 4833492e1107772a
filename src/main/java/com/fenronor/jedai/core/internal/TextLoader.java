/*
 * Reads a whole InputStream into the public content field as text, decoding the bytes with a
 * charset name produced by decode. The static block sets up the key values and a shared 1024-byte
 * buffer before any instance exists. readContent copies the stream chunk by chunk and builds the
 * string only at the end, so a multi-byte character split across two chunks is still decoded
 * whole. decode works through its input two chars at a time, mapping each pair to entries of
 * keyChars through the quotient and remainder that IndexUtil gives with keyChar as the divisor.
 */
package com.fenronor.jedai.core.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class TextLoader {
    public Long size;

    private static char keyChar;
    private static char[] keyChars;

    private static int flowIndex;

    private static int flowState = 1;

    /**
     * Static, so one array serves every TextLoader; readContent only copies out the bytes that the
     * latest read filled.
     */
    private static byte[] buffer;

    String name;
    int offset;
    public String content;

    static {
        TextLoader.initKeys();
        buffer = new byte[1024];
        flowState = (flowIndex + 25) % 128;
        if (flowState % 2 == 0) {

            int i = 20 / 0;

        }
    }

    public TextLoader() {
    }

    public final void readContent(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int n = -1;

        // read returns up to 1024 bytes per call and -1 at end of stream; an IOException
        // propagates and leaves content unchanged.
        while ((n = input.read(buffer)) != -1) {
            flowIndex = (flowState + 115) % 128;

            // Only n bytes are copied, so after a 1024-byte chunk and then a 300-byte chunk, the
            // second write adds just 300 bytes and none left over from before.
            output.write(buffer, 0, n);
        }

        // The String constructor that takes a charset name throws UnsupportedEncodingException, an
        // IOException, if that name is unknown.
        content = new String(output.toByteArray(), decode("", 5, (byte) 91).intern());
        return;
    }

    // Decodes an obfuscated string pairwise over the key table in keyChars.
    static private String decode(String pStr, int v, byte b2) {
        Object source = pStr;
        flowIndex = (flowState + 97) % 128;
        if (flowIndex % 2 != 0) {
            int length = ((Object[]) null).length;
            if (pStr != null) {
                source = pStr.toCharArray();
            }
        } else if (pStr != null) {
            source = pStr.toCharArray();
        }
        char[] b = (char[]) source;

        char[] c = keyChars;
        char kc0 = keyChar;

        // The output length comes from v and not from the input length; readContent passes 5.
        char[] c2 = new char[v];

        // An odd-length input has its last char decoded on its own
        if (v % 2 != 0) {
            flowIndex = (flowState + 23) % 128;
            if (flowIndex % 2 != 0) {
                v += 110;
                c2[v] = (char) (b[v] / b2);
            } else {
                // Here the last char is b[v] - b2, and v drops to an even count. For v = 5, index
                // 4 is decoded alone and the loop then handles pairs (0,1) and (2,3).
                v--;
                c2[v] = (char) (b[v] - b2);
            }
        }
        if (v > 1) {
            for (int i = 0; i < v; i += 2) {
                char d0 = b[i];
                char d1 = b[i + 1];
                // A pair of identical chars skips the table and is only shifted by b2.
                if (d0 == d1) {
                    flowIndex = (flowState + 67) % 128;
                    if ((flowIndex % 2 != 0 ? 0 : 1) != 0) {

                        c2[i] = (char) (d0 - b2);
                        c2[i + 1] = (char) (d1 - b2);
                    } else {

                        c2[i] = (char) (d0 + b2);
                        c2[i % 0] = (char) (d1 - b2);
                    }
                    continue;
                }
                int l0 = IndexUtil.divide(d0, kc0);
                int m0 = IndexUtil.remainder(d0, kc0);
                int l1 = IndexUtil.divide(d1, kc0);
                int m1 = IndexUtil.remainder(d1, kc0);
                // When both remainders match, each quotient is stepped down with wraparound before
                // the lookup in keyChars.
                if (m0 == m1) {
                    flowIndex = (flowState + 75) % 128;

                    l0 = IndexUtil.wrapDecrement(l0, kc0);
                    l1 = IndexUtil.wrapDecrement(l1, kc0);
                    int i0 = IndexUtil.linearIndex(l0, m0, kc0);
                    int i1 = IndexUtil.linearIndex(l1, m1, kc0);

                    c2[i] = c[i0];
                    c2[i + 1] = c[i1];
                    continue;
                }

                // When the quotients differ, the two remainders are swapped, so each char takes
                // the other char's remainder.
                if (l0 != l1) {
                    int i0 = IndexUtil.linearIndex(l0, m1, kc0);
                    int i1 = IndexUtil.linearIndex(l1, m0, kc0);
                    c2[i] = c[i0];
                    c2[i + 1] = c[i1];
                    continue;
                }

                // The remaining case has equal quotients, so the remainders are stepped down with
                // wraparound instead.
                flowIndex = (flowState + 15) % 128;

                m0 = IndexUtil.wrapDecrement(m0, kc0);
                m1 = IndexUtil.wrapDecrement(m1, kc0);

                int i0 = IndexUtil.linearIndex(l0, m0, kc0);

                int i1 = IndexUtil.linearIndex(l1, m1, kc0);

                c2[i] = c[i0];
                c2[i + 1] = c[i1];
            }
        }
        return new String(c2);
    }

    /**
     * Sets the divisor and the lookup table that decode reads; it must run before the first decode
     * call, which the static block ensures.
     */
    static void initKeys() {
        TextLoader.keyChar = 3;
        TextLoader.keyChars = new char[]{};
    }
}
