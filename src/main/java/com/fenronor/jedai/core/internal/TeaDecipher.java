package com.fenronor.jedai.core.internal;

/** TEA-style decipher for two-character blocks. */
public final class TeaDecipher {

	/**
	 * Decodes a block of two characters in place using the provided cipher key.
	 *
	 * @param coder  the two character block to decode
	 * @param k0     the first key part
	 * @param k1     the second key part
	 * @param k2     the third key part
	 * @param k3     the fourth key part
	 */
	public static void decipher(char[] coder, char k0, char k1, char k2, char k3) {
		char sum = '\ue370';
		for (int i = 0; i < 16; i++) {
			coder[1] -= coder[0] + sum ^ (coder[0] << 4) + k2 ^ (coder[0] >>> 5) + k3;
			char first = coder[0];
			int mixed = coder[1] + sum ^ (coder[1] << 4) + k0;
			coder[0] = (char) (first - ((coder[1] >>> 5) + k1 ^ mixed));
			sum -= 40503;
		}
	}
}
