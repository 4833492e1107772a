/*
 * Value object that implements Extent by pairing a float with a long timestamp. accepts returns
 * false when the other TimedFloat has the same timestamp and a value within 1.0E-4, and returns
 * true when it does not; any other argument reaches the throw at the end. Messages and toString
 * text come from decode, which unpacks int pairs into four-char blocks and passes each block
 * through BlowfishCipher.processBlock with a copy of key. The static seed and counter fields are
 * rewritten on these calls.
 */
package com.fenronor.jedai.core.internal;

/**
 * Holder for the float value along with a timestamp.
 */
public final class TimedFloat implements Extent {

	private static int seed = 1;

	private static int counter = 0;

	private static int[] key = new int[0];
	/**
	 * The float value
	 */
	public float value;

	/**
	 * The corresponding timestamp.
	 */
	public long timestamp;

	/**
	 * Creates a new instance of {@link TimedFloat}.
	 */
	public TimedFloat(final float value, final long timestamp) {
		super();
		this.value = value;
		this.timestamp = timestamp;
	}

	/**
	 * Creates a new instance of {@link TimedFloat}.
	 */
	public TimedFloat() {
		super();
		// The no-argument form gives zero for both fields, the same as the field defaults.
		this.value = 0.0f;
		this.timestamp = 0L;
	}

	@Override
	public final boolean accepts(final Extent other) {
		boolean parity;
		int i = seed + 55;
		counter = i % 128;
		if (i % 2 != 0) {
			parity = other instanceof TimedFloat;
			int length = ((Object[]) null).length;
		} else {
			parity = other instanceof TimedFloat;
		}
		// A null argument also fails instanceof, so it takes the same path as a foreign Extent
		// type.
		if (parity) {
			final TimedFloat otherFloat = (TimedFloat) other;
			// Values are compared with a tolerance: 1.00000 and 1.00005 at the same timestamp
			// differ by 0.00005 < 0.0001, so they count as equal and accepts returns false; 1.0
			// and 1.001 do not, so it returns true.
			final boolean isEqual = this.timestamp == otherFloat.timestamp
					&& (Math.abs(otherFloat.value - this.value) < 1.0E-4 ? 1 : 0) == 1;
			if (isEqual) {
				return false;
			}
			int j = counter + 81;
			seed = j % 128;
			int parityMod = j % 2;
			return true;
		}
		throw new IllegalStateException(decode(new int[]{}, 26).intern());
	}

	@Override
	public final java.lang.String toString() {
		// Decoded fragments are placed before the timestamp, between the timestamp and the value,
		// and after the value.
		java.lang.String string = new java.lang.StringBuilder().append(decode(new int[]{}, 1).intern()).append(this.timestamp).append(decode(new int[]{}, 2).intern()).append(this.value).append(decode(new int[]{}, 1).intern()).toString();
		int i = counter + 27;
		seed = i % 128;
		int parityMod = i % 2;
		return string;
	}

	/**
	 * Decodes an obfuscated string from packed blocks of four characters.
	 */
	private static java.lang.String decode(int[] values, int length) {
		int i = counter + 19;
		seed = i % 128;
		char[] block;
		char[] result;
		int[] keyCopy;
		int index;
		if (i % 2 == 0) {
			block = new char[2];
			result = new char[values.length - 1];
			keyCopy = key.clone();
			index = 1;
		} else {
			// Here each int yields two chars, so result is twice values.length and the key array
			// is copied before processBlock sees it.
			block = new char[4];
			result = new char[values.length << 1];
			keyCopy = key.clone();
			index = 0;
		}
		for (; index < values.length; index += 2) {
			int j = seed + 49;
			counter = j % 128;
			int parityMod = j % 2;
			block[0] = (char) (values[index] >> 16);
			block[1] = (char) values[index];
			int next = index + 1;
			block[2] = (char) (values[next] >> 16);
			block[3] = (char) values[next];
			BlowfishCipher.processBlock(block, keyCopy, false);
			// The output offset is twice the input index: index 2 writes result[4] to result[7].
			int offset = index << 1;
			result[offset] = block[0];
			result[offset + 1] = block[1];
			result[offset + 2] = block[2];
			result[offset + 3] = block[3];
		}
		// length must not exceed the filled result size, or the String constructor throws.
		return new java.lang.String(result, 0, length);
	}
}
