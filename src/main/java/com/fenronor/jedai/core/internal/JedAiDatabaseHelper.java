/*
 * Opens and migrates the app's SQLite database as one injected instance. The constructor hands the
 * superclass a name, version 26 and statement arrays. onUpgrade applies cumulative migration
 * steps, each gated on how old the stored schema is. Every SQL text, table name and log message
 * comes from decodeString, which reads slices of a shared char table. The static block that fills
 * that table must run before any field calls decodeString. decodeString and onUpgrade also update
 * two shared counters whose parity picks branches.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenronor.jedai.common.contracts.PoiContract;
import com.fenronor.jedai.common.contracts.VisitContract;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JedAiDatabaseHelper extends DatabaseOpenHelper {

    /**
     * Filled once by initDecodeTable; decodeString reads slices of it, and each slice's offset
     * plus length must stay within its 2678 chars.
     */
    private static char[] decodeTable;

    /**
     * decodeString multiplies each char index by this 64-bit key, and the cast to char keeps only
     * the low 16 bits of the XOR result.
     */
    private static long decodeKey;

    // Counters shared by the string decoder and the upgrade path.
    private static int obfuscationOffset;

    private static int stateIndex;

    /**
     * Must stay above the array fields, because Java runs static initializers in textual order and
     * the arrays below call decodeString while initializing.
     */
    static
    {
        stateIndex = 1;
        initDecodeTable();
    }

    private static final int DATABASE_VERSION = 26;

    private static final JedAILogger logger = JedAILogger.getLogger(JedAiDatabaseHelper.class);

    /**
     * Built from the same offsets as createTableStatements, so both arrays hold the same decoded
     * texts; several of these are also executed directly in onUpgrade.
     */
    private static final String[] tableNames = new String[] {
            decodeString('\ub1f2', 44, 295).intern()
            , decodeString('\0', 2423, 255).intern()
            , decodeString('\0', 576, 122).intern()
            , decodeString('\0', 698, 372).intern()
            , decodeString('\0', 1070, 313).intern()
            , decodeString('\ub74e', 1487, 115).intern()
            , decodeString('\0', 1602, 112).intern()
            , decodeString('\u839c', 1714, 105).intern()
            , decodeString('\uec63', 1916, 124).intern()
    };

    /**
     * Seven arrays from other classes; the constructor flattens them and appends the result after
     * tableNames.
     */
    private static final String[][] indexStatements = new String[][] {
            HistoryStrings.strings,
            DataContract.PROJECTION,
            ProjectionColumns.projection,
            ProjectionHolder.projection,
            EncodedStrings.values,
            VisitContract.CREATE_INDEXES,
            PoiContract.CREATE_INDEXES
    };

    private static final String[] createTableStatements = new String[] {
            decodeString('\ub1f2', 44, 295).intern()
            , decodeString('\0', 2423, 255).intern()
            , decodeString('\0', 576, 122).intern()
            , decodeString('\0', 698, 372).intern()
            , decodeString('\0', 1070, 313).intern()
            , decodeString('\ub74e', 1487, 115).intern()
            , decodeString('\0', 1602, 112).intern()
            , decodeString('\u839c', 1714, 105).intern()
            , decodeString('\uec63', 1916, 124).intern()
    };

    static
    {
        int next = obfuscationOffset + 73;
        stateIndex = next % 128;
        if ((next % 2 == 0 ? true : false)) {
            try {
                int unused = 18 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The database name is decoded from the first eight chars of the table, and the fourth
     * argument is tableNames followed by every flattened index statement.
     */
    @Inject
    public JedAiDatabaseHelper(final Context paramContext) {
        super(paramContext,
                decodeString('\u39dd', 0, 8).intern(),
                DATABASE_VERSION,
                StringCipher.concat(tableNames,
                        StringCipher.flatten(indexStatements)),
                createTableStatements);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        int counter = obfuscationOffset + 107;
        stateIndex = counter % 128;
        boolean recreateTables;
        if (counter % 2 == 0) {
            logger.info(decodeString('\0', 52, 6).intern(), newVersion, oldVersion);
            recreateTables = oldVersion < 5;
        } else {
            logger.info(decodeString('\0', 8, 36).intern(), oldVersion, newVersion);
            recreateTables = oldVersion < 8;
        }
        if (recreateTables) {
            // Column 0 of every row is collected first and executed only after the cursor is
            // closed, so no statement runs while the query is still being read.
            List<String> arrayList = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(decodeString('\0', 2346, 77).intern(), null);
                while (cursor.moveToNext()) {
                    arrayList.add(cursor.getString(0));
                }
            } catch (Throwable th) {
                // Closes the cursor on failure before rethrowing; the normal path closes it just
                // below.
                if (cursor != null) {
                    cursor.close();
                    int closeCounter = obfuscationOffset + 55;
                    stateIndex = closeCounter % 128;
                }
                throw th;
            }
            if (cursor != null) {
                cursor.close();
            }
            for (String str : arrayList) {
                db.execSQL(str);
            }
            // Four of these five statements share their offsets with createTableStatements
            // entries; the one at offset 339 is also run by the version-20 step.
            db.execSQL(decodeString('\ub1f2', 44, 295).intern());
            db.execSQL(decodeString('\u720b', 339, 237).intern());
            db.execSQL(decodeString('\0', 576, 122).intern());
            db.execSQL(decodeString('\0', 698, 372).intern());
            db.execSQL(decodeString('\0', 1070, 313).intern());
        }
        // Later blocks are not exclusive: an upgrade from version 10 runs every block from this
        // one down to the last, in this order.
        if (oldVersion < 14) {
            int upgradeCounter = stateIndex + 19;
            obfuscationOffset = upgradeCounter % 128;
            // The last three statements match the sixth to eighth entries of
            // createTableStatements.
            db.execSQL(decodeString('\ud717', 1383, 28).intern());
            db.execSQL(decodeString('\0', 1411, 40).intern());
            db.execSQL(decodeString('\0', 1451, 36).intern());
            db.execSQL(decodeString('\ub74e', 1487, 115).intern());
            db.execSQL(decodeString('\0', 1602, 112).intern());
            db.execSQL(decodeString('\u839c', 1714, 105).intern());
        }
        if (oldVersion < 15) {
            db.delete(decodeString('\0', 1819, 5).intern(), decodeString('\0', 1824, 15).intern(), null);
        }
        if (oldVersion < 16) {
            // A failure here is logged at fine level and the upgrade carries on.
            try {
                db.execSQL(decodeString('\u57f6', 1839, 37).intern());
            } catch (Exception unused) {
                logger.fine(decodeString('\0', 1876, 40).intern());
            }
        }
        if (oldVersion < 17) {
            db.execSQL(decodeString('\uec63', 1916, 124).intern());
        }
        // Applies only to versions 8 through 19; for example, oldVersion 12 runs it and 7 does
        // not.
        if (oldVersion < 20 && oldVersion >= 8) {
            try {
                db.execSQL(decodeString('\u0cbe', 2040, 40).intern());
                db.execSQL(decodeString('\u720b', 339, 237).intern());
                // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
                // remove would throw; one name is dropped and the joined list is spliced in twice.
                List<String> arrayList2 = new ArrayList<>(Arrays.asList(PoiContract.PROJECTION_ALL_22));
                arrayList2.remove(decodeString('\0', 2080, 13).intern());
                String join = TextUtils.join(decodeString('\0', 2093, 1).intern(), arrayList2);
                StringBuilder sb = new StringBuilder();
                sb.append(decodeString('\0', 2094, 24).intern());
                sb.append(join);
                sb.append(decodeString('\0', 2118, 9).intern());
                sb.append(join);
                sb.append(decodeString('\0', 2127, 12).intern());
                db.execSQL(sb.toString());
                db.execSQL(decodeString('\u374f', 2139, 17).intern());
            } catch (Exception e) {
                logger.error(e, decodeString('\0', 2156, 42).intern());
            }
        }
        if (oldVersion < 22) {
            boolean updated = true;
            try {
                db.execSQL(decodeString('\ud860', 2198, 53).intern());
                // The same ContentValues is cleared between the two updates so the second sets
                // only its one column; both updates pass a null where clause, so they touch every
                // row.
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(decodeString('\ufc5e', 2251, 16).intern(), (Integer) 1);
                db.update(decodeString('\0', 1819, 5).intern(), contentValues, null, null);
                contentValues.clear();
                contentValues.put(decodeString('\0', 2080, 13).intern(), (Integer) 1);
                db.update(decodeString('\0', 2267, 11).intern(), contentValues, null, null);
            } catch (Exception e2) {
                logger.error(e2, decodeString('\0', 2278, 44).intern());
                updated = false;
            }
            if (updated) {
                int updateCounter = obfuscationOffset + 117;
                stateIndex = updateCounter % 128;
            }
        }
        // Vector storage for this step is handled entirely by FeatureVectorStore.saveVectors.
        if (oldVersion < 23) {
            FeatureVectorStore.saveVectors(db);
        }
        if (oldVersion < 24) {
            int schemaCounter = obfuscationOffset + 95;
            stateIndex = schemaCounter % 128;
            DatabaseSchema.createSchema(db);
        }
        // An SQLException from the runner is logged and swallowed; other exception types still
        // propagate out of onUpgrade.
        if (oldVersion < 27) {
            try {
                SqlScriptRunner.executeStatements(db);
                return;
            } catch (SQLException e3) {
                logger.error(e3, decodeString('\u35d3', 2322, 24).intern());
                return;
            }
        }
    }

    // Decodes a string stored in the packed table by XOR with the position key and the given char.
    private static String decodeString(char key, int offset, int length) {
        int counter = obfuscationOffset + 19;
        stateIndex = counter % 128;
        char[] chars;
        int index;
        if (counter % 2 == 0) {
            chars = new char[length];
            index = 1;
        } else {
            chars = new char[length];
            index = 0;
        }
        int nextCounter = stateIndex + 75;
        obfuscationOffset = nextCounter % 128;
        for (; index < length; index++) {
            // Each output char is the table char XOR the index times decodeKey XOR key, truncated
            // to 16 bits; with key '\0' only the first two terms matter.
            chars[index] = (char) (int) (decodeTable[offset + index] ^ index * decodeKey ^ key);
        }
        return new String(chars);
    }

    /**
     * Reads 2678 chars, two bytes each in ByteBuffer's default big-endian order, then stores the
     * table and key; any failure is passed through rethrow.
     */
    static void initDecodeTable() {
        try {
            char[] table = new char[2678];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 2678);
            decodeTable = table;
            decodeKey = -1480376176637392097L;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause, and the
     * RuntimeException return type lets callers write "throw rethrow(e)" so the compiler treats
     * that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
