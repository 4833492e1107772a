/*
 * Keeps the last computed poi with its accuracy, timestamp and location in memory, mirrored to a
 * private SharedPreferences file. The constructor opens the file and calls restore() to load the
 * fields. update() then decides whether anything changed, refreshes the timestamp only when the
 * poi itself changes, and calls save() to write all four values back. The poi and the location are
 * stored as Base64 strings through SerializationUtil, and all preference keys come from decode().
 * Most methods also advance the shared static counter and counterMirror.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenronor.jedai.common.poi.JedAILocation;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Saves and restores the last calculated poi in a persistent storage.
 * If the location remains the same during a newly calculated poi, the class will not update the
 * timestamp unless it the poi changes. This will prevent jumps on the timestamp due to uncertainty
 * of the algorithm.
 */
@Singleton
public class PoiStateStore {
    private static char[] charTable;
    private static boolean decodeFromBytes;
    private static boolean decodeFromChars;
    private static int counterMirror;
    private static int charShift;
    private static final JedAILogger logger;
    private static int counter;
    /**
     * Location at which the current poi was computed; it is stored and restored together with the
     * poi.
     */
    private JedAILocation location;
    /**
     * Null means no poi is known; restore() also gives null when the key is absent.
     */
    Poi poi = null;
    float accuracy = 0;
    /**
     * -1 means no timestamp has been recorded. It changes only when the poi changes or becomes
     * null.
     */
    private long timestamp = -1;
    SharedPreferences prefs;

    static {
        counter = 1;
        // Must run before any decode() call, because decode reads the table and flags it sets.
        initTables();
        logger = JedAILogger.getLogger(PoiStateStore.class);
        int next = counterMirror + 7;
        counter = next % 128;
        if (next % 2 == 0) {
            // Fails deliberately on even counter values
            int length = ((Object[]) null).length;
        }
    }

    @Inject
    public PoiStateStore(Context context) {
        // MODE_PRIVATE keeps the file readable only by this application.
        prefs = context
                  .getSharedPreferences(decode(null, 127, null, "")
                                                        .intern(),
                                        Context.MODE_PRIVATE);
        // Loads the persisted state so the fields match storage before the first update().
        restore();
    }

    /**
     * Reads all four values, using null, 0 and -1 as defaults for missing keys.
     */
    final void restore() {
        while (true) {
            poi = (Poi) SerializationUtil.deserializeFromBase64(
                    prefs.getString(decode(null, 127, null, "").intern(), null));
            accuracy = prefs.getFloat(decode(null, 127, null, "")
                                              .intern(), 0);
            timestamp = prefs.getLong(decode(null, 127, null, "")
                                              .intern(), -1);
            location = (JedAILocation) SerializationUtil.deserializeFromBase64(
                    prefs.getString(decode(null, 127, null, "").intern(), null));
            // A stored poi without its location is inconsistent: wipe the storage and read again
            if (poi != null && location == null) {
                int next = counter + 113;
                counterMirror = next % 128;
                prefs.edit()
                     .clear()
                     .apply();
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                // After clear(), every key reads as its default, so the poi is null on the next
                // pass and the loop ends. apply() updates the in-memory values at once, so the
                // loop runs at most twice.
                continue;
            }
            int next = counter + 33;
            counterMirror = next % 128;
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return;
        }
    }

    private void save() {
        SharedPreferences.Editor editor = prefs.edit();
        if (poi == null) {
            int next = counter + 47;
            counterMirror = next % 128;
            // Storing null through putString removes the key, so a later restore() reads the
            // default null.
            editor.putString(decode(null, 127, null, "").intern(), null);
            next = counter + 47;
            counterMirror = next % 128;
        } else {
            editor.putString(decode(null, 127, null, "").intern(),
                             SerializationUtil.serializeToBase64(poi));
        }

        editor.putFloat(decode(null, 127, null, "")
                                           .intern(), accuracy);
        editor.putLong(decode(null, 127, null, "")
                                          .intern(), timestamp);

        if (location == null) {
            editor.putString(decode(null, 127, null, "").intern(), null);
            int next = counter + 101;
            counterMirror = next % 128;
        } else {
            editor.putString(decode(null, 127, null, "").intern(),
                             SerializationUtil.serializeToBase64(location));
        }

        // apply() writes to disk asynchronously; the new values are visible to readers of prefs at
        // once.
        editor.apply();

    }

    public final void update(Poi newPoi, float accuracy, long timestamp,
                             JedAILocation location) {
        int next = counter + 77;
        counterMirror = next % 128;

        // Same id and exactly equal accuracy skips everything, even a new location. For example,
        // stored id 5 at 20.0 followed by id 5 at 20.0 returns here. Id 5 at 25.0 goes on, and it
        // keeps the old timestamp if poi.equals(newPoi).
        if (poi != null && newPoi != null && newPoi.getId() == poi.getId() && this.accuracy == accuracy) {
            next = counter + 31;
            counterMirror = next % 128;
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return;
        }

        if (poi == null) {
            next = counter + 39;
            counterMirror = next % 128;
            if (next % 2 != 0) {
                ((PoiStateStore) null).baseHashCode();
            }
            // With nothing stored and nothing new, storage is left untouched.
            if (newPoi == null) {
                return;
            }
        }

        // If nullified or if the poi has changed then update the timestamp
        if (poi == null || !poi.equals(newPoi)) {
            this.timestamp = timestamp;
        }

        // Location and accuracy are always replaced, even when the timestamp is kept. A null
        // newPoi over a stored poi clears it and takes the new timestamp.
        this.location = location;
        this.poi = newPoi;
        this.accuracy = accuracy;
        logger.fine(decode(null, 127, null, "").intern(), poi, Float.valueOf(this.accuracy),
                    Long.valueOf(this.timestamp));
        // Persisted after the fields change so that restore() sees the same state.
        save();
        next = counter + 41;
        counterMirror = next % 128;
    }

    // Decodes an obfuscated string by looking its characters up in the character table
    private static String decode(String chars, int offset, int[] codes, String bytesSource) {
        // The flags pick one of three inputs: bytesSource, chars or codes. Each is read from last
        // to first, shifted by offset, looked up in charTable and lowered by charShift.
        try {
            byte[] bytes = bytesSource != null ? bytesSource.getBytes("") : null;
            char[] charCodes = null;
            if (chars != null) {
                int next = counter + 119;
                counterMirror = next % 128;
                charCodes = chars.toCharArray();
            }
            char[] table = charTable;
            int shift = charShift;
            // Checked first, so when both flags are set the byte input is used and the offset is
            // added.
            if (decodeFromBytes) {
                int length = bytes.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (table[bytes[length - 1 - i] + offset] - shift);
                }
                return new String(out);
            }
            // The char input subtracts offset instead of adding it.
            if (decodeFromChars) {
                int length = charCodes.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (table[charCodes[length - 1 - i] - offset] - shift);
                }
                return new String(out);
            }
            // Used only when both flags are false.
            int length = codes.length;
            char[] out = new char[length];
            int next = counterMirror + 61;
            counter = next % 128;
            for (int i = 0; i < length; i++) {
                out[i] = (char) (table[codes[length - 1 - i] - offset] - shift);
            }
            return new String(out);
        } catch (Throwable thrown) {
            // Checked exceptions are rethrown unchanged rather than wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Called from the static initializer; it sets the table, the shift and both input flags.
     */
    static void initTables() {
        charShift = 282;
        charTable = new char[]{};
        decodeFromChars = true;
        decodeFromBytes = true;
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The return
     * type lets callers write throw rethrowUnchecked(...).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the inherited identity hash through super.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
