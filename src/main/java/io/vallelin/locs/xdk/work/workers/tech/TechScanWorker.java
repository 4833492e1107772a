package io.vallelin.locs.xdk.work.workers.tech;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Base64;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.vallelin.a.btclassic.DeviceRssi;
import io.vallelin.b.config.AndroidConfig;
import io.vallelin.countries.ConfigLoader;
import io.vallelin.countries.SdkConfigKt;
import io.vallelin.locs.xdk.work.a.WorkPhase;
import io.vallelin.model.transport.TransportType;
import io.vallelin.network.NetworkService;
import io.vallelin.network.ble.BleScanData;
import io.vallelin.network2.NetworkClient;
import io.vallelin.observation.Observation;
import io.vallelin.observation.ObservationRequest;
import io.vallelin.observation.Signal;
import io.vallelin.persistence.AppDatabase;
import io.vallelin.persistence.dao.RunDao;
import io.vallelin.persistence.dao.TechSignalDao;
import io.vallelin.persistence.dao.WorkReportDao;
import io.vallelin.persistence.entity.LocXEntity;
import io.vallelin.persistence.entity.WorkReportEntity;
import io.vallelin.persistence.entity.XTechSignalEntity;
import io.vallelin.xlog.XLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * One run of a tech-signal phase. COLLECT scans BLE and Bluetooth classic for the configured time,
 * within the per-hour caps kept in work_report, and stores what it saw against the latest
 * location. WR_SEND sends the signals of the latest location to the wireless registry and deletes
 * them once accepted.
 */
public final class TechScanWorker {
    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    @NotNull private final NetworkService networkService;
    @NotNull private final TechSchedulers schedulers;
    @NotNull private final AndroidConfig config;
    @NotNull private final TechSignalDao techSignalDao;
    @NotNull private final WorkReportDao workReportDao;
    @NotNull private final RunDao locationDao;
    private final long scanDurationSeconds;
    private final int techQueryLimit;
    @NotNull private final TechSignalWorkerState state;
    @NotNull private final NetworkClient networkClient;

    public TechScanWorker(@NotNull NetworkService networkService, @NotNull TechSchedulers schedulers,
                          @NotNull AndroidConfig config, @NotNull TechSignalDao techSignalDao,
                          @NotNull WorkReportDao workReportDao, @NotNull RunDao locationDao,
                          long scanDurationSeconds, int techQueryLimit,
                          @NotNull TechSignalWorkerState state, @NotNull NetworkClient networkClient) {
        this.networkService = networkService;
        this.schedulers = schedulers;
        this.config = config;
        this.techSignalDao = techSignalDao;
        this.workReportDao = workReportDao;
        this.locationDao = locationDao;
        this.scanDurationSeconds = scanDurationSeconds;
        this.techQueryLimit = techQueryLimit;
        this.state = state;
        this.networkClient = networkClient;
    }

    /**
     * Kotlin default-argument bridge. Mask bits 4 to 512 take, in order: the scanners of the
     * context, io schedulers, the stored config, the three DAOs of the database, and the config's
     * scan duration and tech query limit.
     */
    public TechScanWorker(Context context, AppDatabase database, NetworkService networkService,
                          TechSchedulers schedulers, AndroidConfig config, TechSignalDao techSignalDao,
                          WorkReportDao workReportDao, RunDao locationDao, Long scanDurationSeconds, Integer techQueryLimit,
                          TechSignalWorkerState state, NetworkClient networkClient, int mask,
                          DefaultConstructorMarker marker) {
        this((mask & 4) != 0 ? NetworkService.getInstance(context) : networkService,
                (mask & 8) != 0 ? new TechSchedulers(Schedulers.io(), Schedulers.io(), Schedulers.io(), Schedulers.io()) : schedulers,
                (mask & 16) != 0 ? ConfigLoader.INSTANCE.loadConfig(context).getAndroid() : config,
                (mask & 32) != 0 ? database.getTaskDao() : techSignalDao,
                (mask & 64) != 0 ? database.getSessionDao() : workReportDao,
                (mask & 128) != 0 ? database.getEntityDao() : locationDao,
                (mask & 256) != 0 ? ConfigLoader.INSTANCE.loadConfig(context).getAndroid().getWrScanDurationSeconds() : scanDurationSeconds,
                (mask & 512) != 0 ? ConfigLoader.INSTANCE.loadConfig(context).getAndroid().getTechQueryLimit() : techQueryLimit,
                state, networkClient);
    }

    /**
     * Runs the phase; true when a BLE scan was within its cap (COLLECT) or the registry accepted
     * the signals (WR_SEND).
     */
    public boolean isBleScanAccepted(@NotNull WorkPhase phase) {
        state.setEntity(locationDao.getLatest());
        return phase == WorkPhase.COLLECT ? collect() : send();
    }

    private boolean collect() {
        state.setShouldBleScan(accept(state.getBleTag(), config.getBleScanMaxPerHour()));
        state.setShouldBluetoothScan(accept(state.getBluetoothTag(), config.getBtScanMaxPerHour()));
        if (!state.getShouldBleScan() && !state.getShouldBluetoothScan()) {
            XLog.info("tech scan skipped, hourly caps reached");
            return false;
        }
        LocXEntity location = state.getEntity();
        final Long locAt = location != null ? location.locAt : null;
        List<Observable<XTechSignalEntity>> scans = new ArrayList<>();
        if (state.getShouldBleScan()) {
            state.setBleScanning(true);
            scans.add(networkService.getSessionManager().results()
                    .subscribeOn(schedulers.getBleSubscribe()).observeOn(schedulers.getBleObserve())
                    .map(new Function<BleScanData, XTechSignalEntity>() {
                        @Override
                        public XTechSignalEntity apply(BleScanData data) {
                            byte[] bytes = data.getScanRecordBytes();
                            return signal(data.getDevice(), data.getRssi(), TransportType.ble, locAt,
                                    bytes != null && config.shouldAddScanRecord() ? Base64.encodeToString(bytes, Base64.NO_WRAP) : null);
                        }
                    }));
        }
        if (state.getShouldBluetoothScan()) {
            state.setBluetoothScanning(true);
            scans.add(networkService.getApiClient().results()
                    .subscribeOn(schedulers.getBtClassicSubscribe()).observeOn(schedulers.getBtClassicObserve())
                    .map(new Function<DeviceRssi, XTechSignalEntity>() {
                        @Override
                        public XTechSignalEntity apply(DeviceRssi found) {
                            return signal(found.getDevice(), found.getRssi(), TransportType.bluetooth, locAt, null);
                        }
                    }));
        }
        state.setStartScanTime(System.currentTimeMillis());
        List<Observable<XTechSignalEntity>> bounded = new ArrayList<>();
        for (Observable<XTechSignalEntity> scan : scans) {
            // A scanner that fails (radio off) ends its own stream only.
            bounded.add(scan.take(scanDurationSeconds, TimeUnit.SECONDS)
                    .onErrorResumeNext(Observable.<XTechSignalEntity>empty()));
        }
        Observable.merge(bounded).blockingForEach(new Consumer<XTechSignalEntity>() {
            @Override
            public void accept(XTechSignalEntity signal) {
                state.getTechSignalEntities().add(signal);
            }
        });
        state.setBleScanning(false);
        state.setBluetoothScanning(false);
        techSignalDao.insert(new ArrayList<>(state.getTechSignalEntities()));
        XLog.debug("tech scan stored " + state.getTechSignalEntities().size() + " signals, " + state);
        return state.getShouldBleScan();
    }

    private boolean send() {
        LocXEntity location = state.getEntity();
        if (location == null || location.locAt == null) {
            return false;
        }
        List<XTechSignalEntity> stored = techSignalDao.getByLocAt(location.locAt, techQueryLimit);
        if (stored.isEmpty()) {
            return false;
        }
        List<Signal> observed = new ArrayList<>();
        for (XTechSignalEntity entity : stored) {
            observed.add(new Signal(entity.mac, entity.name, entity.tech, entity.rssi));
        }
        Observation observation = new Observation("", location.lat, location.lng,
                SdkConfigKt.getBaseVersionName(), observed);
        observation.setTimepoint(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(location.locAt)));
        try {
            if (networkClient.getUploadService().send(new ObservationRequest(Collections.singletonList(observation)))) {
                techSignalDao.delete(stored);
                return true;
            }
        } catch (RuntimeException e) {
            XLog.logException(e);
        }
        return false;
    }

    /**
     * True, and the run recorded, when the tag ran fewer than max times in the last hour.
     */
    private boolean accept(String tag, int max) {
        long now = System.currentTimeMillis();
        if (workReportDao.getByTagInRange(tag, now - HOUR_MILLIS, now + 1, max).size() >= max) {
            return false;
        }
        workReportDao.insert(new WorkReportEntity(now, tag));
        return true;
    }

    @SuppressLint("MissingPermission")
    private static XTechSignalEntity signal(BluetoothDevice device, int rssi, TransportType tech,
                                            Long locAt, String scanRecord) {
        XTechSignalEntity entity = new XTechSignalEntity();
        entity.mac = device != null ? device.getAddress() : null;
        entity.name = device != null ? device.getName() : null;
        entity.time = System.currentTimeMillis();
        entity.tech = tech.name();
        entity.rssi = rssi;
        entity.locAt = locAt;
        entity.scanRecord = scanRecord;
        return entity;
    }
}
