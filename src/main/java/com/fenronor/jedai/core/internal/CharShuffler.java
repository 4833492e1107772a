package com.fenronor.jedai.core.internal;

/**
 * Reorders characters according to the bits of a key.
 */
public final class CharShuffler {

    /**
     * Shuffles the given array of characters using the provided key.
     *
     * @param key  the bit key to use
     * @param data the array of characters to shuffle
     * @return the shuffled character array
     */
    public static char[] shuffle(long key, char[] data) {
        char[] result = new char[data.length];
        int head = 0;
        int tail = 4;
        for (int i = 0; i < data.length; i++) {
            // Characters whose key bit is set fill the first four slots, the rest follow
            if ((key >>> i & 1L) == 1L && head < 4 || tail >= result.length) {
                result[head] = data[i];
                head++;
            } else {
                result[tail] = data[i];
                tail++;
            }
        }
        return result;
    }
}
