/*
 * Keeps an in-memory map of ScheduledTask records mirrored from one SQLite table, reached through
 * the injected Clock helper. The constructor loads every row into entries, keyed by
 * RecordBuilder.keyOf. saveEntry and update write changed columns back by row id. remove drops a
 * key from both the map and the table. The table, column and where-clause strings are built by
 * decode on each call.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class RecordStore {

    // Encoded character table and key used by decode()
    private static char[] table = {};
    private static long key = -7673629426367161280L;

    final Clock dbHelper;

    Map<String, ScheduledTask> entries;

    @Inject
    public RecordStore(Clock contextService) {
        dbHelper = contextService;
        initMap();
    }

    /**
     * The map is created before the database check, so entries is empty rather than null when no
     * readable database is returned.
     */
    private void initMap() {
        entries = new HashMap<>(10);

        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if(database == null)
            return;
        Cursor query = database
                .query(decode('\ub39f', 0, 3).intern(), TaskColumns.columns, null, null, null, null, null);

        try {
            // HashMap.put keeps only the last row for a repeated key, so a duplicate key replaces
            // the earlier record.
            while (query.moveToNext()) {
                ScheduledTask record = ScheduledTask.fromCursor(query);
                entries.put(ScheduledTask.RecordBuilder.keyOf(record.builder), record);
            }
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    /**
     * Always writes the flagged column, and adds nextTime only when hasToUpdateTime is true. The
     * map entry is left as it is.
     */
    public final void saveEntry(ScheduledTask retryRecord, boolean hasToUpdateTime) {
        ContentValues values = new ContentValues(1);
        if (hasToUpdateTime) {
            long scheduledTime = retryRecord.nextTime;
            values.put(decode('\u4259', 13, 17).intern(), scheduledTime);
        }
        values.put(decode('\0', 30, 9).intern(), retryRecord.flagged);
        update(retryRecord, values);
    }

    public final void remove(String key) {
        // The map entry is removed first, so it is gone even when no writable database is
        // available and the table row stays.
        entries.remove(key);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database == null)
            return;
        database.delete(decode('\ub39f', 0, 3).intern(), decode('\0', 3, 5).intern(), new String[] {key});
    }

    final void update(ScheduledTask retryRecord, ContentValues values) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database == null)
            return;
        database.update(decode('\ub39f', 0, 3).intern(), values, decode('\u0e12', 8, 5).intern(),
                new String[] {String.valueOf(ScheduledTask.RecordBuilder.rowIdOf(retryRecord.builder))});
    }

    /**
     * Builds length chars from table starting at offset, XORing each with i times key and with
     * seed.
     */
    static String decode(char seed, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (table[offset + i] ^ i * key ^ seed);
        }
        return new String(chars);
    }
}
