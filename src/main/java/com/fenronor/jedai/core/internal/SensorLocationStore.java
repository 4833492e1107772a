/*
 * Keeps a pending sensor state in SharedPreferences and later turns it into one database row.
 * saveState writes six values into a PrefsStore2 that is created on first use and cached per store
 * key. insertRecord, called afterward with the same event type, reads those values back, adds its
 * own arguments and a clock reading, and inserts the row through JedAiDatabaseHelper. Type 4 uses
 * its own store, and every other type shares a second one.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SensorLocationStore {

    private final JedAiDatabaseHelper databaseProvider;
    private final TimestampSource clock;
    private final ContextBinder config;
    /**
     * Caches stores under key 1 for type 4 and key 2 for all other types, so both methods edit the
     * same preferences for a given type.
     */
    private final SparseArray<PrefsStore2> storesByType;

    private static final JedAILogger logger;

    @Inject
    public SensorLocationStore(JedAiDatabaseHelper databaseProvider,
                        TimestampSource clock,
                        ContextBinder config) {
        this.databaseProvider = databaseProvider;
        this.clock = clock;
        this.config = config;
        storesByType = new SparseArray<>();
    }

    /**
     * Nothing reaches the database here. A later call for any type that maps to the same store
     * replaces every value written here.
     */
    public void saveState(int sensorKey, int batterySnapshot, int currentValue,
                          long lastGpsTime, long gpsTimeWindow) {
        logger.fine(decode(0, '\ucc23', 109).intern(), Integer.valueOf(sensorKey), Integer.valueOf(batterySnapshot), Integer.valueOf(currentValue), Long.valueOf(lastGpsTime), Long.valueOf(gpsTimeWindow));
        int storeKey;
        if (sensorKey != 4) {
            int next = maxButtonStringMaxSize + 125;
            reportMap = next % 128;
            storeKey = 2;
        } else {
            storeKey = 1;
        }
        PrefsStore2 store = storesByType.get(storeKey);
        if (!(store != null)) {
            store = new PrefsStore2(config.context, config.configHolder, storeKey);
            storesByType.put(storeKey, store);
            int next = reportMap + 47;
            maxButtonStringMaxSize = next % 128;
        }
        long elapsed = clock.getCount();
        SharedPreferences.Editor prefs = store.prefs.edit();
        prefs.putInt(PrefsStore2.xorDecode(23, 9, '\u4f9d').intern(), sensorKey);
        prefs.putLong(PrefsStore2.xorDecode(23, 32, '\0').intern(), gpsTimeWindow);
        // Stored as an absolute clock point: a window of 30000 with getCount() at 1000000 saves
        // 1030000.
        prefs.putLong(PrefsStore2.xorDecode(29, 55, '\u591b').intern(), gpsTimeWindow + elapsed);
        prefs.putInt(PrefsStore2.xorDecode(34, 84, '\0').intern(), batterySnapshot);
        prefs.putInt(PrefsStore2.xorDecode(36, 118, '\ucde2').intern(), currentValue);
        prefs.putLong(PrefsStore2.xorDecode(30, 154, '\u26a3').intern(), lastGpsTime);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following insertRecord already sees these values.
        prefs.apply();
    }

    /**
     * The saved values are not cleared after a successful insert, so two calls insert the same
     * saved state twice.
     */
    public void insertRecord(int eventType, long activityTs, long detectionRadius) {
        logger.fine(decode(109, '\u3420', 61).intern(), Integer.valueOf(eventType), Long.valueOf(activityTs), Long.valueOf(detectionRadius));
        int storeKey = (eventType == 4) ? 1 : 2;
        PrefsStore2 cachedState = storesByType.get(storeKey);
        if (!(cachedState != null)) {
            cachedState = new PrefsStore2(config.context, config.configHolder, storeKey);
            storesByType.put(storeKey, cachedState);
        }
        // The default of 1 means a type-1 call with no prior saveState passes the check and builds
        // a row with every saved field read as 0.
        int storedSensorKey = cachedState.prefs.getInt(PrefsStore2.xorDecode(23, 9, '\u4f9d').intern(), 1);
        // A mismatch means store 2 was last written for another non-4 type, for example
        // saveState(3, …) followed by insertRecord(5, …). The saved state is then discarded rather
        // than stored under the wrong type.
        if (eventType != storedSensorKey) {
            int next = maxButtonStringMaxSize + 13;
            reportMap = next % 128;
            logger.error(decode(170, '\uce24', 101).intern(), Integer.valueOf(storedSensorKey), Integer.valueOf(eventType));
            cachedState.prefs.edit().clear().apply();
            return;
        }
        long terminationFinalCommitted = cachedState.prefs.getLong(PrefsStore2.xorDecode(23, 32, '\0').intern(), 0L);
        long effectiveTimeoutMs = cachedState.prefs.getLong(PrefsStore2.xorDecode(29, 55, '\u591b').intern(), 0L);
        int runningStepsCountInCurrentSession = cachedState.prefs.getInt(PrefsStore2.xorDecode(34, 84, '\0').intern(), 0);
        int terminationTypeCommitted = cachedState.prefs.getInt(PrefsStore2.xorDecode(36, 118, '\ucde2').intern(), 0);
        long termSourceActivityTimestampMs = cachedState.prefs.getLong(PrefsStore2.xorDecode(30, 154, '\u26a3').intern(), 0L);
        // With no database, only a warning is logged and the saved state stays in place.
        SQLiteDatabase liveSqliteDatabase = databaseProvider.getWritableDatabase();
        if (!(liveSqliteDatabase != null)) {
            int next = maxButtonStringMaxSize + 105;
            reportMap = next % 128;
            String message;
            if (next % 2 == 0) {
                message = decode(271, '\0', 32);
            } else {
                message = decode(32702, '\0', 14);
            }
            logger.warning(message.intern());
        } else {
            ContentValues testListener = new ContentValues();
            testListener.put(decode(303, '\ucfba', 14).intern(), Long.valueOf(terminationFinalCommitted));
            testListener.put(decode(317, '\ue780', 19).intern(), Long.valueOf(effectiveTimeoutMs));
            testListener.put(decode(336, '\0', 13).intern(), Long.valueOf(detectionRadius));
            // Pairs the raw argument with the argument plus the current clock count: 500 at a
            // count of 1000000 gives 500 and 1000500.
            testListener.put(decode(349, '\uf7da', 18).intern(), Long.valueOf(detectionRadius + clock.getCount()));
            testListener.put(decode(367, '\ud016', 12).intern(), Integer.valueOf(eventType));
            testListener.put(decode(379, '\0', 15).intern(), Long.valueOf(termSourceActivityTimestampMs));
            testListener.put(decode(394, '\0', 14).intern(), Long.valueOf(activityTs));
            testListener.put(decode(408, '\u68be', 10).intern(), Integer.valueOf(runningStepsCountInCurrentSession));
            String stateKey = decode(418, '\0', 11).intern();
            // Type 4 yields 2 when the saved current value is positive and 1 otherwise; every
            // other type yields 0.
            int state;
            if (eventType == 4) {
                int next = reportMap + 31;
                maxButtonStringMaxSize = next % 128;
                if (next % 2 == 0) {
                    ((SensorLocationStore) null).superHashCode();
                }
                state = (terminationTypeCommitted > 0) ? 2 : 1;
            } else {
                state = 0;
            }
            testListener.put(stateKey, Integer.valueOf(state));
            testListener.put(decode(429, '\u6fa6', 4).intern(), Integer.valueOf(0));
            testListener.put(decode(433, '\0', 12).intern(), Integer.valueOf(0));
            try {
                // insert returns -1 when the row was not written. That case and any thrown
                // exception are only logged, so callers get no failure signal.
                long id = liveSqliteDatabase.insert(decode(445, '\0', 8).intern(), null, testListener);
                if (id == -1L) {
                    int next = maxButtonStringMaxSize + 101;
                    reportMap = next % 128;
                    if (next % 2 != 0) {
                        logger.error(decode(29371, '\0', 95).intern());
                    } else {
                        logger.error(decode(453, '\0', 50).intern());
                    }
                }
            } catch (Exception exception) {
                logger.error(exception, decode(503, '\0', 37).intern());
            }
        }
    }

    // Decodes a string from the shared character table.
    private static String decode(int offset, char key, int length) {
        int next = maxButtonStringMaxSize + 7;
        reportMap = next % 128;
        // Each output char is the table char at offset + i, XORed with the key and with i times
        // zLogTimer, then cut to 16 bits. offset + length must stay within the 540 loaded chars.
        char[] pv = new char[length];
        for (int i = 0; i < length; ++i) {
            pv[i] = (char) (int) (dcryptorDecoding[offset + i] ^ i * zLogTimer ^ key);
        }
        String result = new String(pv);
        next = reportMap + 57;
        maxButtonStringMaxSize = next % 128;
        if (next % 2 == 0) {
            ((SensorLocationStore) null).superHashCode();
        }
        return result;
    }

    // Obfuscation counters; their parity selects the branches above.
    private static int maxButtonStringMaxSize = 1;
    private static int reportMap;

    /**
     * Views the ISO-8859-1 bytes as big-endian 16-bit chars, two bytes each, and copies 540 of
     * them, so the source needs at least 1080 bytes or get throws BufferUnderflowException.
     */
    static void initDecodingTable() {
        try {
            String privateString = "";
            char[] pv = new char[540];
            ByteBuffer.wrap(privateString.getBytes("ISO-8859-1")).asCharBuffer().get(pv, 0, 540);
            dcryptorDecoding = pv;
            zLogTimer = 3842748944942295636L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the type parameter lets a checked exception escape without a throws clause. The
     * method never returns; its return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static long zLogTimer;
    private static char[] dcryptorDecoding;
    static {
        // Runs before the logger is set up, since every decode call reads the table.
        initDecodingTable();
        logger = JedAILogger.getLogger(JedAILogger.class);
        int next = maxButtonStringMaxSize + 109;
        reportMap = next % 128;
    }
}
