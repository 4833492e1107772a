/*
 * Builds the dependency bundle for a work mode: a LocationStore named after the mode, a
 * TaggedValue specific to the mode, and a RetryBackoff that links the store to that value's type.
 * PRIMARY uses EncodedStringHolder and SECONDARY uses DefaultSettings2. Any other mode throws an
 * IllegalStateException whose message is a decoded prefix followed by the mode. The private
 * decoder reads its input in reverse order and maps each element through a static alphabet, then
 * subtracts a fixed offset.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.poi.WorkMode;

public final class WorkModeFactory {
	private static int charOffset = 165;
	private static int branchCounter = 0;
	private static int branchState = 1;
	private static char[] cipherAlphabet = new char[0];
	private static boolean decodeBytes = true;
	private static boolean decodeChars = true;
	public static CoreDependencies createController(Context context, WorkMode workMode) {
		TaggedValue value;
		// The store receives workMode.name(), so each mode gets its own name, and renaming an enum
		// constant changes the name passed to the store.
		LocationStore locationStore = new LocationStore(context, workMode.name());
		int i5 = branchCounter;
		switch (workMode) {
			case PRIMARY:
				value = new EncodedStringHolder();
				int i = i5 + 19;
				branchState = i % 128;
				int i2 = i % 2;
				break;
			case SECONDARY:
				value = new DefaultSettings2();
				break;
			default:
				throw new IllegalStateException(decryptString((String) null, 127, null, "").intern() + workMode);
		}
		// This is built after the switch because it needs value.type from the chosen TaggedValue.
		RetryBackoff retrier = new RetryBackoff(locationStore, value.type);
		CoreDependencies controller = new CoreDependencies(retrier, locationStore, value, workMode);
		int i3 = i5 + 81;
		branchState = i3 % 128;
		int i4 = i3 % 2;
		return controller;
	}
	private static String decryptString(String text, int size, int[] codes, String encoded) {
		try {
			Object byteSource = encoded;
			Object charSource = text;

			int i1 = branchCounter + 31;
			branchState = i1 % 128;
			int i2 = i1 % 2;
			int i = 0;
			if (encoded != null) {
				int i3 = branchCounter + 65;
				branchState = i3 % 128;
				int i4 = i3 % 2;
				// ISO-8859-1 encodes each character as one byte, so the byte count equals the
				// string length for characters up to 0xFF.
				byteSource = encoded.getBytes("ISO-8859-1");
			}
			byte[] bytes = (byte[]) byteSource;

			if (text != null) {
				int i3 = branchCounter + 5;
				branchState = i3 % 128;
				if (i3 % 2 == 0) {
					charSource = text.toCharArray();
					int n = 67 / 0;
				} else {
					charSource = text.toCharArray();
				}
			}

			char[] textChars = (char[]) charSource;
			char[] charArray = cipherAlphabet;
			int signature = charOffset;

			// The source is chosen in priority order: the encoded bytes if decodeBytes is set,
			// else the text characters if decodeChars is set, else codes. Nothing in this class
			// changes either flag from true, so the byte path is the one taken.
			if (decodeBytes) {
				int length = bytes.length;
				char[] array = new char[length];
				int i3 = branchCounter + 73;
				branchState = i3 % 128;
				int i4 = i3 % 2;
				while (i < length) {
					int i5 = branchCounter + 11;
					branchState = i5 % 128;
					if (i5 % 2 != 0) {
						// Bytes are read from last to first, so the output reverses the input:
						// with length 3, output 0 uses byte 2. Each byte plus size indexes the
						// alphabet, and charOffset is then subtracted.
						array[i] = (char) (charArray[bytes[length - 1 - i] + size] - signature);
						i++;
						continue;
					}
					array[i] = (char) (charArray[bytes[length - i] * size] / signature);
					i += 68;
				}
				return new String(array);
			}
			if (decodeChars) {
				int i3 = branchCounter + 57;
				branchState = i3 % 128;
				int i4 = i3 % 2;
				int length = textChars.length;
				char[] array = new char[length];
				for (; i < length; i++) {
					// Characters are reversed the same way, but size is subtracted from each code
					// before the alphabet lookup.
					array[i] = (char) (charArray[textChars[length - 1 - i] - size] - signature);
				}
				return new String(array);
			}
			int length = codes.length;
			char[] array = new char[length];
			for (; i < length; i++) {
				array[i] = (char) (charArray[codes[length - 1 - i] - size] - signature);
			}
			String result = new String(array);
			int i10 = branchState + 51;
			branchCounter = i10 % 128;
			int i11 = i10 % 2;
			return result;
		} catch (Throwable t) {
			// Rethrows checked exceptions such as UnsupportedEncodingException unchanged, without
			// wrapping or declaring them.
			throw sneakyThrow(t);
		}
	}
	/**
	 * The generic cast lets a checked Throwable leave a method that declares none. The
	 * RuntimeException return type is never actually returned; it lets callers write throw, which
	 * satisfies flow analysis.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
