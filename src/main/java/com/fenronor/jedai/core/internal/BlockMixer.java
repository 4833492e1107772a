package com.fenronor.jedai.core.internal;

/**
 * Mixes four-character blocks.
 */
public final class BlockMixer {

    /**
     * Mixes a four-character block using the given key stream.
     *
     * @param block the block of four characters to mix
     * @param keys  the key stream to use
     * @param round the current round
     */
    public static void mix(char[] block, char[] keys, int round) {
        int v1 = block[round % 4] * 32718;
        int keyIndex = (round + 2) % 4;
        char x = (char) ((v1 + keys[keyIndex]) % 65535);
        int target = (round + 3) % 4;
        keys[target] = (char) ((block[target] * 32718 + keys[keyIndex]) / 65535);
        block[target] = x;
    }
}
