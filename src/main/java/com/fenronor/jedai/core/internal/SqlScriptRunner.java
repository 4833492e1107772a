package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.nio.ByteBuffer;

/**
 * Runs a bundled, encoded SQL script against a database. The script is decoded
 * at run time, split on a decoded separator and each statement executed in order.
 */
public final class SqlScriptRunner {
    private static int dispatchState = 1;
    private static int dispatchSeed;
    private static char[] encodedChars;
    private static long xorKey;

    static {
        try {
            char[] chars = new char[2209];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2209);
            encodedChars = chars;
            xorKey = 8571941629464466782L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes the bundled script, splits it into statements and executes each one
     * against {@code db}.
     */
    public static void executeStatements(SQLiteDatabase db) throws SQLException {
        int next = dispatchSeed + 31;
        dispatchState = next % 128;
        int parity = next % 2;
        String[] statements = decode('\0', 0, 2208).intern().split(decode('\0', 2208, 1).intern());
        int count = statements.length;
        int nextSeed = dispatchState + 93;
        dispatchSeed = nextSeed % 128;
        int seedParity = nextSeed % 2;
        for (int index = 0; (index < count ? 1 : 0) == 1; index++) {
            db.execSQL(statements[index]);
        }
    }

    /**
     * Decodes {@code length} characters starting at {@code offset} of the encoded
     * table, XOR-ing each with the position-scaled key and {@code mask}.
     */
    private static String decode(char mask, int offset, int length) {
        int next = dispatchState + 41;
        dispatchSeed = next % 128;
        int parity = next % 2;
        char[] chars = new char[length];
        int position = 0;
        while (true) {
            if ((position < length ? 48 : 51) != 48) {
                String result = new String(chars);
                int nextState = dispatchSeed + 101;
                dispatchState = nextState % 128;
                if ((nextState % 2 == 0 ? 0 : 1) != 0) {
                    return result;
                }
                try {
                    int trap = 31 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            chars[position] = (char) (int) (encodedChars[offset + position] ^ position * xorKey ^ mask);
            position++;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
