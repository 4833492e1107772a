package com.sysator.common.services.startup;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evernote.android.job.JobManager;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.automotive.persistence.TripStore;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.alerts.AlertsService;
import com.sysator.common.services.analytics.AnalyticsHook;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.apkupdate.ApkDownloadTask;
import com.sysator.common.services.appcontext.AppContextAware;
import com.sysator.common.services.batch.BatchLifecycle;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.adspoi.AdsPoiCallback;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.localepa.LocalEpaRegistry;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.mapclient.MapClientSource;
import com.sysator.common.services.notification.NotificationHelper;
import com.sysator.common.services.remoteconfig.RemoteConfigApi;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.routing.Lifecycle;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.routing.RouteDataSource;
import com.sysator.common.services.routing.Startable;
import com.sysator.common.services.share.ShareLinkService;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.common.services.support.SupportService;
import com.sysator.common.services.tracking.TrackingService;
import com.sysator.common.services.tracking.XModeManager;
import com.sysator.config.AppSettings;
import com.sysator.config.ResourceReader;
import com.sysator.cor3.client.MessageSender;
import com.sysator.libmi9.cor3.Cor3Jni;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.image_loader.ImageLoader;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * Boots the navigation core: storage, the core itself over its message channel, the bundled base
 * maps, the fonts and the map, then starts the services nothing else asks for. Runs once on a
 * background thread; retry() runs it again after a failure.
 */
public class StartupService implements StartupController {

    private static final String TAG = "AppBoot";

    @Inject AnalyticsSink analyticsSink;
    @Inject MessageSender messageSender;
    @Inject SearchRepository searchRepository;
    @Inject CameraController cameraController;
    @Inject MapClientSource mapClientSource;
    @Inject Context context;
    @Inject FavoritesService favoritesService;
    @Inject RecentsRepository recentsRepository;
    @Inject AlertsService alertsService;
    @Inject SearchService searchService;
    @Inject RouteController routeController;
    @Inject VoiceCatalog voiceCatalog;
    @Inject FontService fontService;
    @Inject TrafficLayerController trafficLayerController;
    @Inject LocationController locationController;
    @Inject ActivityManager activityManager;
    @Inject RendererController rendererController;
    @Inject AppEnvironment appEnvironment;
    @Inject Lifecycle lifecycle;
    @Inject AssetRepository assetRepository;
    @Inject ImageLoader imageLoader;
    @Inject AppSettings appSettings;
    @Inject ResourceReader resourceReader;
    @Inject LicenseManager licenseManager;
    @Inject NavigationObserver navigationObserver;
    @Inject AdvertisementService advertisementService;
    @Inject RemoteConfigApi remoteConfigApi;
    @Inject SupportService supportService;
    @Inject AppContextAware appContextAware;
    @Inject BatchLifecycle batchLifecycle;
    @Inject LocatorService locatorService;
    @Inject JobManager jobManager;
    @Inject ShareLinkService shareLinkService;
    @Inject TrackingService trackingService;
    @Inject XModeManager xModeManager;
    @Inject ApkDownloadTask apkDownloadTask;
    @Inject RouteDataSource routeDataSource;
    @Inject AnalyticsHook analyticsHook;
    @Inject Startable routeSoundAnnouncer;
    @Inject NotificationHelper notificationHelper;
    @Inject TripStore tripStore;
    @Inject SpeechSynthesizer speechSynthesizer;
    @Inject AdsPoiCallback adsPoiCallback;

    private final BehaviorProcessor<Boolean> ready = BehaviorProcessor.createDefault(false);

    /**
     * Replays the result of the current attempt to every subscriber; retry() starts a new one.
     */
    private volatile ReplaySubject<StartupResult> result = ReplaySubject.create();

    /**
     * The core and its message threads can be started once per process only.
     */
    private boolean coreStarted;

    private boolean servicesStarted;

    private boolean observerStarted;

    private boolean licensingStarted;

    private boolean mapAttached;

    private boolean running;

    @Override
    public void init(App2 app) {
        app.inject(this);
        analyticsSink.initialize(context);
        // The location SDKs follow the user's consent from the first moment.
        xModeManager.refreshTracking();
        // without the packs in the APK the start waits for the expansion files, whose screen proceeds
        if (resourceReader.getBoolean(R.bool.moca_android_bundle_in_apk)) {
            start();
        }
    }

    @Override
    public rx.Single<StartupResult> getResult() {
        return RxBridge.toV1Single2(result.firstOrError());
    }

    @Override
    public boolean isReady() {
        return ready.getValue();
    }

    @Override
    public Flowable<Boolean> readyState() {
        return ready;
    }

    @Override
    public synchronized void retry() {
        if (running || isReady()) {
            return;
        }
        result = ReplaySubject.create();
        start();
    }

    @Override
    public synchronized void proceed() {
        if (!running && !result.hasValue()) {
            start();
        } else {
            retry();
        }
    }

    private synchronized void start() {
        running = true;
        Schedulers.io().scheduleDirect(this::boot);
    }

    private void boot() {
        ReplaySubject<StartupResult> attempt = result;
        StartupResult outcome;
        try {
            outcome = runSteps();
        } catch (RuntimeException e) {
            Log.e(TAG, "start up failed", e);
            outcome = new StartupResult(1, StartupError.FATAL_ERROR, e.getMessage());
        }
        synchronized (this) {
            running = false;
        }
        ready.onNext(outcome.success);
        attempt.onNext(outcome);
        attempt.onComplete();
    }

    private StartupResult runSteps() {
        File storage = context.getExternalFilesDir(null);
        if (storage == null) {
            return new StartupResult(2, StartupError.EXTERNAL_STORAGE_UNAVAILABLE, "no external storage");
        }
        if (!coreStarted) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            boolean initialized = Cor3Jni.nativeInit(storage.getAbsolutePath(), metrics.widthPixels, true,
                    metrics.heightPixels, (Cor3Jni.Cor3MuxJniCallback) messageSender, rendererController::notifyFrameCallback);
            if (!initialized || !messageSender.isConnected()) {
                return new StartupResult(3, StartupError.COR3_INITIALIZE_ERROR, "navigation core did not start");
            }
            coreStarted = true;
        }
        if (!licensingStarted) {
            // the licensing library opens on the core's data folder, where its licence file lives;
            // licence queries (the flow's refresh among them) wait until it has
            if (!licenseManager.hasProduct(storage.getAbsolutePath())) {
                return new StartupResult(7, StartupError.UNABLE_TO_LOAD_LIBRARIES, "licensing library did not start");
            }
            licensingStarted = true;
        }
        if (!assetRepository.loadEpas(LocalEpaRegistry.localEpas)) {
            return new StartupResult(4, StartupError.UNABLE_TO_LOAD_BASE_MAPS, "base maps not loaded");
        }
        if (!registerFonts()) {
            return new StartupResult(5, StartupError.UNABLE_TO_LOAD_FONTS, "fonts not loaded");
        }
        if (!observerStarted) {
            // the map's navigation layer takes the monitor the observer creates on start
            navigationObserver.start(speechSynthesizer);
            observerStarted = true;
        }
        try {
            cameraController.resetMap();
        } catch (RuntimeException e) {
            return new StartupResult(6, StartupError.UNABLE_TO_CREATE_MAP, e.getMessage());
        }
        if (!mapAttached) {
            // the renderer hands the surface size to the new map; routing takes the map's monitor
            rendererController.attachMapObject(cameraController);
            routeController.reset();
            mapAttached = true;
        }
        rendererController.onCor3BasicSetup();
        startServices();
        Log.d(TAG, "navigation core ready");
        return new StartupResult();
    }

    /**
     * All fonts bundled with the app form one group.
     */
    private boolean registerFonts() {
        try {
            Map<String, String> fonts = assetRepository.getFonts();
            List<String> names = new ArrayList<>(fonts.keySet());
            Collections.sort(names);
            return fontService.registerFonts(new JSONArray().put(new JSONArray(names)), fonts);
        } catch (Exception e) {
            Log.e(TAG, "fonts", e);
            return false;
        }
    }

    private void startServices() {
        if (servicesStarted) {
            return;
        }
        servicesStarted = true;
        locationController.start();
        // the locator list and the voices (over the bundled instructions pack) load once the map is up
        locatorService.refresh();
        voiceCatalog.isReady(context);
        // searches wait on the repository's setup steps, which need the core up
        searchRepository.start();
        favoritesService.refresh();
        recentsRepository.syncHistory();
        routeSoundAnnouncer.start();
        // the online POIs follow the map's camera from now on
        adsPoiCallback.onResult();
        tripStore.clear();
        remoteConfigApi.refresh();
        advertisementService.refresh();
        supportService.onSessionStart();
        trackingService.initialize();
        shareLinkService.register();
        fontService.preloadFonts();
        // a newer APK, where the build looks for one, is fetched while the app runs
        apkDownloadTask.start();
    }
}
