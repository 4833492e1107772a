/*
 * Logs a failed Task's exception at error level through the tracker's shared logger. The message
 * is rebuilt at call time by unpacking int pairs into char blocks, decoding each block with
 * BlowfishCipher, and trimming the result to a given length.
 */
package com.fenronor.jedai.core.internal;

import com.google.android.gms.tasks.OnFailureListener;

final class ErrorLogFailureListener implements OnFailureListener {
    private LocationSensorTracker owner;

    ErrorLogFailureListener(LocationSensorTracker monitor) {
        this.owner = monitor;
    }

    @Override
    public final void onFailure(Exception exc) {
        int localStateA = stateA + 103;
        stateB = (localStateA % 128);
        int ch = localStateA % 2;

        LocationSensorTracker.getLogger().error(exc, decodeString(new int[]{}, 35).intern());

        int localStateB = stateB + 37;
        stateA = (localStateB % 128);
        int chk = localStateB % 2;
    }

    private static int stateA;
    private static int stateB = 1;
    private static int[] encodedInts = {};

    // Decodes an encrypted string literal.
    private static String decodeString(int[] ints, int length) {
        int part = stateA + 15;
        stateB = (part % 128);
        int chk = part % 2;
        char[] outputBuffer = new char[4];
        // Each int carries two 16-bit chars, so the output is twice the int count. The array needs
        // an even length because each step reads index and index + 1.
        char[] result = new char[ints.length << 1];
        int[] key = encodedInts.clone();
        int index = 0;
        while(index < ints.length) {
            int prt = stateA + 119;
            stateB = prt % 128;
            int chk1 = prt % 2;

            outputBuffer[0] = (char) (ints[index] >> 16);
            outputBuffer[1] = (char) ints[index];
            outputBuffer[2] = (char) (ints[index + 1] >> 16);
            outputBuffer[3] = (char) ints[index + 1];

            BlowfishCipher.processBlock(outputBuffer, key, false);

            // The pair starting at index i fills result positions 2i to 2i + 3; for example, index
            // 2 fills chars 4 to 7.
            result[index << 1] = outputBuffer[0];
            result[(index << 1) + 1] = outputBuffer[1];
            result[(index << 1) + 2] = outputBuffer[2];
            result[(index << 1) + 3] = outputBuffer[3];
            index += 2;
        }
        return new String(result, 0, length);
    }
}
