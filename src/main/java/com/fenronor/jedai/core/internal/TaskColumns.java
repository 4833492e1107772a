/*
 * Builds, once at class load, the array of eleven column names, each produced by decryptString
 * from its own salt, offset and length. initKeys has to run first in the static block because
 * decryptString reads decodeKey and decodeSeed, which start unset.
 */
package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

public final class TaskColumns implements BaseColumns {

    static final String[] columns;

    private static int sequenceB = 1;
    private static int sequenceA;
    private static long decodeSeed;
    private static char[] decodeKey;

    static {
        // Without this call decodeKey is still null when decryptString indexes it.
        initKeys();

        // The slices are contiguous: offsets 0, 3, 6, 14 and so on, each equal to the previous
        // offset plus its length, ending at 81 + 7 = 88.
        columns = new String[] {
                decryptString('\uc22e', 0, 3).intern(),
                decryptString('\u9668', 3, 3).intern(),
                decryptString('\uc20a', 6, 8).intern(),
                decryptString('\udc76', 14, 17).intern(),
                decryptString('\uefa3', 31, 10).intern(),
                decryptString('\u7fd1', 41, 8).intern(),
                decryptString('\0', 49, 7).intern(),
                decryptString('\u6671', 56, 9).intern(),
                decryptString('\0', 65, 8).intern(),
                decryptString('\uacd0', 73, 8).intern(),
                decryptString('\u6511', 81, 7).intern()
        };

        int seq = sequenceA + 93;
        sequenceB = seq % 128;
        if (seq % 2 == 0) {
            ((TaskColumns) null).superHashCode();
        }
    }

    private static String decryptString(char salt, int offset, int length) {
        sequenceA = (sequenceB + 11) % 128;
        char[] charArray = new char[length];
        for (int i = 0; i < length; i++) {
            sequenceB = (sequenceA + 37) % 128;
            // The cast keeps only the low 16 bits of the long result.
            charArray[i] = (char) ((i * decodeSeed) ^ decodeKey[offset + i] ^ salt);
        }
        return new String(charArray);
    }

    /**
     * Sets both values that decryptString combines with each salt.
     */
    static void initKeys() {
        decodeKey = "".toCharArray(); decodeSeed = -5006846679324495480L;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
