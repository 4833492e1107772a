package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.SensorEventListener;
import android.location.LocationListener;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.config.Config;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class JedAIManager implements ConfigProvider.ConfigListener, JedAIInternalApi {

    public final StatsRecorder bridge;
    public final JobScheduler3 analytics;
    public final PreferenceStore2 prefs;
    private final JedAiDatabaseHelper database;
    private final CrashHandler exceptionHandler;
    private final LocationRecorder sensorListener;
    private final PoiTracker poiRepository;
    private final VisitReporter trackingManager;
    private final ConfigProvider listenerRegistry;
    private final ResultCallback dataStore;
    private final DevTools devTools;
    private final LocationSensorTracker broadcastManager;
    private final PoiUpdateNotifier poiUpdater;
    private final LocationEventSink listenerManager;
    private final SessionHolder serviceHolder;
    private final DeviceInfo settings;
    private final TimestampSource eventDispatcher;
    private final CollectionLifecycle timer;
    private final SchemaMigrator networkMonitor;
    private final DefaultJobFactory pipeline;
    private final CrashReportStore scheduler;
    private final PoiDao poiDao;
    private final RequestFactoryImpl locationProvider;
    private final Context context;
    private final CollectionLifecycle lifecycle;
    private boolean started = false;

    private static int[] stringKey;
    public static final JedAILogger logger;

    @Inject
    public JedAIManager(Context context,
                        JobScheduler3 bridge, CollectionLifecycle timer,
                        PreferenceStore2 prefs,
                        ResultCallback dataStore, DefaultJobFactory pipeline,
                        CrashReportStore scheduler,
                        RequestFactoryImpl locationProvider, DeviceInfo settings,
                        StatsRecorder status, CrashHandler exceptionHandler, PoiTracker poiRepository,
                        VisitReporter trackingManager,
                        PoiDao poiDao,
                        LocationEventSink gateway,
                        TimestampSource dispatcher, DevTools devTools, LocationRecorder sensorListener,
                        SchemaMigrator networkMonitor, PoiUpdateNotifier poiUpdater,
                        ConfigProvider listenerRegistry,
                        LocationSensorTracker broadcastManager, SessionHolder serviceHolder,
                        JedAiDatabaseHelper databaseHelper, CollectionLifecycle lifecycle) {
        this.context = context;
        this.dataStore = dataStore;
        this.pipeline = pipeline;
        this.scheduler = scheduler;
        this.locationProvider = locationProvider;
        this.settings = settings;
        this.poiRepository = poiRepository;
        this.trackingManager = trackingManager;
        this.poiDao = poiDao;
        this.devTools = devTools;
        this.eventDispatcher = dispatcher;
        this.sensorListener = sensorListener;
        this.networkMonitor = networkMonitor;
        this.poiUpdater = poiUpdater;
        this.listenerRegistry = listenerRegistry;
        this.broadcastManager = broadcastManager;
        this.serviceHolder = serviceHolder;
        this.database = databaseHelper;
        this.lifecycle = lifecycle;
        logger.info(decodeString(new int[0], 38).intern(), settings.getDeviceModel());
        this.analytics = bridge;
        this.timer = timer;
        this.prefs = prefs;
        this.bridge = status;
        this.exceptionHandler = exceptionHandler;
        this.listenerManager = gateway;
    }

    @Override
    public void start() {
        logger.info(decodeString(new int[0], 13).intern());
        this.prefs.setEnabled(true);
        initialize();
    }

    @Override
    public void stop() {
        if (this.started) {
            logger.info(decodeString(new int[0], 12).intern());
            this.prefs.setEnabled(false);
            this.started = false;
            this.timer.stop();
            this.analytics.cancel();
            this.lifecycle.stop();
            LocationSensorTracker tracker = this.broadcastManager;
            LocationSensorTracker.logger.info(LocationSensorTracker.decodeString(30, 796, '\0').intern());
            if (tracker.isReadyToTrack()) {
                Task<Void> task = tracker.fusedLocationClient.removeActivityTransitionUpdates(tracker.transitionIntent);
                task.addOnSuccessListener(new CancelOnSuccessListener(tracker));
                task.addOnFailureListener(new FailureLogger(tracker));
            } else {
                LocationSensorTracker.logger.info(LocationSensorTracker.decodeString(85, 680, '\0').intern());
            }
            tracker.context.unregisterReceiver(tracker.transitionReceiver);
            tracker.wakeupScheduler.enqueue(tracker);
            tracker.locationUpdateScheduler.unregisterSensorListener(tracker.sensorListener);
            tracker.locationUpdateScheduler.removeFusedLocationUpdates(tracker.locationListener);
            tracker.locationUpdateScheduler.removeGpsLocationUpdates(tracker.locationListener);
            tracker.locationSource.setCallback(null);
            this.listenerRegistry.removeListener(this);
            this.dataStore.setJobFactory(null);
            this.scheduler.setRequestFactory(null);
            this.scheduler.disable(decodeString(new int[0], 22).intern());
            this.listenerManager.flush();
            this.poiRepository.reset();
            VisitReporter visitReporter = this.trackingManager;
            visitReporter.listener.start();
            visitReporter.listener.removeCallback(visitReporter);
            Thread.setDefaultUncaughtExceptionHandler(this.exceptionHandler.defaultHandler);
            LocationRecorder recorder = this.sensorListener;
            recorder.sensors.unregisterSensorListener((SensorEventListener) recorder);
            recorder.sensors.removeFusedLocationUpdates((LocationListener) recorder);
            recorder.sensors.removeGpsLocationUpdates((LocationListener) recorder);
        }
    }

    @Override
    public void registerEvents(JedAIEventListener gatewayListener, EventConfig eventConfig) {
        this.listenerManager.addListenerWithConfig(gatewayListener, eventConfig);
    }

    @Override
    public void unregisterEvents(JedAIEventListener gatewayListener) {
        this.listenerManager.addListener(gatewayListener);
    }

    @Override
    public DevTools getDevTools() {
        return this.devTools;
    }

    public final void initialize() {
        if (this.started) {
            return;
        }
        logger.info(decodeString(new int[0], 17).intern());
        boolean allowed = this.prefs.preferences.getBoolean(
                PreferenceStore2.decodeString((short) 0, (byte) -62, -21, -882178902, 2029971480).intern(), false);
        if (!allowed) {
            logger.warning(decodeString(new int[0], 44).intern());
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(this.exceptionHandler.handler);
        this.listenerRegistry.start();
        this.listenerRegistry.addListener(this);
        this.sensorListener.registerListeners();
        this.dataStore.setJobFactory(this.pipeline);
        this.scheduler.setRequestFactory(this.locationProvider);
        onConfigChanged(this.listenerRegistry.getConfig());
        this.poiRepository.start();
        this.listenerManager.stopTracking();
        this.networkMonitor.checkSchemaVersion();
        this.networkMonitor.storeVersionPreference();
        this.broadcastManager.start();
        this.lifecycle.start();
        this.timer.start();
        this.analytics.flush();
        this.started = true;
    }

    @Override
    public List<Poi> getPoiList() {
        return new ArrayList(this.poiRepository.getPois());
    }

    @Override
    public boolean refreshPoiDB(JedAIApi.Callback callback) {
        if (!this.started) {
            return false;
        }
        PoiUpdateNotifier notifier = this.poiUpdater;
        PoiUpdateNotifier.logger.fine(PoiUpdateNotifier.decode(new int[0], "", false).intern());
        notifier.callbacks.add(new WeakReference<>(callback));
        // only the first pending callback starts a refresh
        if (notifier.callbacks.size() == 1) {
            notifier.worker.execute(notifier.refreshTask);
        }
        return this.poiRepository.isRunning();
    }

    @Override
    public void updateAssociatedPoi(long siteId, Poi associatedPoi) {
        if (associatedPoi != null && siteId >= 1) {
            SQLiteDatabase database = this.poiDao.databaseHelper.openWritableDatabase();
            if (database == null) {
                PoiDao.logger.warning(PoiDao.decodeString('\u50b3', 0, 32).intern());
                return;
            }
            Poi oldPoi = PoiDao.findPoi(database, siteId);
            PoiDao.logger.fine(PoiDao.decodeString('\u0000', 121, 72).intern(), Long.valueOf(siteId), oldPoi, associatedPoi);
            try {
                database.beginTransaction();
                if (PoiDao.savePoi(database, associatedPoi)) {
                    ContentValues values = new ContentValues(1);
                    values.put(PoiDao.decodeString('\u0000', 193, 5).intern(), Long.valueOf(associatedPoi.getId()));
                    values.put(PoiDao.decodeString('\u0000', 198, 16).intern(), Integer.valueOf(associatedPoi.getAlgorithmType()));
                    if (database.update(PoiDao.decodeString('\u0000', 32, 5).intern(), values, PoiDao.decodeString('\u0000', 214, 5).intern(), new String[]{String.valueOf(siteId)}) != 0) {
                        database.setTransactionSuccessful();
                    } else {
                        PoiDao.logger.error(PoiDao.decodeString('\u5352', 219, 49).intern(), Long.valueOf(siteId));
                    }
                }
            } catch (Exception e) {
                PoiDao.logger.error(e, PoiDao.decodeString('\u0000', 268, 38).intern());
            } finally {
                database.endTransaction();
            }
        }
    }

    @Override
    public String getVersion() {
        return this.settings.getDeviceModel();
    }

    @Override
    public SQLiteDatabase getJedAIDb() {
        return this.database.openReadableDatabase();
    }

    @Override
    public final void onConfigChanged(Config config) {
        if (config.operational.tracking.enabled) {
            this.bridge.start();
        } else {
            this.bridge.reset();
        }
        if (!(config.operational.tracking.enabled && config.operational.tracking.report.enabled)) {
            this.scheduler.disable(decodeString(new int[0], 22).intern());
        } else {
            this.scheduler.enable(decodeString(new int[0], 22).intern());
        }
        if (!config.operational.visits.enabled) {
            VisitReporter visitReporter = this.trackingManager;
            visitReporter.listener.start();
            visitReporter.listener.removeCallback(visitReporter);
            return;
        }
        VisitReporter visitReporter = this.trackingManager;
        visitReporter.listener.addCallback(visitReporter);
        visitReporter.listener.setInterval(60000L);
    }

    public static String decodeString(int[] encoded, int length) {
        char[] block = new char[4];
        char[] decoded = new char[(encoded.length << 1)];
        int[] key = (int[]) stringKey.clone();
        int index = 0;
        while (index < encoded.length) {
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            int next = index + 1;
            block[2] = (char) (encoded[next] >> 16);
            block[3] = (char) encoded[next];
            BlowfishCipher.processBlock(block, key, false);
            int offset = index << 1;
            decoded[offset] = block[0];
            decoded[offset + 1] = block[1];
            decoded[offset + 2] = block[2];
            decoded[offset + 3] = block[3];
            index += 2;
        }
        return new String(decoded, 0, length);
    }

    static {
        initStringKey();
    }

    static void initStringKey() {
        stringKey = new int[]{};
    }

    static {
        logger = JedAILogger.getLogger(JedAIManager.class.getName());
    }

    @Override
    public void setInternal(Map<String, Object> internalProps) {
        // do nothing
    }
}
