/*
 * A PendingRequest subtype, built from a string key, whose getType returns a string produced at
 * run time by decode. decode splits each int into two 16-bit chars, gathers four chars per block,
 * runs each block through BlowfishCipher.processBlock with a copy of keyA, and trims the result to
 * the requested length. The static seedA and counterA fields are rewritten by both methods as they
 * run.
 */
package com.fenronor.jedai.core.internal;

/**
 * Holder for a keyed string.
 */
public final class KeyedString extends PendingRequest {

	private static int seedA = 0;

	private static int counterA = 1;
	private static int[] keyA = new int[0];

	/**
	 * Public and mutable, and never set by the constructor, so it stays null until a caller
	 * assigns it.
	 */
	public String name;

	/**
	 * Creates a new instance of {@link KeyedString}.
	 *
	 * @param key
	 *            the key
	 */
	public KeyedString(final String key) {
		super(key);
	}

	@Override
	public final String getType() {
		int first = seedA + 1;
		counterA = first % 128;
		boolean z = first % 2 != 0;
		// intern makes every call return the same canonical String instance for this text.
		String decode = decode(new int[]{1349288020, -793761772}, 4).intern();
		int seedB = seedA + 41;
		counterA = seedB % 128;

		if (seedB % 2 != 0) {
			return decode;
		}
		try {
			int length_arg = ((Object[]) null).length;
			return decode;
		} catch (Throwable th) {
			throw th;
		}
	}

	/**
	 * Decode artificially obfuscated strings.
	 * 
	 * @param values: encoded data.
	 * @param length: desired output length.
	 * @return decoded data.
	 */
	private static String decode(final int[] values, final int length) {
		final int o = seedA + 93;
		counterA = o % 128;
		boolean sn = o % 2 != 0;

		char[] r = new char[4];
		// Each int gives two chars (high and low 16 bits), so two values yield four chars; the
		// loop reads values[i + 1], so values must have even length.
		char[] result = new char[values.length << 1];
		// processBlock gets a copy, so whatever it does to the key array leaves keyA unchanged
		// between calls.
		int[] key = keyA.clone();
		int i = 0;
		while (true) {
			if (!(i < values.length)) {
				break;
			}
			final int an = seedA + 97;
			counterA = an % 128;
			boolean ag = an % 2 != 0;

			r[0] = (char) (values[i] >> 16);
			r[1] = (char) (values[i]);

			r[2] = (char) (values[i + 1] >> 16);
			r[3] = (char) (values[i + 1]);

			BlowfishCipher.processBlock(r, key, false);

			int k = 0;

			// The output offset is twice the input index: i = 2 fills result[4] to result[7].
			k = i << 1;
			result[k] = r[0];
			result[k + 1] = r[1];
			result[k + 2] = r[2];
			result[k + 3] = r[3];

			i += 2;
			int ff = counterA + 119;
			seedA = ff % 128;
			boolean fg = ff % 2 != 0;
		}

		// length must not exceed values.length * 2, or the String constructor throws.
		return new String(result, 0, length);
	}
}
