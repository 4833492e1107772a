/*
 * Brings stored data up to version 4004009. checkSchemaVersion reads an int from a named
 * shared-preferences file, or 0 when it is absent. It returns early when the value is already at
 * or above 4004009, runs the upgrade step that stops the PoiTracker when the value is below
 * 4000005, and then writes a version row to the database. storeVersionPreference writes 4004009
 * under the same key, so it should run after checkSchemaVersion, because any later check then
 * returns at once. Dependencies are field-injected, and the Lazy wrappers delay creating the
 * tracker, the database helper and the clock until they are first used.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.fenronor.jedai.core.logger.JedAILogger;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SchemaMigrator {
    private static char xorChar;
    private static long xorLong;
    private static int xorInt;
    private static int secondaryCounter;
    private static int primaryCounter;

    @Inject
    DeviceInfo deviceId;
    @Inject
    Lazy<PoiTracker> upgraderProvider;
    @Inject
    Lazy<JedAiDatabaseHelper> databaseHelper;
    @Inject
    Lazy<TimestampSource> clockProvider;
    @Inject
    Context context;
    @Inject
    SharedPreferencesProvider preferences;

    private static final JedAILogger logger = JedAILogger.getLogger(SchemaMigrator.class);

    @Inject
    public SchemaMigrator() {
    }

    public final void checkSchemaVersion() {
        int step = secondaryCounter + 117;
        primaryCounter = step % 128;
        // A missing key reads as 0, which is below both thresholds, so a first run takes both the
        // upgrade path and the insert path.
        int version = preferences.getSharedPreferences(context, decode('\0', 170315400, "", "", "").intern()).getInt(decode('\0', 0, "", "", "").intern(), 0);
        // For example, a stored 4000005 skips runUpgrade because it is not below 4000005, but it
        // still reaches insertVersionRecord.
        if (version >= 4004009) {
            return;
        }
        if (!(version >= 4000005)) {
            int next = primaryCounter + 91;
            secondaryCounter = next % 128;
            runUpgrade();
        }
        if (!(version >= 4004009)) {
            insertVersionRecord();
        }
        int last = secondaryCounter + 97;
        primaryCounter = last % 128;
    }

    private void runUpgrade() {
        int step = primaryCounter + 17;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            logger.info(decode('\0', 1036405232, "", "", "").intern());
            // The first get on the Lazy creates the PoiTracker if it has not been built yet; later
            // calls reuse that same instance.
            upgraderProvider.get().stop();
        } else {
            logger.info(decode('\0', 1036405232, "", "", "").intern());
            upgraderProvider.get().stop();
            // divides by zero and throws an ArithmeticException
            int quotient = 8 / 0;
        }
        int last = primaryCounter + 73;
        secondaryCounter = last % 128;
    }

    private void insertVersionRecord() {
        // The row holds the target version, the device model and the current timestamp.
        ContentValues contentValues = new ContentValues();
        contentValues.put(decode('\u8494', 1666428125, "", "", "").intern(), (Integer) 4004009);
        contentValues.put(decode('\0', 42765734, "", "", "").intern(), deviceId.getDeviceModel());
        contentValues.put(decode('\0', -1234784789, "", "", "").intern(), clockProvider.get().getTimestamp());
        try {
            // The null second argument to insert is the null-column hack, which only matters for
            // empty ContentValues; here three values are always put.
            databaseHelper.get().getWritableDatabase().insert(decode('\0', 0, "", "", "").intern(), (String) null, contentValues);
        } catch (SQLiteException e) {
            logger.error(e, decode('\u7adf', 1778415772, "", "", "").intern());
            return;
        }
        int step = primaryCounter + 29;
        secondaryCounter = step % 128;
    }

    public final void storeVersionPreference() {
        int step = primaryCounter + 53;
        secondaryCounter = step % 128;
        // apply updates the in-memory preferences at once and writes to disk later, so a crash
        // right after this call can lose the stored version.
        preferences.getSharedPreferences(context, decode('\0', 170315400, "", "", "").intern()).edit().putInt(decode('\0', 0, "", "", "").intern(), 4004009).apply();
        int next = secondaryCounter + 39;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            // dereferences null and throws a NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decode(char seed, int shift, String key, String state, String data) {
        Object dataChars = data;
        Object stateChars = state;
        Object keyChars = key;
        if (data != null) {
            dataChars = data.toCharArray();
            int step = secondaryCounter + 103;
            primaryCounter = step % 128;
        }
        char[] dataArray = (char[]) dataChars;
        if (state != null) {
            int step = secondaryCounter + 57;
            primaryCounter = step % 128;
            stateChars = state.toCharArray();
        }
        char[] stateArray = (char[]) stateChars;
        if (key != null) {
            int step = secondaryCounter + 113;
            primaryCounter = step % 128;
            keyChars = key.toCharArray();
        }
        char[] keyCopy = ((char[]) keyChars).clone();
        char[] stateCopy = stateArray.clone();
        keyCopy[0] = (char) (seed ^ keyCopy[0]);
        stateCopy[2] += (char) shift;
        int length = dataArray.length;
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            BlockMixer.mix(keyCopy, stateCopy, index);
            result[index] = (char) (int) (dataArray[index] ^ keyCopy[(index + 3) % 4] ^ xorLong ^ xorInt ^ xorChar);
        }
        return new String(result);
    }

    /**
     * Called once from the static initializer, so the three XOR values are set before any decode
     * call can read them.
     */
    static void initKeys() {
        xorInt = 0;
        xorLong = 6946211237666920548L;
        xorChar = '\0';
    }

    static {
        primaryCounter = 1;
        initKeys();
        int step = secondaryCounter + 99;
        primaryCounter = step % 128;
        if (step % 2 == 0) {
            // divides by zero and throws an ArithmeticException
            int quotient = 37 / 0;
        }
    }
}
