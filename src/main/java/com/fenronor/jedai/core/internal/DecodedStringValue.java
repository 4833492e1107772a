package com.fenronor.jedai.core.internal;

public final class DecodedStringValue extends PendingRequest {
    private static short[] shortTable;
    private static int flowCounter = 1;
    private static int flowIndex;
    private static byte[] byteTable = {105, 88, 0};
    private static int charBase = 843584837;
    private static int lengthBase = 118;
    private static int tableBase = 1713160948;

    public DecodedStringValue(String value) {
        super(value);
    }

    @Override
    public final String getType() {
        int step = flowIndex + 113;
        flowCounter = step % 128;
        return (step % 2 != 0 ? decode((short) -90, (byte) 0, -115, -843584766, -1713160948)
                : decode((short) 97, (byte) 1, 89, -843584766, -1713160948)).intern();
    }

    // Rebuilds an obfuscated string as running character deltas read backwards from the lookup table.
    private static String decode(short key, byte xorMask, int lengthOffset, int charSeed, int tableOffset) {
        StringBuilder builder = new StringBuilder();
        int length = lengthOffset + lengthBase;
        int lengthFromTable;
        if (length == -1) {
            int step = flowCounter + 51;
            flowIndex = step % 128;
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            if (byteTable != null) {
                int step = flowCounter + 69;
                flowIndex = step % 128;
                length = (byte) (byteTable[tableBase + tableOffset] + lengthBase);
            } else {
                length = (short) (shortTable[tableBase + tableOffset] + lengthBase);
            }
        }
        if (length > 0) {
            int index = tableOffset + length - 2 + tableBase + lengthFromTable;
            char c = (char) (charSeed + charBase);
            builder.append(c);
            for (int position = 1; position < length; position++) {
                if (byteTable == null) {
                    c += (short) (shortTable[index] + key) ^ xorMask;
                    index--;
                } else {
                    c += (byte) (byteTable[index] + key) ^ xorMask;
                    index--;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
