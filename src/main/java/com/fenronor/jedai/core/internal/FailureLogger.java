/*
 * Logs a failed Task's exception at error level through the tracker's shared logger, with a
 * message rebuilt from a static char table. The parity of stateBase + 21 picks either a 34-char
 * message with an empty argument array or a 110-char message with a one-slot argument array.
 */
package com.fenronor.jedai.core.internal;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureLogger implements OnFailureListener {

    private LocationSensorTracker owner;

    public FailureLogger(LocationSensorTracker monitor) {
        this.owner = monitor;
    }

    @Override
    public final void onFailure(Exception exc) {
        int next = stateBase + 21;
        lastState = next % 128;
        if (next % 2 == 0) {
            LocationSensorTracker.getLogger().error(exc, decodeString('\uf884', 34, 0).intern(), new Object[0]);
        } else {
            LocationSensorTracker.getLogger().error(exc, decodeString('\uf884', 110, 0).intern(), new Object[1]);
        }
    }

    private static int stateBase = 1;
    private static int lastState;
    private static char[] encodedChars = {};
    private static long xorKey = 6847958111827755234L;

    // Decodes an encrypted string literal.
    private static String decodeString(char c, int length, int offset) {
        char[] chars = new char[length];
        int index = 0;
        while ((index < length ? 0 : 1) != 1) {
            int next = (stateBase + 37);
            lastState = (next % 128);
            int parity = next % 2;
            // Each char is the table entry at offset + index XORed with index * xorKey, cut to 16
            // bits by the cast, and then with c. At index 0 only entry ^ c remains.
            chars[index] = (char) ((int) (encodedChars[offset + index] ^ (index * xorKey) ^ c));
            index++;
        }
        String stringValue = new String(chars);
        int nxt = stateBase + 107;
        lastState = (nxt % 128);
        int prty = nxt % 2;
        return stringValue;
    }
}
