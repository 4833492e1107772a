package com.fenronor.jedai.core.internal;

public final class IntPair implements Extent
{
    private static int flowIndex;
    private static int flowCounter = 1;
    private static char[] encodedChars = {};
    public int left;
    public int right;

    public IntPair(int left, int right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean accepts(Extent extent) {
        int step = flowCounter + 45;
        flowIndex = step % 128;
        int parity = step % 2;
        if (!(extent instanceof IntPair)) {
            throw new IllegalStateException(decodeString(new int[]{},
                    "",
                    true).intern());
        }
        IntPair intPair = (IntPair) extent;
        if ((intPair.left == this.left ? 0 : 1) != 0 || (intPair.right != this.right ? 1 : 0) == 1) {
            int nextStep = flowCounter + 97;
            flowIndex = nextStep % 128;
            if (nextStep % 2 != 0) {
                try {
                    ((IntPair) null).superHashCode();
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Decodes an obfuscated string from the shared character table.
     */
    private static String decodeString(int[] params, String flags, boolean reverse) {
        try {
            int step = flowCounter + 41;
            flowIndex = step % 128;
            int parity = step % 2;
            byte[] flagBytes = flags != null ? flags.getBytes("ISO-8859-1") : null;
            int index = 0;
            int offset = params[0];
            int enabled = 1;
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            char[] chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);
            char[] decoded;
            if (flagBytes != null) {
                int flagStep = flowCounter + 125;
                flowIndex = flagStep % 128;
                int position;
                char previous;
                if (flagStep % 2 != 0) {
                    decoded = new char[length];
                    position = 0;
                    previous = '\u0001';
                } else {
                    decoded = new char[length];
                    position = 0;
                    previous = '\0';
                }
                for (; position < length; position++) {
                    int loopStep = flowIndex + 117;
                    flowCounter = loopStep % 128;
                    if (loopStep % 2 == 0 ? (flagBytes[position] == 0 ? 54 : 14) == 14 : (flagBytes[position] == 1 ? 58 : 80) != 58) {
                        decoded[position] = (char) ((chars[position] << 1) - previous);
                    } else {
                        decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                    }
                    previous = decoded[position];
                }
            } else {
                decoded = chars;
            }
            if (rotation > 0) {
                int rotationStep = flowCounter + 119;
                flowIndex = rotationStep % 128;
                char[] buffer;
                int remaining;
                if (rotationStep % 2 != 0) {
                    buffer = new char[length];
                    System.arraycopy(decoded, 1, buffer, 1, length);
                    System.arraycopy(buffer, 1, decoded, length >> rotation, rotation);
                    remaining = length - rotation;
                } else {
                    buffer = new char[length];
                    System.arraycopy(decoded, 0, buffer, 0, length);
                    remaining = length - rotation;
                    System.arraycopy(buffer, 0, decoded, remaining, rotation);
                }
                System.arraycopy(buffer, rotation, decoded, 0, remaining);
            }
            char[] result;
            if ((reverse ? 1 : 0) != 0) {
                result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = decoded[length - i - 1];
                }
            } else {
                result = decoded;
            }
            if ((shift <= 0 ? 0 : enabled) != 0) {
                int shiftStep = flowCounter + 77;
                flowIndex = shiftStep % 128;
                int shiftParity = shiftStep % 2;
                for (; index < length; index++) {
                    result[index] -= params[2];
                }
            }
            String text = new String(result);
            int endStep = flowCounter + 93;
            flowIndex = endStep % 128;
            int endParity = endStep % 2;
            return text;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
