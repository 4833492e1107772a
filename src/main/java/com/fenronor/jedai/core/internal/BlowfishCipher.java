/*
 * Runs one Blowfish block through a 16-round Feistel network. The 64-bit block is held as four
 * 16-bit chars, the P-array is an 18-entry subkey array, and the S-boxes come from
 * BlowfishSBoxes.instance. Decryption reverses the subkeys in place before and after the rounds,
 * so one loop serves both directions.
 */
package com.fenronor.jedai.core.internal;

public final class BlowfishCipher {
    public static int[] processBlock(char[] values, int[] subkeys, boolean encrypt) {
        int left = ((values[0] << 16) + values[1]);
        int right = ((values[2] << 16) + values[3]);
        if (!encrypt) {
            reverseArray(subkeys);
        }
        for (int i = 0; i < 16; i++) {
            int temp = left ^ subkeys[i];
            left = right ^ feistelF(left ^ subkeys[i]);
            right = temp;
        }
        left ^= subkeys[16];
        right ^= subkeys[17];
        // Both the returned pair and the rewritten values store right before left, and values is
        // overwritten in place.
        int[] result = {right, left};
        values[0] = (char) (right >>> 16);
        values[1] = (char) right;
        values[2] = (char) (left >>> 16);
        values[3] = (char) left;
        if (!encrypt) {
            reverseArray(subkeys);
        }
        return result;
    }

    static void reverseArray(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }

    static int feistelF(int input) {
        BlowfishSBoxes sBoxes = BlowfishSBoxes.instance;
        // Splits input into four bytes, combines their S-box entries as ((S0 + S1) XOR S2) + S3,
        // and lets int addition wrap.
        return (sBoxes.boxes[0][input >>> 24] + sBoxes.boxes[1][input >>> 16 & 0xff] ^ sBoxes.boxes[2][input >>> 8 & 0xff]) + sBoxes.boxes[3][input & 0xff];
    }
}
