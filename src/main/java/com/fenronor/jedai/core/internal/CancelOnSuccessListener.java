package com.fenronor.jedai.core.internal;

import com.google.android.gms.tasks.OnSuccessListener;

public final class CancelOnSuccessListener implements OnSuccessListener {

    private LocationSensorTracker owner;

    public CancelOnSuccessListener(LocationSensorTracker monitor) {
        this.owner = monitor;
    }

    @Override
    public final void onSuccess(Object obj) {
        int localStateA = stateA + 79;
        stateB = localStateA % 128;
        int prty = localStateA % 2;

        if ((LocationSensorTracker.getLocationUpdateScheduler(owner) != null) == true) {
            localStateA = stateA + 49;
            stateB = localStateA % 128;
            int chk = localStateA % 2;
            LocationSensorTracker.getLocationUpdateScheduler(owner).cancel();

            int nxt = stateA + 7;
            stateB = (nxt % 128);
            int lg = nxt % 2;
        }
        LocationSensorTracker.getLogger().info(decodeString("", '\u1907', "", 0, "\u0000\u0000\u0000\u0000").intern());
    }

    private static int stateA = 1;
    private static int stateB;
    private static char keyChar = '\ue0f4';
    private static int stateC;
    private static long keyLong;

    // Decodes an encrypted string literal.
    private static String decodeString(String part1, char key, String part2, int shift, String part3) {
        char[] part3Chars = null;
        if (part3 != null) {
            int next = stateA + 103;
            stateB = next % 128;
            if (next % 2 != 0) {
                part3Chars = part3.toCharArray();
                // Dereferences null to raise a NullPointerException.
                int size = ((Object[]) null).length;
            } else {
                part3Chars = part3.toCharArray();
            }
        }
        char[] part2Chars = part2 != null ? part2.toCharArray() : null;
        char[] part1Chars = null;
        if (part1 != null) {
            part1Chars = part1.toCharArray();
            int next = stateA + 3;
            stateB = next % 128;
            int chk = next % 2;
        }

        char[] mixed = part1Chars.clone();
        char[] state = part3Chars.clone();
        mixed[0] = (char) (key ^ mixed[0]);
        state[2] += (char) shift;

        int length = part2Chars.length;
        char[] result = new char[length];

        for (int i = 0; i < length; i++) {
            BlockMixer.mix(mixed, state, i);
            result[i] = (char) ((int) (part2Chars[i] ^ mixed[(i + 3) % 4] ^ keyLong ^ stateC ^ keyChar));
        }

        String result1 = new String(result);
        return result1;
    }
}
