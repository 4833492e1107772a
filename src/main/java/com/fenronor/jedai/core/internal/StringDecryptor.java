/*
 * Singleton-scoped holder of three public string fields set by its injectable constructor, plus a
 * static decrypt. decrypt turns coded input into text using a table, offset and mode flags that
 * initState sets once from the static initializer. The flags choose the input form: byte input
 * first, then char input, then the int array. Any failure inside decrypt is rethrown unchanged
 * through sneakyThrow.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StringDecryptor {
    public static final JedAILogger LOGGER;
    private static int charOffset;
    private static boolean useByteInput;
    private static boolean useCharInput;
    private static char[] alphabet;
    private static int flowIndex;
    private static int flowCounter;
    public String second;
    public String first;
    public String third;

    static {
        // initState runs before LOGGER is created, so the decrypt table and flags are set before
        // any caller can use the class.
        flowCounter = 1;
        initState();
        LOGGER = JedAILogger.getLogger(StringDecryptor.class);
        flowCounter = (flowIndex + 43) % 128;
    }

    @Inject
    public StringDecryptor() {
        this.first = "";
        this.second = "";
        this.third = "";
    }

    static void initState() {
        charOffset = 32;
        alphabet = new char[]{};
        useCharInput = true;
        useByteInput = true;
    }

    // Maps each input code, read in reverse, through the alphabet table.
    public static String decrypt(String encodedChars, int shift, int[] encodedCodes, String encodedBytes) {
        try {
            // ISO-8859-1 maps each char to one byte. The bytes are then read back as signed Java
            // bytes, so values above 127 become negative codes.
            byte[] bytes = encodedBytes != null ? encodedBytes.getBytes("ISO-8859-1") : null;
            char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
            char[] table = alphabet;
            int offset = charOffset;
            // Byte input wins whenever useByteInput is true. initState sets it true, so the char
            // and int[] paths run only if the flags are changed.
            if (useByteInput) {
                int length = bytes.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    // With shift 0 and length 2, result[0] is table[bytes[1]] - 32 and result[1]
                    // is table[bytes[0]] - 32. The char cast wraps any value below zero.
                    result[index] = (char) (table[bytes[length - 1 - index] + shift] - offset);
                }
                String decoded = new String(result);
                flowCounter = (flowIndex + 67) % 128;
                return decoded;
            }
            if (useCharInput) {
                flowCounter = (flowIndex + 1) % 128;
                int length = chars.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    // Unlike the byte path, which adds shift, this path subtracts shift from each
                    // code.
                    result[index] = (char) (table[chars[length - 1 - index] - shift] - offset);
                }
                return new String(result);
            }
            int length = encodedCodes.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = (char) (table[encodedCodes[length - 1 - index] - shift] - offset);
            }
            String decoded = new String(result);
            int branch = flowCounter + 71;
            flowIndex = branch % 128;
            if (branch % 2 != 0) {
                // Always throws ArithmeticException
                int trap = 21 / 0;
            }
            return decoded;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows the Throwable as is. The generic cast hides checked exceptions from the compiler,
     * and the return type lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
