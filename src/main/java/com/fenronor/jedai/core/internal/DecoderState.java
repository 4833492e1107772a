/*
 * Keeps one lazily created DecoderState instance carrying a stamp and two flags, and offers
 * buildText, which assembles a string char by char from the static byte or short table. The static
 * lastValue and counter fields are advanced modulo 128 by both methods and only steer branches.
 */
package com.fenronor.jedai.core.internal;

public final class DecoderState {
    private static DecoderState instance;

    private static int lastValue = 0;
    private static int counter = 1;
    public long stamp;
    public boolean flagA;
    public boolean flagB;
    private static byte[] byteTable = {};
    private static short[] shortTable;
    private static int offset = 847500340;
    private static int shift = 16;
    private static int base = 684275034;

    private DecoderState() {
        super();
    }

    public static DecoderState getInstance() {
        int step = counter + 35;
        lastValue = step % 128;
        int parity = step % 2;
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new DecoderState();
            int step2 = lastValue + 79;
            counter = step2 % 128;
        }
        return instance;
    }

    // Decodes an obfuscated string from the byte or short table.
    public static String buildText(short indx, byte fs, int len, int shift2, int fs2) {
        StringBuilder sb = new StringBuilder();
        // len is offset by shift (16), so a len of -17 gives -1, the marker that the real count
        // must be read from the table at base + fs2.
        int count = len + shift;
        int flag;
        if (count == -1) {
            flag = 1;
        } else {
            flag = 0;
        }

        if ((flag != 0 ? 1 : 0) == 1) {
            int step = lastValue + 119;
            counter = step % 128;
            int parity = step % 2;
            byte[] table = byteTable;
            if (table != null) {
                count = (byte) (table[base + fs2] + shift);
            } else {
                count = (short) (shortTable[base + fs2] + shift);
            }
        }

        // A count of zero or less yields an empty string; for example, len -15 gives count 1, so
        // only the starting char is appended.
        if (count > 0) {
            // Reading starts at the end of the segment and pos walks backward, one entry per char
            // after the first; when the count came from the table, one is added so the walk stops
            // just above that length entry at base + fs2.
            int start = fs2 + count - 2 + base;
            int extra;
            if ((flag != 0 ? 1 : 0) != 1) {
                extra = 0;
            } else {
                int step = counter + 87;
                lastValue = step % 128;
                int parity = step % 2;
                extra = 1;
            }
            int pos = start + extra;
            // The first char is not read from a table; it is shift2 plus offset, truncated to 16
            // bits.
            char ch = (char) (shift2 + offset);
            sb.append(ch);
            for (int index = 1; index < count; index++) {
                if ((byteTable != null ? 1 : 0) != 0) {
                    // Each following char is the previous one plus the table entry adjusted by
                    // indx and XORed with fs, so every char depends on all those before it.
                    ch += (byte) (byteTable[pos] + indx) ^ fs;
                    pos--;
                } else {
                    ch += (short) (shortTable[pos] + indx) ^ fs;
                    pos--;
                }
                sb.append(ch);
            }
        }

        return sb.toString();
    }
}
