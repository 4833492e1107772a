/*
 * Keeps an in-memory map of PendingRequest rows that mirrors a SQLite table reached through the
 * injected helper. The constructor loads every stored row once. After that, save inserts a row and
 * caches the entry under the id the insert returns, deleteEntry removes it from both places, and
 * getEntries returns a snapshot. Every public method is synchronized, so map and database changes
 * stay in step across threads.
 */
package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;

@Singleton
public class CacheEntryStore {

    private static char k0;
    private static char k1;
    private static char k2;
    private static char k3;

    static {
        // This runs before the first decode call, which needs these keys for every logged message
        // and table or column name below.
        initKeys();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(CacheEntryStore.class);

    private final Clock databaseHelper;
    /**
     * Entries are keyed by the row id from the insert, which is also written into each entry's
     * timeStamp.
     */
    private Map<Long,PendingRequest> entriesById;

    @Inject
    public CacheEntryStore(Clock databaseHelper) {
        this.databaseHelper = databaseHelper;
        loadEntries();
    }

    public final synchronized Collection<PendingRequest> getEntries() {
        // The values are copied so callers can iterate without holding the lock and cannot change
        // the map.
        return new ArrayList<>(entriesById.values());
    }

    public final synchronized void save(PendingRequest entry) {
        logger.finest(decode("").intern(), entry);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (null != db) {
            try {
                final String tableName = decode("").intern();
                ContentValues values = new ContentValues();
                values.put(PendingRequest.decodeString('\u7656', 8, 6).intern(), entry.getType());
                values.put(PendingRequest.decodeString('\uc461', 14, 3).intern(), entry.baseUrl);
                values.put(PendingRequest.decodeString('\0', 17, 5).intern(), PendingRequest.toJsonArray(entry.params).toString());
                values.put(PendingRequest.decodeString('\u634a', 22, 7).intern(), PendingRequest.toJsonArray(entry.extras).toString());
                // Only entries of this type get the extra column, and the cast below depends on
                // that type string coming from a KeyedString.
                if (entry.getType().equals(PendingRequest.decodeString('\0', 29, 4).intern())) {
                    KeyedString KeyedString = (KeyedString) entry;
                    values.put(PendingRequest.decodeString('\ub4ca', 33, 4).intern(), KeyedString.name);
                }
                // The id from insert becomes both timeStamp and map key, so the map is updated
                // only after the row is written.
                entry.timeStamp = db.insert(tableName, null, values);
                logger.finest(decode("").intern(), entry);
                entriesById.put(entry.timeStamp, entry);
                return;
            } catch (IOException | JSONException error) {
                logger.warning(decode("").intern(), error);
            }
        }
    }

    public final synchronized void deleteEntry(long timeStamp) {
        logger.finest(decode("").intern(), timeStamp);
        // The entry is removed from the map first, so it leaves getEntries even when no writable
        // database is available.
        entriesById.remove(timeStamp);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (null != db) {
            db.delete(decode("").intern(),
                    decode("").intern(), new String[]{String.valueOf(timeStamp)});
        }
    }

    @SuppressLint("UseSparseArrays")
    private synchronized void loadEntries() {
        entriesById = new HashMap<>(10);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (null != db) {
            // Try-with-resources closes the cursor even if building a request throws; rows with
            // the same timeStamp leave only the last one in the map.
            try (Cursor cursor = db.query(decode("").intern(), ColumnNames.columnNames,
                    null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    PendingRequest request = PendingRequest.fromCursor(cursor);
                    entriesById.put(request.timeStamp, request);
                }
            }
        }
    }

    // Decrypts an encoded string two chars at a time; the first decrypted char holds the length.
    private static String decode(String encoded) {
        // Each pass reads a pair of chars, so the input length must be even, and the first
        // deciphered char must not exceed the remaining count.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] decoded = new char[chars.length];
        char[] block = new char[2];
        for (int i = 0; i < chars.length; i += 2) {
            block[0] = chars[i];
            int next = i + 1;
            block[1] = chars[next];
            TeaDecipher.decipher(block, k0, k1, k2, k3);
            decoded[i] = block[0];
            decoded[next] = block[1];
        }
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    static void initKeys() {
        k3 = '\u3f27';
        k1 = '\u4e22';
        k2 = '\uc3ac';
        k0 = '\u14c6';
    }

}
