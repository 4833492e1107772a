/*
 * Base for SQLite helpers whose schema is given as plain SQL arrays. onCreate runs every create
 * statement and onUpgrade every upgrade statement in array order, and a null array runs nothing.
 * openReadableDatabase and openWritableDatabase wrap the platform getters so callers receive null
 * instead of an exception. When the database cannot be opened, its file is deleted; any other
 * throwable is logged. Subclasses supply name, version and both statement arrays through the
 * constructor. Static branchState and branchCounter values are advanced modulo 128 by most
 * methods, and their parity selects between paths.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;

public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {
    private static int branchCounter;
    private static long decodeKey;
    /**
     * Character source for decode; each message is the slice named by an offset and a length, such
     * as 62 and 31.
     */
    private static char[] decodeTable;
    private static final JedAILogger LOGGER;
    private static int branchState;
    private final Context context;
    /**
     * Kept so that the same name can be used to delete the file when opening fails.
     */
    private final String databaseName;
    private final String[] createStatements;
    private final String[] upgradeStatements;

    static {
        branchState = 1;
        initDecodeTable();
        LOGGER = JedAILogger.getLogger(DatabaseOpenHelper.class);
        int i = branchCounter + 121;
        branchState = i % 128;
        int i1 = i % 2;
    }

    public DatabaseOpenHelper(Context context, String name, int version, String[] createStatements, String[] upgradeStatements) {
        // A null CursorFactory makes SQLiteOpenHelper use its default cursors.
        super(context, name, null, version);
        this.context = context;
        this.databaseName = name;
        this.createStatements = createStatements;
        this.upgradeStatements = upgradeStatements;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // At first use branchCounter is 0, so i is 115 and odd. The ternary gives 92, and the
        // plain null check runs.
        int i = branchCounter + 115;
        branchState = i % 128;
        if ((i % 2 == 0 ? 38 : 92) != 92) {
            String[] statements = createStatements;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (statements == null) {
                return;
            }
        } else if (createStatements == null) {
            return;
        }
        String[] statements = createStatements;
        int length = statements.length;
        // Statements run in array order inside the transaction SQLiteOpenHelper opens around
        // onCreate, so one failing statement aborts the whole creation.
        for (int i1 = 0; (i1 < length ? 1 : 0) == 1; i1++) {
            int i2 = branchCounter + 97;
            branchState = i2 % 128;
            int i3 = i2 % 2;
            database.execSQL(statements[i1]);
        }
        int i1 = branchCounter + 5;
        branchState = i1 % 128;
        int i2 = i1 % 2;
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        int i2 = branchCounter + 79;
        branchState = i2 % 128;
        int i3 = i2 % 2 == 0 ? 30 : 82;
        int i4 = 0;
        // Breaking out of runStatements leads to the loop below. Falling out of the block means
        // there is no upgrade array, and the method returns.
        runStatements: {
            if (i3 != 30) {
                if (upgradeStatements != null) {
                    break runStatements;
                }
            } else {
                String[] statements = upgradeStatements;
                try {
                    ((DatabaseOpenHelper) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
                if (statements != null) {
                    break runStatements;
                }
            }
            int i5 = branchState + 33;
            branchCounter = i5 % 128;
            if ((i5 % 2 != 0 ? 65 : 80) != 80) {
                try {
                    int i6 = 3 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        String[] statements = upgradeStatements;
        int length = statements.length;
        int i5 = branchState + 115;
        branchCounter = i5 % 128;
        int i6 = i5 % 2;
        // The whole list runs whatever versions were passed, so each statement must suit every
        // older schema this helper may meet.
        for (; i4 < length; i4++) {
            database.execSQL(statements[i4]);
        }
    }

    public final SQLiteDatabase openReadableDatabase() {
        int i = branchState + 9;
        branchCounter = i % 128;
        int i1 = i % 2;
        SQLiteDatabase readableDatabase;
        try {
            // getReadableDatabase may create or upgrade the database, so onCreate or onUpgrade can
            // run inside this call.
            readableDatabase = getReadableDatabase();
        } catch (SQLiteCantOpenDatabaseException e) {
            deleteCorruptDatabase(databaseName);
            return null;
        } catch (Throwable e) {
            LOGGER.error(e, decode('\0', 0, 31).intern());
            return null;
        }
        int i2 = branchState + 93;
        branchCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 75 : 51) != 75) {
            return readableDatabase;
        }
        try {
            int i3 = 51 / 0;
            return readableDatabase;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final SQLiteDatabase openWritableDatabase() {
        int i = branchCounter + 81;
        branchState = i % 128;
        int i1 = i % 2;
        int i2 = 0;
        int i3 = i1 == 0 ? 0 : 1;
        SQLiteDatabase writableDatabase;
        // Leaving opened means a usable database is in hand. Leaving cannotOpen leads to deleting
        // the file, and both failure routes return null.
        opened: {
            cannotOpen: {
                Throwable e;
                SQLiteCantOpenDatabaseException openException;
                try {
                    if (i3 == 1) {
                        writableDatabase = getWritableDatabase();
                        break opened;
                    }
                    writableDatabase = getWritableDatabase();
                } catch (SQLiteCantOpenDatabaseException e2) {
                    openException = e2;
                    break cannotOpen;
                } catch (Throwable e2) {
                    e = e2;
                    // Same policy as the readable path: other throwables are logged and the method
                    // returns null.
                    LOGGER.error(e, decode('\u4909', 31, 31).intern());
                    return null;
                }
                try {
                    try {
                        ((DatabaseOpenHelper) null).superHashCode();
                        break opened;
                    } catch (SQLiteCantOpenDatabaseException e2) {
                        openException = e2;
                        break cannotOpen;
                    } catch (Throwable e2) {
                        e = e2;
                    }
                } catch (Throwable e2) {
                    throw e2;
                }
                LOGGER.error(e, decode('\u4909', 31, 31).intern());
                return null;
            }
            // Reached only by breaking out of cannotOpen, after getWritableDatabase threw
            // SQLiteCantOpenDatabaseException.
            deleteCorruptDatabase(databaseName);
            return null;
        }
        int i4 = branchCounter + 29;
        branchState = i4 % 128;
        if ((i4 % 2 == 0 ? 1 : i2) != 1) {
            return writableDatabase;
        }
        try {
            ((DatabaseOpenHelper) null).superHashCode();
            return writableDatabase;
        } catch (Throwable e) {
            throw e;
        }
    }

    private void deleteCorruptDatabase(String databaseFileName) {
        // The file name is logged before any deletion is attempted, so the log shows it even if
        // deletion fails.
        LOGGER.error(decode('\0', 62, 31).intern(), databaseFileName);
        File file;
        Exception e;
        try {
            file = new File(databaseFileName);
            // Below API 16, only Context.deleteDatabase is available, and it takes the bare file
            // name. From 16 on, SQLiteDatabase.deleteDatabase removes the file along with its
            // journal and related files.
            if ((Build.VERSION.SDK_INT < 16 ? 95 : 16) == 95) {
                context.deleteDatabase(file.getName());
                return;
            }
        } catch (Exception e1) {
            // Deletion errors are logged and swallowed, so the open call can still return null
            // normally.
            e = e1;
            LOGGER.error(e, decode('\0', 93, 15).intern());
            return;
        }
        int i = branchState + 39;
        branchCounter = i % 128;
        int i1 = i % 2;
        try {
            if ((i1 != 0 ? 25 : 22) != 25) {
                SQLiteDatabase.deleteDatabase(file);
                return;
            }
            SQLiteDatabase.deleteDatabase(file);
        } catch (Exception e1) {
            e = e1;
            LOGGER.error(e, decode('\0', 93, 15).intern());
            return;
        }
        try {
            try {
                ((DatabaseOpenHelper) null).superHashCode();
                return;
            } catch (Exception e1) {
                e = e1;
            }
        } catch (Throwable e1) {
            throw e1;
        }
        LOGGER.error(e, decode('\0', 93, 15).intern());
    }

    // Decodes a slice of the obfuscated character table.
    private static String decode(char seed, int offset, int length) {
        int i2 = branchCounter + 5;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        char[] cs = new char[length];
        int i4 = 0;
        int i5 = 0;
        while (true) {
            int i6 = 93;
            if ((i5 < length ? 76 : 93) != 93) {
                int i7 = branchCounter + 89;
                branchState = i7 % 128;
                if (i7 % 2 == 0) {
                    i6 = 76;
                }
                if (i6 != 76) {
                    // On the step-by-one path, output char i is decodeTable[offset + i] XOR i *
                    // decodeKey XOR seed, cut to 16 bits.
                    cs[i5] = (char) (int) (decodeTable[offset + i5] ^ i5 * decodeKey ^ seed);
                    i5++;
                    continue;
                }
                cs[i5] = (char) (int) ((decodeTable[offset << i5] & i5 / decodeKey) + seed);
                i5 += 3;
                continue;
            }
            String s = new String(cs);
            int i7 = branchCounter + 53;
            branchState = i7 % 128;
            if ((i7 % 2 == 0 ? 1 : i4) != 0) {
                try {
                    ((DatabaseOpenHelper) null).superHashCode();
                    return s;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return s;
        }
    }

    /**
     * Runs in the static initialiser before LOGGER is created, so the table and key exist before
     * any decode call.
     */
    static void initDecodeTable() {
        decodeTable = new char[]{};
        decodeKey = -7843189360125547729L;
    }

    /**
     * Calls the superclass hashCode directly, skipping any override a subclass declares.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
