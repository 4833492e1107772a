/*
 * Turns location fixes into POI enter and exit events for registered listeners. start() builds the
 * state for each work mode, restores cached POI lists from files and requests fused updates.
 * onLocationChanged passes significant PRIMARY-mode fixes to handleLocation, and PoiUpdateManager
 * feeds it through modeCallback. handleLocation ranks the mode's cached POIs against the fix,
 * compares the first-ranked POI with the one held in PoiStateStore, stores the new result and
 * notifies listeners. stop() cancels each mode's task and clears the mode state that the queries
 * depend on.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Pair;

import com.fenronor.jedai.common.poi.JedAILocation;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.core.common.JedAIAsyncTask;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.poi.WorkMode;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PoiLocationManager implements PoiTracker, LocationListener {

    private static final JedAILogger LOGGER = JedAILogger.getLogger(PoiLocationManager.class);

    private PoiUpdateManager modeRegistry;

    private PoiStateStore poiStore;

    /**
     * Supplies the timestamp that is stored with each POI update.
     */
    private final TimestampSource threshold;
    private LocationFilter locationFilter;
    private PoiWeighter poiDistance;
    /**
     * The last fix passed to handleLocation; it stays null until the first one, and isRunning
     * reports false while it is null.
     */
    private Location lastLocation = null;

    public interface PoiListener {
        void onPoiEntered(Location location, Poi poi);
        void onPoiExited(Location location, Poi poi);
        void onPoiListChanged();
    }

    private final ListenerRegistry2 scheduler;

    /**
     * Each update pushed by PoiUpdateManager is handled for its own mode, then every listener gets
     * onPoiListChanged, even when no enter or exit fired.
     */
    private final PoiUpdateManager.Listener modeCallback = new PoiUpdateManager.Listener() {
        @Override
        public void onLocationUpdate(android.location.Location location, WorkMode workMode) {
            handleLocation(location, workMode);
            for (PoiListener listener : listeners)
                listener.onPoiListChanged();
        }
    };

    /**
     * A HashSet, so adding the same listener twice has no effect, and the order of notification is
     * unspecified.
     */
    private Set<PoiListener> listeners = new HashSet<>();

    @Inject
    public PoiLocationManager(PoiUpdateManager poiUpdateManager,
                              PoiWeighter poiDistance,
                              LocationFilter locationFilter,
                              PoiStateStore poiStateStore,
                              ListenerRegistry2 scheduler,
                              TimestampSource threshold) {
        this.poiDistance = poiDistance;
        this.locationFilter = locationFilter;
        this.scheduler = scheduler;
        this.modeRegistry = poiUpdateManager;
        this.poiStore = poiStateStore;
        this.threshold = threshold;
        // From construction onward, the manager's updates route into this instance.
        modeRegistry.listener = modeCallback;
    }

    /**
     * Takes the first entry in the map's iteration order. Both iterator() calls start from the
     * beginning, so key and value come from the same entry. A null or empty map gives (null,
     * 1.0f), which handleLocation treats as no POI.
     */
    private static Pair<Poi, Float> firstPoiEntry(Map<Poi, Float> map) {
        return (map != null ? !map.entrySet().isEmpty() : false)
                ? new Pair<>(map.entrySet().iterator().next().getKey(),
                map.entrySet().iterator().next().getValue())
                : new Pair<Poi, Float>(null, 1.0f);
    }

    private void notifyPoiEntered(Location location, Poi poi) {
        for (PoiListener listener : listeners)
            listener.onPoiEntered(location, poi);
    }

    private void notifyPoiExited(Location location, Poi poi) {
        for (PoiListener listener : listeners)
            listener.onPoiExited(location, poi);
    }

    @Override
    public void addListener(PoiListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(PoiListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void reset() {
        // Empties the persisted POI state, then calls restore() on the emptied preferences.
        poiStore.prefs.edit().clear().apply();
        poiStore.restore();

        // For each mode, builds a LocationStore only to reach its preferences and cache file.
        // Clearing both means the next start() finds no cached list to restore. modeStates is left
        // untouched.
        for (WorkMode mode : WorkMode.values()) {
            LocationStore repo = new LocationStore(modeRegistry.context, mode.name());
            repo.prefs.edit().clear().apply();
            File file = repo.context.getFileStreamPath(repo.getPrefsKey());
            file.delete();
        }
    }

    @Override
    public void start() {
        PoiUpdateManager updateManager = modeRegistry;
        for (WorkMode mode : WorkMode.values()) {
            // The controller is registered in modeStates before restoring, so its locationStore is
            // the instance that later queries read.
            CoreDependencies state = WorkModeFactory.createController(updateManager.context, mode);
            updateManager.modeStates.put(mode, state);
            LocationStore repo = state.locationStore;
            File file = repo.context.getFileStreamPath(repo.getPrefsKey());
            try {
                // Latitude and longitude come from preferences with a default of 0.0, so a missing
                // key yields 0 for that coordinate.
                if (file.exists()) {
                    // Restore the cached POI list and its reference location
                    InputStream stream = repo.context.openFileInput(repo.getPrefsKey());
                    ObjectInputStream objectStream = new ObjectInputStream(stream);
                    repo.pois = (List) objectStream.readObject();
                    repo.lastLocation = new Location("");
                    repo.lastLocation.setLatitude(repo.prefs.getFloat(LocationStore.decodeString('\ub7a0', -1086708523,
                            "", "\0\0\0\0", "").intern(), 0.0F));
                    repo.lastLocation.setLongitude(repo.prefs.getFloat(LocationStore.decodeString('\u3151', 0,
                            "", "\0\0\0\0", "").intern(), 0.0F));
                    objectStream.close();
                    stream.close();
                    repo.loaded = true;
                    LocationStore.LOG.fine(LocationStore.decodeString('\uddaa', 0, "", "\0\0\0\0",
                            "").intern(), repo.name);
                } else {
                    // With no cache file, the mode is marked loaded with whatever list its store
                    // already holds.
                    repo.loaded = true;
                }
            } catch (Exception e) {
                LocationStore.LOG.error(LocationStore.decodeString('\0', 0, "", "\0\0\0\0",
                        "").intern(), repo.name);
                if (file.exists()) {
                    file.delete();
                }
                repo.loaded = true;
            }
        }
        // Requests fused updates at a 60000 ms interval, after the loop so that every mode's state
        // is registered before the first fix is handled.
        scheduler.requestFusedLocationUpdates(this, 60000L);
    }

    @Override
    public void stop() {
        // Removing updates first stops new fixes from arriving during teardown.
        scheduler.removeFusedLocationUpdates(this);
        PoiUpdateManager updateManager = modeRegistry;
        for (WorkMode mode : WorkMode.values()) {
            // Requires start() to have filled modeStates. Each mode's task, if present, is flagged
            // cancelled and its future is cancelled with interruption.
            JedAIAsyncTask task = updateManager.modeStates.get(mode).observer;
            if (task == null) {
                continue;
            }
            task.cancelled.set(true);
            task.future.cancel(true);
        }
        // Leaves no mode state, so a later start() rebuilds it from scratch.
        updateManager.modeStates.clear();
    }

    @Override
    public boolean isRunning() {
        Location location = lastLocation;
        WorkMode mode = WorkMode.PRIMARY;

        if (location == null) {
            PoiUpdateManager.logger.info(PoiUpdateManager.decodeString("").intern());
            return false;
        }
        // Delegates to maybeFetch for the last fix, in PRIMARY mode, with the flag set to true.
        return modeRegistry.maybeFetch(location, mode, true);
    }

    @Override
    public ArrayList<Poi> getPois() {
        // Returns an empty list until all modes are ready. Otherwise it returns a copy of the
        // PRIMARY list, so callers cannot change the store's list.
        if (!modeRegistry.isAllReady()) {
            return new ArrayList<>();
        }
        LocationStore nearbyPoiRepository = modeRegistry.modeStates.get(WorkMode.PRIMARY).locationStore;
        return new ArrayList<>(nearbyPoiRepository.pois);
    }

    @Override
    public Poi toPoi(Location location) {
        // Returns null when the modes are not ready or when no POI gets a weight. Otherwise it
        // returns the first-ranked PRIMARY POI for the location.
        if (!(modeRegistry.isAllReady())) {
            return null;
        }
        LocationStore nearbyPoiRepository = modeRegistry.modeStates.get(WorkMode.PRIMARY).locationStore;
        Map<Poi, Float> poiWeightMap = PoiWeighter.computeWeights(location, new ArrayList<>(nearbyPoiRepository.pois));

        return firstPoiEntry(poiWeightMap).first;
    }

    private void handleLocation(android.location.Location location, WorkMode mode) {
        // Recorded before any early return, so isRunning sees every handled fix, even one with no
        // POI.
        lastLocation = location;

        LOGGER.fine(decodeString(new int[]{}, 43).intern(),
                location, mode.name());

        LocationStore repo = modeRegistry.modeStates.get(mode).locationStore;
        Map<Poi, Float> poiWeightMap = PoiWeighter.computeWeights(location, new ArrayList<>(repo.pois));

        Pair<Poi, Float> entry = firstPoiEntry(poiWeightMap);
        Poi best = entry.first;
        float weight = entry.second;

        Poi cachedPoi = poiStore.poi;
        float cachedWeight = poiStore.accuracy;

        // With no POI before or after, the method returns before poiStore.update, so nothing is
        // stored or notified.
        if (cachedPoi == null && best == null) {
            return;
        }

        String bestPoi = best == null ? (decodeString(new int[]{}, 6)).intern() : best.toString();
        String cachePoi = cachedPoi==null ? (decodeString(new int[]{}, 6)).intern() : cachedPoi.toString();
        LOGGER.fine((decodeString(new int[]{}, 23)).intern() + bestPoi + (decodeString(new int[]{}, 13)).intern()
                + weight + (decodeString(new int[]{}, 9)).intern() + cachePoi + (decodeString(new int[]{}, 13)).intern()
                + cachedWeight + (decodeString(new int[]{}, 1)).intern());

        // The store already holds the new POI, weight and fix when the listeners below run.
        poiStore.update(best, weight, threshold.getTimestamp(),
                new JedAILocation(new Point(location.getLatitude(), location.getLongitude()),
                        (int) location.getAccuracy(), location.getAltitude()));

        // Cases: A then none fires exit(A); none then B fires enter(B); A then B with different
        // ids fires exit(A), then enter(B). The same id on both sides fires nothing, though the
        // new weight was stored.
        if(cachedPoi != null && best == null) {
            notifyPoiExited(location, cachedPoi);
        }

        else if (cachedPoi == null && best != null) {
            notifyPoiEntered(location, best);
        }

        else if (cachedPoi != null && best != null && cachedPoi.getId() != best.getId()) {
            notifyPoiExited(location, cachedPoi);
            notifyPoiEntered(location, best);
        }

        // else discard
    }

    @Override
    public void onLocationChanged(Location location) {

        // Fixes are dropped until every mode is ready.
        if (!modeRegistry.isAllReady()) {
            return;
        }

        WorkMode mode = WorkMode.PRIMARY;

        // When maybeFetch returns true, this fix goes no further.
        if (modeRegistry.maybeFetch(location, mode, false)) {
            return;
        }

        // Only moves that locationFilter judges significant reach handleLocation.
        if (locationFilter.isSignificantMove(location))
        {
            handleLocation(location, mode);
        }
    }

    private static int[] keyTable;
    private static int seedA;
    private static int seedB = 1;

    /**
     * Packs each pair of ints into four chars (the high and low 16 bits of each int) and runs them
     * through BlowfishCipher.processBlock with the flag set to false. It works on a copy of
     * keyTable, so the static table is unchanged. It returns the first length chars of the output.
     */
    private static String decodeString(int[] encoded, int length) {
        int ln;
        seedA = (seedB + 117) % 128;
        char[] relTable;
        if (seedA % 2 != 0) {
            relTable = new char[3];
            ln = encoded.length + 0;
        } else {
            relTable = new char[4];
            ln = encoded.length << 1;
        }
        char[] out = new char[ln];
        int[] cfg = keyTable.clone();
        for (int i = 0; i < encoded.length; i += 2) {
            seedA = (seedB + 77) % 128;
            relTable[0] = (char) (encoded[i] >> 16);
            relTable[1] = (char) encoded[i];
            relTable[2] = (char) (encoded[i + 1] >> 16);
            relTable[3] = (char) encoded[i + 1];
            BlowfishCipher.processBlock(relTable, cfg, false);
            out[i << 1] = relTable[0];
            out[(i << 1) + 1] = relTable[1];
            out[(i << 1) + 2] = relTable[2];
            out[(i << 1) + 3] = relTable[3];
        }
        return new String(out, 0, length);
    }

    /**
     * Must run before decodeString, which clones keyTable. The static initializer calls it when
     * the class loads.
     */
    static void initKeys() {
        keyTable = new int[]{};
    }

    static {
        seedB = 1;
        initKeys();
        seedB = (seedA + 115) % 128;
    }


    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Status and provider changes have no effect on POI tracking here.
        seedB = (seedA + 13) % 128;
    }

    @Override
    public void onProviderEnabled(String s) {
        seedB = (seedA + 115) % 128;
    }

    @Override
    public void onProviderDisabled(String s) {
        seedA = (seedB + 91) % 128;
    }
}
