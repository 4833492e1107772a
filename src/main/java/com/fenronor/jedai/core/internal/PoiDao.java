/*
 * Stores place records, and the points of interest they refer to, in SQLite, and reuses an
 * existing point-of-interest row when one matches. insertRecord opens a transaction on the
 * helper's writable database and calls savePoi so the point carries a row id. It then inserts the
 * record row and commits only if that insert worked. findPoi goes the other way, from a record row
 * to its point-of-interest row. Table names, columns, selections and log messages all come from
 * decodeString, which relies on the static table that the class initializer fills before any
 * method runs.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.contracts.PoiContract;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance is built by injection around the helper. The static methods take the
 * database as an argument, so they run inside the caller's transaction.
 */
@Singleton
public final class PoiDao {

    public final JedAiDatabaseHelper databaseHelper;

    public static final JedAILogger logger = JedAILogger.getLogger(JedAILogger.class);

    @Inject
    public PoiDao(final JedAiDatabaseHelper databaseHelper) {

        this.databaseHelper = databaseHelper;
    }

    public long insertRecord(final PlaceRecord placeRecord) {

        final SQLiteDatabase database = databaseHelper.getWritableDatabase();

        if (null == database) {
            logger.warning(decodeString('\u50b3', 0, 32).intern());
            return -1;
        }

        // stays -1 unless the insert itself succeeded
        long id = -1;

        try {

            // savePoi runs inside the same transaction as the record insert, so a failed record
            // insert also undoes any point row that was added.
            database.beginTransaction();
            final boolean success = savePoi(database, placeRecord.poi);

            if (!success) {
                return -1;
            }

            placeRecord.resolveId();

            final String PLACE_RECORDS_TABLE_NAME = decodeString('\0', 32, 5).intern();

            final ContentValues contentValues = new ContentValues();
            // When the point is null, savePoi returns true and the record row is inserted without
            // the point's id and algorithm columns.
            if (null != placeRecord.poi) {
                contentValues.put(PlaceRecord.decryptString('\u0824', 0, 5).intern(), placeRecord.poi.getId());
                contentValues.put(PlaceRecord.decryptString('\0', 5, 16).intern(), placeRecord.poi.getAlgorithmType());
            }
            contentValues.put(PlaceRecord.decryptString('\u4b31', 21, 14).intern(), placeRecord.startTime);
            contentValues.put(PlaceRecord.decryptString('\0', 35, 13).intern(), placeRecord.endTime);
            contentValues.put(PlaceRecord.decryptString('\u5362', 48, 19).intern(), placeRecord.firstSeen);
            contentValues.put(PlaceRecord.decryptString('\u396d', 67, 18).intern(), placeRecord.lastSeen);
            contentValues.put(PlaceRecord.decryptString('\0', 85, 8).intern(), placeRecord.latitude);
            contentValues.put(PlaceRecord.decryptString('\0', 93, 9).intern(), placeRecord.longitude);
            contentValues.put(PlaceRecord.decryptString('\u9442', 102, 8).intern(), placeRecord.accuracy);
            contentValues.put(PlaceRecord.decryptString('\0', 110, 8).intern(), placeRecord.count);
            contentValues.put(PlaceRecord.decryptString('\ua231', 118, 10).intern(), placeRecord.label);
            contentValues.put(PlaceRecord.decryptString('\0', 128, 10).intern(), placeRecord.description);
            id = database.insert(PLACE_RECORDS_TABLE_NAME, null, contentValues);
            if (id != -1) {
                // Without this mark, endTransaction in the finally block rolls back. That happens
                // on both early returns, which still pass through finally.
                database.setTransactionSuccessful();
            }
            else {
                logger.error(decodeString('\0', 37, 50).intern());
                return -1;
            }

        }
        catch (Exception e) {
            // The exception is logged and not rethrown. Whatever id holds at that point is
            // returned, so -1 if the insert had not yet returned a row id.
            logger.error(e, decodeString('\u26f3', 87, 34).intern());
        }
        finally {
            database.endTransaction();
        }

        return id;
    }

    /**
     * Looks up the record row whose selection matches poiId and reads its point id and algorithm
     * type. It then fetches the point row matching both values and restores a Poi from it. It
     * returns null if either query finds no row.
     */
    public static Poi findPoi(final SQLiteDatabase database, final long poiId) {

        final String PLACE_RECORDS_TABLE_NAME = decodeString('\0', 32, 5).intern();
        final String POI_TABLE_NAME = decodeString('\0', 310, 11).intern();

        Cursor cursor = null;

        final Poi poi;

        try {

            // The numeric id is appended to the selection text rather than passed as an argument.
            cursor = database.query(PLACE_RECORDS_TABLE_NAME, new String[]{decodeString('\0', 193, 5).intern(), decodeString('\0', 198, 16).intern()},
                    decodeString('\0', 306, 4).intern() + poiId,
                    null,
                    null,
                    null,
                    null);

            if (!cursor.moveToFirst()) {
                return null;
            }

            final long retrievedPoiId = cursor.getLong(0);
            final int algorithmType = cursor.getInt(1);

            // The first cursor is closed before the variable is reused, so only the second cursor
            // is left for the finally block.
            if (null != cursor) {
                cursor.close();
                cursor = null;
            }

            cursor = database.query(POI_TABLE_NAME, PoiContract.PROJECTION_ALL, decodeString('\0', 306, 4).intern() + retrievedPoiId + decodeString('\u266c', 321, 5).intern() + decodeString('\uae05', 326, 13).intern() + decodeString('\u8259', 339, 1).intern() + algorithmType,
                    null,
                    null,
                    null,
                    null);

            if (!cursor.moveToFirst()) {
                return null;
            }

            poi = new Poi();
            poi.restore(cursor);
        }
        finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return poi;
    }

    // returns false only in case of error
    public static boolean savePoi(final SQLiteDatabase database, final Poi poi) {

        // A missing point needs no row, so it counts as success.
        if (null == poi) {
            return true;
        }

        final String POI_TABLE_NAME = decodeString('\0', 310, 11).intern();

        boolean retVal = true;

        Cursor cursor = null;
        try {

            // Looks for an existing row with the same point id and algorithm type, both passed as
            // selection arguments. Only the first column of the result is read.
            cursor = database.query(POI_TABLE_NAME, new String[]{decodeString('\u4d68', 407, 3).intern()}, decodeString('\0', 410, 27).intern(),
                    new String[]{String.valueOf(poi.getPoiId()), String.valueOf(poi.getAlgorithmType())},
                    null,
                    null,
                    null);
            final boolean cursorNotNull = null != cursor;

            if(cursorNotNull) {
                if (cursor.getCount() == 0) {
                    final long id = database.insert(POI_TABLE_NAME, null, poi.toContentValues());
                    // insert returns -1 on failure, so only a positive row id counts as stored.
                    if( id >= 1) {
                        poi.setId(id);
                        final ContentValues contentValues = new ContentValues();
                        final boolean isPolygonNull =null == poi.getPolygon();
                        if( isPolygonNull) {
                            logger.info(decodeString('\u0c5f', 555, 36).intern(), poi.getId());
                        }
                        // The polygon is written in a second step, keyed by the new row id. This
                        // runs even when the polygon is null, which is logged just above.
                        contentValues.put(decodeString('\u63ff', 591, 7).intern(), Poi.convertPolygonToByteArray(poi.getPolygon()));
                        final long updatedRows = database.update(POI_TABLE_NAME, contentValues, decodeString('\0', 214, 5).intern(), new String[]{String.valueOf(poi.getId())});
                        // If no row was updated, the point stays inserted but false is returned,
                        // and insertRecord then rolls the whole transaction back.
                        if(updatedRows==0) {
                            logger.error(decodeString('\0', 598, 51).intern(),poi.getId());
                            retVal=false;
                        }
                        else {
                            retVal=true;
                        }

                        if (retVal) {
                            logger.fine(decodeString('\u9982', 512, 43).intern(), id);
                        }

                    }
                    else {
                        logger.warning(decodeString('\u9c51', 480, 32).intern());
                        retVal = false;
                    }
                } else if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    poi.setId(cursor.getLong(0));
                }
            } else { // cursor is null
                logger.warning(decodeString('\u99fc', 437, 43).intern());
                retVal = false;
            }
        }
        catch (Throwable undeclared$) {
            // rethrow$ passes the original throwable on unchanged, checked or not, and the cursor
            // is still closed in finally.
            throw rethrow$(undeclared$);
        }

        finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return retVal;
    }

    private static long hashKey;
    private static char[] stringTable;
    /**
     * The unchecked cast to a type parameter lets a checked exception leave a method that declares
     * none. The RuntimeException return type lets callers write throw at the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
    /** Decodes a string from the string table. */
    public static String decodeString(final char mask_value, final int string_offset, final int string_length) {
        final char[] output = new char[string_length];
        for (int i = 0; i < string_length; i++) {
            // Each output char is the table char XORed with hashKey times its index and with the
            // mask, cut to 16 bits. At index 0 with mask 0 the table char passes through
            // unchanged, because hashKey times 0 is 0.
            output[i] = (char)(stringTable[string_offset + i] ^ hashKey * i ^ mask_value);
        }
        return new String(output);
    }
    /**
     * Reads the byte content as 649 chars of two bytes each, in ByteBuffer's default big-endian
     * order, then publishes the table and the key. The furthest read is offset 598 plus 51 chars,
     * which ends exactly at 649.
     */
    static void initStringTable() {
        try {
            final char[] stringTable   = new char[649];
            final byte[] contentBuffer = "".getBytes("ISO-8859-1");
            final int    contentLength = 649;
            
            final java.nio.ByteBuffer contentByteBuffer;
            contentByteBuffer = java.nio.ByteBuffer.wrap(contentBuffer);
            contentByteBuffer.asCharBuffer().get(stringTable, 0, contentLength);

            PoiDao.stringTable = stringTable;
            hashKey = -6044403535616338206L;
        } catch (java.io.UnsupportedEncodingException exception) {
            throw rethrow$(exception);
        }
    }
    static {
        // Runs once when the class loads, before any decodeString call, including those made by
        // the static methods.
        initStringTable();
    }
}
