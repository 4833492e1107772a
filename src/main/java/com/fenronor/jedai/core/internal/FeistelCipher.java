package com.fenronor.jedai.core.internal;

public final class FeistelCipher {
	public static void processBlock(int left, int right, boolean isEncrypt, int rounds, int[] subKeys, int[][] sBox,
                                    int[] out) {
		// reverse the round key order when decrypting
		if (!isEncrypt) {
			reverseWords(subKeys);
		}

		// several rounds of calculations
		for (int i = 0; i < rounds; i++) {
			final int keyedLeft = left ^ subKeys[i];
			left = right ^ feistelRound(keyedLeft, sBox);
			right = keyedLeft;
		}
		// swapping of left and right with post-whitening
		left = left ^ subKeys[subKeys.length - 2];
		right = right ^ subKeys[subKeys.length - 1];

		// reverse the round key order back
		if (!isEncrypt) {
			reverseWords(subKeys);
		}

		// swap results
		out[0] = right;
		out[1] = left;
	}

	/**
	 * Reverse the word order of a word array. Used internally to implement decryption.
	 *
	 * @param words the words to reverse.
	 */
	private static void reverseWords(int[] words) {
		for (int index = 0; index < words.length / 2; index++) {
			final int temp = words[index];
			words[index] = words[words.length - index - 1];
			words[words.length - index - 1] = temp;
		}
	}

	/**
	 * Do a feistel round.
	 *
	 * @param inputValue the input to the feistel rounds
	 * @param sBox the substitution table.
	 * @return the result of the feistel round.
	 */
	private static int feistelRound(int inputValue, int[][] sBox) {
		int left = sBox[0][(inputValue >>> 24)] + sBox[1][((inputValue >>> 16) & 0x000000ff)];
		return (left ^ sBox[2][((inputValue >>> 8) & 0x000000ff)]) + sBox[3][(inputValue & 0x000000ff)];
	}
}
