/*
 * Writes an info-level log line through the tracker's shared logger when a Task succeeds; the
 * result object is ignored.
 */
package com.fenronor.jedai.core.internal;

import com.google.android.gms.tasks.OnSuccessListener;

final class InfoSuccessListener implements OnSuccessListener {

    private LocationSensorTracker owner;

    InfoSuccessListener(LocationSensorTracker monitor) {
        this.owner = monitor;
    }

    @Override
    public final void onSuccess(Object obj) {
        int localStateA = stateB + 99;
        stateA = (localStateA % 128);
        int prty = localStateA % 2;
        LocationSensorTracker.getLogger().info(decodeString("").intern());
        int nextB = stateA + 21;
        stateB = (nextB % 128);
        if (nextB % 2 != 0) {
            int x = 99 / 0;
        }
    }

    private static int stateA = 1;
    private static int stateB;
    private static long xorKey = 6376880509605454440L;

    // Decodes an encrypted string literal.
    private static String decodeString(String s) {
        char[] chars;
        int localB;
        if ((s != null ? 56 : 82) == 56) {
            localB = stateA + 33;
            stateB = localB % 128;
            int prty = localB % 2;
            chars = s.toCharArray();
            localB = stateB + 57;
            stateA = localB % 128;
            int check = localB % 2;
        } else {
            chars = null;
        }
        // The first char acts as the key for the rest, so the input must be non-empty and the
        // output is one char shorter.
        char first = chars[0];
        char[] resultChars = new char[chars.length - 1];
        int i = 1;
        while (i < chars.length) {
            // Char i is XORed with i * first and xorKey, keeping the low 16 bits. For input [k, a,
            // b] the result is [a ^ k ^ xorKey, b ^ 2k ^ xorKey].
            resultChars[i - 1] = (char) ((int) (chars[i] ^ (i * first) ^ xorKey));
            i++;
        }
        String result = new String(resultChars);
        localB = stateA + 55;
        stateB = localB % 128;
        int prty = localB % 2;
        return result;
    }
}
