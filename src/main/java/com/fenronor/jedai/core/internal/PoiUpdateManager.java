package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.Location;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.common.JedAIAsyncTask;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.poi.WorkMode;

import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Coordinates POI (Point of Interest) updates per work mode based on location changes,
 * stores the fetched POI lists and notifies a listener of location updates.
 */
@Singleton
public class PoiUpdateManager {

    static final JedAILogger logger = JedAILogger.getLogger(PoiUpdateManager.class);

    /**
     * No-op listener used as default when no listener is registered.
     */
    private static final Listener noOpListener = new Listener() {
        @Override
        public final void onLocationUpdate(Location location, WorkMode mode) {
            // No-op: default listener that does nothing
        }
    };

    Context context;

    /**
     * Callback interface for receiving location update notifications.
     */
    public interface Listener {
        /**
         * Called when a new location with POI data is available.
         *
         * @param location The location with updated POI data
         * @param mode The work mode that requested this update
         */
        void onLocationUpdate(Location location, WorkMode mode);
    }

    /**
     * Constructs a PoiUpdateManager with required dependencies.
     *
     * @param context The Android context
     * @param deviceInfo Provider for device identification information
     * @param poiParser Parser for converting responses to POI objects
     */
    @Inject
    public PoiUpdateManager(Context context,
                            DeviceInfo deviceInfo,
                            PoiParser poiParser) {
        this.context = context;
        this.cacheName = decodeString("").intern() + deviceInfo.getDeviceModel() + decodeString("").intern() + deviceInfo.getAndroidId(context);
        this.poiParser = poiParser;
    }

    private Location lastLocation = null;
    private String cacheName;
    private PoiParser poiParser;

    /**
     * Map of work modes to their core dependencies.
     */
    final Map<WorkMode, CoreDependencies> modeStates = new HashMap<>(WorkMode.values().length);

    /**
     * Checks if all work modes have completed their initial POI setup.
     *
     * @return true if all modes have enabled stores, false if any mode is missing or not enabled
     */
    public final boolean isAllReady() {
        for (WorkMode mode : WorkMode.values()) {
            if (modeStates.get(mode) == null || !modeStates.get(mode).locationStore.loaded) {
                return false;
            }
        }
        return true;
    }

    /**
     * Listener for location updates with POI data. Defaults to noOpListener.
     */
    Listener listener = noOpListener;

    /**
     * Attempts to fetch new POI data for the given location and work mode.
     * Checks backoff status, validates location changes, and determines if
     * an update should be performed.
     *
     * @param location The new location to check
     * @param mode The work mode requesting the update
     * @param force True to force update regardless of the distance moved
     * @return false if the location has not moved far enough and no update was forced, true otherwise
     */
    public final boolean maybeFetch(Location location, WorkMode mode, boolean force) {
        lastLocation = location;
        CoreDependencies coreDeps = modeStates.get(mode);
        if (coreDeps.sensorManager.isInBackoff()) {
            return true;
        }
        Location lastLookupLocation = coreDeps.sensorManager.source.lastLocation;
        boolean shouldUpdate = lastLookupLocation == null
                || lastLookupLocation.distanceTo(location) > coreDeps.sensorManager.backoffMillis;
        if (shouldUpdate || force) {
            JedAIAsyncTask observer = coreDeps.observer;
            if (observer == null ||
                    (observer.status == JedAIAsyncTask.Status.FINISHED)) {
                startFetch(location, coreDeps);
            }
        } else {
            return false;
        }
        return true;
    }

    private void startFetch(Location location, CoreDependencies coreDeps) {
        coreDeps.sensorManager.recordAttempt();
        logger.fine(decodeString("").intern(), location, coreDeps.locationStore.name);

        LocationLookupTask task = coreDeps.observer = new LocationLookupTask(cacheName, location, coreDeps, fetchCallback);

        task.executeOnExecutor(JedAIAsyncTask.DEFAULT_EXECUTOR, new Void[0]);
    }

    private final LocationLookupTask.LookupCallback fetchCallback = new LocationLookupTask.LookupCallback() {
        private final char[] encodedChars = {};
        private final long decodeKey = 6960277024452465593L;

        @Override
        public final void onResult(String jsonResponse, Location location, CoreDependencies coreDeps) {
            if (jsonResponse == null || jsonResponse.equals("")) {
                logger.fine(decode('\u449b', 0, 52).intern(), location, coreDeps.mode);
                return;
            }

            RetryBackoff throttle = coreDeps.sensorManager;
            RetryBackoff.LOG.fine(RetryBackoff.decodeString(new int[]{}, "", true).intern(), throttle.source.name, throttle.failureCount);
            throttle.failureCount = 0;

            List<Poi> pois = poiParser.parsePois(jsonResponse);
            logger.fine(decode('\u26eb', 52, 55).intern(), coreDeps.mode, pois.size());

            LocationStore store = coreDeps.locationStore;
            store.lastLocation = location;
            if (pois == null) {
                store.pois = Collections.emptyList();
            } else {
                store.pois = pois;
            }
            // Persist the POI list to a file and the fetch location to preferences
            try {
                OutputStream stream = store.context.openFileOutput(store.getPrefsKey(), 0);
                ObjectOutputStream objectStream = new ObjectOutputStream(stream);
                objectStream.writeObject(store.pois);
                objectStream.close();
                stream.close();
                store.prefs.edit()
                        .putFloat(LocationStore.decodeString('\ub7a0', -1086708523, "", "",
                        "").intern(), (float) store.lastLocation.getLatitude()).apply();
                store.prefs.edit()
                        .putFloat(LocationStore.decodeString('\u3151', 0, "", "",
                        "").intern(), (float) store.lastLocation.getLongitude()).apply();
            } catch (Exception e) {
                LocationStore.LOG.error(LocationStore.decodeString('\ud38b', 0, "", "",
                        "").intern(), store.name, e.getMessage());
            }

            notifyListener(location, coreDeps.mode);

            coreDeps.observer = null;
        }

        /**
         * Decodes a slice of the encoded characters using XOR with the given key.
         */
        private String decode(char key, int offset, int length) {
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ key);
            }
            return new String(chars);
        }
    };

    private void notifyListener(Location location, WorkMode mode) {
        // Prefer the most recent location seen by maybeFetch
        if (lastLocation != null &&
                lastLocation.getTime() > location.getTime()) {
            location = lastLocation;
        }
        listener.onLocationUpdate(location, mode);
    }

    /**
     * XOR key for string obfuscation.
     */
    private static long xorKey;

    /**
     * Decodes an obfuscated string using XOR cipher.
     * @param s The obfuscated string
     * @return The decoded string
     */
    static String decodeString(String s) {
        char[] chars = s != null ? s.toCharArray() : (char[]) null;
        char[] decodedChars = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            decodedChars[i - 1] = (char) (chars[i] ^ (i * chars[0]) ^ xorKey);
        }
        return new String(decodedChars);
    }

    /**
     * Initializes the XOR key for string obfuscation.
     */
    static void initXorKey() {
        xorKey = (long)4610195654707216758L;
    }

    static {
        initXorKey();
    }
}
