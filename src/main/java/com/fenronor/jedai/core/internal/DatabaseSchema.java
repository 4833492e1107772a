/*
 * Creates an SQLite schema. A fixed set of SQL statements is produced once in the static
 * initializer by decodeString, and createSchema then executes them in array order. decodeString
 * turns each pair of ints into four characters through BlowfishCipher, using a copy of the key
 * schedule set up by initKeySchedule.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

public class DatabaseSchema {
    private static int scratchIndex;
    private static int keySeed;
    private static int[] keySchedule;
    private static final String[] schemaStatements;

    static {
        DatabaseSchema.scratchIndex = 1;
        // The key schedule must exist before the statements below are decoded.
        DatabaseSchema.initKeySchedule();
        JedAILogger.getLogger(DatabaseSchema.class);
        schemaStatements = new String[]{ decodeString(new int[]{}, 0x32).intern(), decodeString(new int[]{}, 0xFF).intern(), decodeString(new int[]{}, 0xE9).intern(), decodeString(new int[]{}, 27).intern(), decodeString(new int[]{}, 0x5E).intern() };
        int counter = DatabaseSchema.keySeed + 107;
        DatabaseSchema.scratchIndex = counter % 128;
        if (counter % 2 == 0) {
            int unused = 0 / 0;
        }
    }

    /**
     * Each statement goes through execSQL in turn. A failing statement throws SQLException and the
     * remaining ones are not run, leaving earlier statements applied unless the caller wraps this
     * in a transaction.
     */
    public static void createSchema(SQLiteDatabase db) {
        DatabaseSchema.scratchIndex = (DatabaseSchema.keySeed + 53) % 128;
        int index = 0;
        while(index < DatabaseSchema.schemaStatements.length) {
            DatabaseSchema.keySeed = (DatabaseSchema.scratchIndex + 7) % 128;
            db.execSQL(DatabaseSchema.schemaStatements[index]);
            ++index;
            DatabaseSchema.scratchIndex = (DatabaseSchema.keySeed + 37) % 128;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(int[] input, int outputLength) {
        DatabaseSchema.scratchIndex = (DatabaseSchema.keySeed + 49) % 128;
        char[] state = new char[4];
        char[] output = new char[input.length << 1];
        // Works on a clone, so processBlock never receives the shared keySchedule array.
        int[] schedule = DatabaseSchema.keySchedule.clone();
        DatabaseSchema.keySeed = (DatabaseSchema.scratchIndex + 19) % 128;
        int i;
        for(i = 0; i < input.length; i += 2) {
            DatabaseSchema.scratchIndex = (DatabaseSchema.keySeed + 33) % 128;
            // Each int holds two 16-bit chars, high half first; for example, 0x00410042 fills
            // state[0] with 0x0041 and state[1] with 0x0042.
            state[0] = (char)(input[i] >> 16);
            state[1] = (char)input[i];
            state[2] = (char)(input[i + 1] >> 16);
            state[3] = (char)input[i + 1];
            // Two ints form one four-char block, which is written to output starting at index 2*i,
            // so input is read two ints at a time and must have an even length.
            BlowfishCipher.processBlock(state, schedule, false);
            output[i << 1] = state[0];
            output[(i << 1) + 1] = state[1];
            output[(i << 1) + 2] = state[2];
            output[(i << 1) + 3] = state[3];
        }

        // Only the first outputLength of the 2*input.length decoded chars are returned.
        return new String(output, 0, outputLength);
    }

    static void initKeySchedule() {
        DatabaseSchema.keySchedule = new int[]{};
    }
}
