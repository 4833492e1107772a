/*
 * Resolves a file name to its path in the app's private file storage through
 * Context.getFileStreamPath, logging the requested name first. The log message is built at runtime
 * by decodeString from the static tables and offsets that initTables sets, so those must be filled
 * before the first log call; the static block does this before anything else runs. The static
 * counters flowCounter and flowIndex are updated on each call and only pick between branches; they
 * never feed the returned File.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Resolves files in the application's private file storage.
 */
@Singleton
public class AppFileResolver {
    private static int flowCounter = 1;
    private static int tableOffset;
    private static byte[] encodedBytes;
    private static int baseOffset;
    private static int charOffset;
    private static short[] encodedShorts;
    private static final JedAILogger logger;
    private static int flowIndex;

    static {
        // Runs before the logger is created because decodeString reads every offset and table that
        // initTables assigns.
        initTables();
        logger = JedAILogger.getLogger(AppFileResolver.class);
        // With flowCounter at 1, step is 28, which is even, so the guarded branch is skipped.
        int step = flowCounter + 27;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 24 : 58) == 24) {
            try {
                ((AppFileResolver) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Inject
    public AppFileResolver() {
    }

    /**
     * Static, so callers need no injected instance; getFileStreamPath only builds the path and
     * neither creates the file nor checks that it exists.
     */
    public static File resolveFile(Context context, String fileName) {
        int i = flowCounter + 63;
        flowIndex = i % 128;
        // With flowCounter at 1, i is 64, which is even, so the first branch, with mask 0 and
        // length seed -47, is taken.
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            logger.info(decodeString((short) 0, (byte) 0, -47, -380063688, 915991787).intern(), fileName);
        } else {
            logger.info(decodeString((short) 0, (byte) 1, 102, -380063688, 915991787).intern(), fileName);
        }
        File fileStreamPath = context.getFileStreamPath(fileName);
        int i2 = flowCounter + 85;
        flowIndex = i2 % 128;
        int parity = i2 % 2;
        return fileStreamPath;
    }

    /**
     * Decodes an obfuscated string from the encoded tables.
     */
    private static String decodeString(short delta, byte mask, int lengthSeed, int firstChar, int tableIndex) {
        StringBuilder sb = new StringBuilder();
        // In resolveFile's first branch this is -47 + 71 = 24 characters.
        int length = lengthSeed + baseOffset;
        int extra = 0;
        int position = 1;
        int fromTable;
        // Only a computed length of exactly -1 makes the length come from a table entry instead.
        if ((length == -1 ? 44 : 85) != 44) {
            fromTable = 0;
        } else {
            int tableStep = flowCounter + 1;
            flowIndex = tableStep % 128;
            if (tableStep % 2 != 0) {
                fromTable = 1;
            } else {
                fromTable = 1;
            }
        }
        if (fromTable != 0) {
            if ((encodedBytes != null ? 47 : 18) != 18) {
                // The byte table is preferred whenever it is non-null, with the short table as
                // fallback; resolveFile's tableIndex plus tableOffset gives index 0.
                length = (byte) (encodedBytes[tableOffset + tableIndex] + baseOffset);
            } else {
                length = (short) (encodedShorts[tableOffset + tableIndex] + baseOffset);
            }
        }
        if ((length > 0 ? 1 : 0) != 0) {
            int lengthStep = flowCounter + 55;
            flowIndex = lengthStep % 128;
            int lengthParity = lengthStep % 2;
            // Decoding starts near the far end of the run and walks backwards, because cursor is
            // decremented after each character.
            int start = tableIndex + length - 2 + tableOffset;
            if (fromTable != 0) {
                int extraStep = flowCounter + 117;
                flowIndex = extraStep % 128;
                if (extraStep % 2 != 0) {
                    extra = 1;
                }
                if (extra != 1) {
                    extra = 1;
                } else {
                    extra = 1;
                }
            }
            int cursor = start + extra;
            // Every later character is a running sum: each step adds (table value + delta) XOR
            // mask to the previous character.
            char c = (char) (firstChar + charOffset);
            sb.append(c);
            // position starts at 1 because the first character is already appended, so exactly
            // length characters are produced.
            for (; position < length; position++) {
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    c += (byte) (bytes[cursor] + delta) ^ mask;
                    cursor--;
                } else {
                    c += (short) (encodedShorts[cursor] + delta) ^ mask;
                    cursor--;
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }

    static void initTables() {
        encodedBytes = new byte[]{};
        charOffset = 380063753;
        baseOffset = 71;
        tableOffset = -915991787;
    }

    /**
     * Returns Object's identity hash, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
