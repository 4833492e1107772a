/*
 * Builds the application's object graph: each provide method constructs one service from the
 * services passed in as parameters, so the parameter lists decide which objects must exist before
 * which. Methods marked @Singleton yield one shared instance per injector, while the unmarked ones
 * (the system-service getters, the main activity class and the DeepLinkHandler) are unscoped.
 * Configuration enters from AppConfig, from ResourceReader flags and values, and from
 * AppPreferences, and several providers use it to pick an implementation or return null. The main
 * shared hubs are one ServiceSet over one MessageSender, an AnalyticsSink that fans out to the
 * enabled trackers, and the LocationController, NavigationObserver and CameraController used by
 * routing, maps and search.
 */
package com.sysator.app.di;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evernote.android.job.JobManager;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.automotive.persistence.PersistentTripStore;
import com.sysator.automotive.persistence.TripStore;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.intents.NavigationServiceImpl;
import com.sysator.common.intents.PermissionManager;
import com.sysator.common.intents.PermissionObserver;
import com.sysator.common.intents.ShareService;
import com.sysator.common.intents.ShareServiceImpl;
import com.sysator.common.contact.ContactsSearchProvider;
import com.sysator.common.venues.FoursquareProvider;
import com.sysator.common.connectors.geocoder.GeocoderSearchProvider;
import com.sysator.common.yelp.YelpSearchProvider;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.NetworkStateMonitor;
import com.sysator.common.services.PointSelectionController;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.account.DefaultAccountManager;
import com.sysator.common.services.adspoi.AdsPoiCallback;
import com.sysator.common.services.adspoi.AdsPoiService;
import com.sysator.common.services.adspoi.AdsPoiServiceImpl;
import com.sysator.common.services.adspoi.AdsPoisSearchService;
import com.sysator.common.services.advertisement.AdControllerFactory;
import com.sysator.common.services.advertisement.AdManager;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.advertisement.DefaultAdControllerFactory;
import com.sysator.common.services.alerts.AlertsService;
import com.sysator.common.services.alerts.AlertsServiceImpl;
import com.sysator.common.services.analytics.AdsPoisTracker;
import com.sysator.common.services.analytics.AnalyticsHook;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.analytics.CrashlyticsTracker;
import com.sysator.common.services.analytics.FirebaseTracker;
import com.sysator.common.services.analytics.GoogleAnalyticsService;
import com.sysator.common.services.analytics.LeadTracker;
import com.sysator.common.services.analytics.ListingActionTagger;
import com.sysator.common.services.analytics.LocationTagger;
import com.sysator.common.services.analytics.MulticastTagger;
import com.sysator.common.services.analytics.Tagger;
import com.sysator.common.services.apkupdate.ApkDownloadTask;
import com.sysator.common.services.apkupdate.ApkUpdateManager;
import com.sysator.common.services.apkupdate.ApkUpdateRepository;
import com.sysator.common.services.apkupdate.ApkUpdateService;
import com.sysator.common.services.apkupdate.EmptyApkUpdateSource;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.api.ApiServiceImpl;
import com.sysator.common.services.localepa.ApkAssetRepository;
import com.sysator.common.services.localepa.LocalEpaRegistry;
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.batch.BatchLifecycle;
import com.sysator.common.services.batch.BatchManager;
import com.sysator.common.services.screen.ScreenBrightnessController;
import com.sysator.common.services.screen.UserActionListener;
import com.sysator.common.services.place.CategoryMapper;
import com.sysator.common.services.place.SearchResultMarker;
import com.sysator.common.services.search2.CountryMapSearchService;
import com.sysator.common.services.search2.SearchSource;
import com.sysator.common.services.deeplink.DeepLinkHandler;
import com.sysator.common.services.deeplink.DeepLinkListener;
import com.sysator.common.services.deeplink.IntentHandler;
import com.sysator.common.services.identity.AndroidDeviceIds;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.identity.SdCardIdFallbackProvider;
import com.sysator.common.services.identity.SdCardIdProvider;
import com.sysator.common.services.appcontext.AppContextAware;
import com.sysator.common.services.eniro.EniroSearchService;
import com.sysator.common.services.eniro.EniroSearchServiceImpl;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.aj.DefaultAppEnvironment;
import com.sysator.common.services.extension_files.ExtensionFileManager;
import com.sysator.common.services.extension_files.ExtensionFilesManager;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.favorites.FavouritesService;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.common.services.text.DistanceTimeFormatter;
import com.sysator.common.services.text.ImperialCountryDetector;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.common.services.text.SystemLocaleProvider;
import com.sysator.common.services.text.SystemTimeSource;
import com.sysator.common.services.text.TimeSource;
import com.sysator.common.services.text.UnitSystemSource;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.DefaultClientFactory;
import com.sysator.common.services.client.OkHttpClientFactory;
import com.sysator.common.services.index.DefaultIndexApi;
import com.sysator.common.services.index.IndexApi;
import com.sysator.common.services.jobs.AppJobCreator;
import com.sysator.common.services.download.InstallManager;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.lane.DefaultLaneProvider;
import com.sysator.common.services.lane.LaneProvider;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.licensing2.LicensingManager;
import com.sysator.common.services.licensing2.LicensingService;
import com.sysator.common.services.licensing2.LicensingServiceImpl;
import com.sysator.common.services.licensing2.LicensingV2ToV1Adapter;
import com.sysator.common.services.licensing2.ProductOfferService;
import com.sysator.common.services.location.GpsEnabledChecker;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationControllerImpl;
import com.sysator.common.services.location.LocationLog;
import com.sysator.common.services.location.LocationLogFile;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.location.OrientationSensor;
import com.sysator.common.services.location.RxLocationAdapter;
import com.sysator.common.services.location2.FallbackLocationProvider;
import com.sysator.common.services.location2.FusedLocationProvider;
import com.sysator.common.services.location2.LocationProvider2;
import com.sysator.common.services.location2.PlatformLocationProvider;
import com.sysator.common.services.locator.DefaultLocatorService;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.listeners.LocationFetcher;
import com.sysator.common.services.listeners.LocationProviderChain;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.fonts.FontServiceImpl;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.map.DefaultCameraModePresets;
import com.sysator.common.services.map.MapViewController;
import com.sysator.common.services.map.ViewCenterPoint;
import com.sysator.common.services.routing.ItineraryManager;
import com.sysator.common.services.routing.Lifecycle;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.NavigationObserverImpl;
import com.sysator.common.services.routing.ProbeUploader;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.routing.RouteDataSource;
import com.sysator.common.services.routing.RouteSoundAnnouncer;
import com.sysator.common.services.routing.SignpostContentProvider;
import com.sysator.common.services.routing.Startable;
import com.sysator.common.services.rendering.GlRendererImpl;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.cor3.search.CountryCodeProvider;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.cor3.search.SearchServiceImpl;
import com.sysator.common.services.search.SearchListener;
import com.sysator.common.services.search.SearchPresenter;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.licensing.TrafficLayerPresenter;
import com.sysator.common.services.licensing.TrafficWarningPresenter;
import com.sysator.common.services.mapclient.DefaultMapClientSource;
import com.sysator.common.services.mapclient.MapClientSource;
import com.sysator.common.services.billing.StoreConnector;
import com.sysator.common.services.billing.StoreConnectorImpl;
import com.sysator.common.services.notification.AndroidNotificationHelper;
import com.sysator.common.services.notification.BackgroundDownloadsAndroidService;
import com.sysator.common.services.notification.BackgroundNavigationAndroidService;
import com.sysator.common.services.notification.NavigationServiceController;
import com.sysator.common.services.notification.NavigationStopper;
import com.sysator.common.services.notification.NotificationHelper;
import com.sysator.common.services.login.NoOpAccountAuthService;
import com.sysator.common.services.login.AccountAuthService;
import com.sysator.common.services.properties.EpaPropertyReader;
import com.sysator.common.services.properties.PropertyReader;
import com.sysator.common.services.push.BatchPushTokenProvider;
import com.sysator.common.services.push.PushTokenProvider;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.history.RecentsStore;
import com.sysator.common.services.remoteconfig.RemoteConfigApi;
import com.sysator.common.services.remoteconfig.RemoteConfigManager;
import com.sysator.common.services.discovery.ConnectorProvider;
import com.sysator.common.services.discovery.DefaultSearchService;
import com.sysator.common.services.discovery.DiscoveryConnectorProvider;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.share.BranchShareLinkService;
import com.sysator.common.services.share.ShareLinkService;
import com.sysator.common.services.speech.AndroidTtsEngine;
import com.sysator.common.services.speech.AudioFocusHelper;
import com.sysator.common.services.speech.AudioPlayLoop;
import com.sysator.common.services.speech.NavigationSoundService;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.TtsEngine;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.common.services.speech.VoiceManager;
import com.sysator.common.services.startup.SkipUpdateStartupTask;
import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.startup.StartupFlow;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.common.services.startup.StartupService;
import com.sysator.common.services.startup.StartupTask;
import com.sysator.common.services.catalog.CatalogService;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.support.HelpCenterService;
import com.sysator.common.services.support.SupportService;
import com.sysator.common.services.support.SupportServiceImpl;
import com.sysator.common.services.support.ZendeskHelpService;
import com.sysator.common.services.tracking.FenronorSdkService;
import com.sysator.common.services.tracking.TrackingService;
import com.sysator.common.services.tracking.XModeManager;
import com.sysator.common.services.tracking.XModeManagerImpl;
import com.sysator.common.services.updates.UpdateService;
import com.sysator.common.services.updates.UpdateServiceImpl;
import com.sysator.config.AppConfig;
import com.sysator.config.AppResourceReader;
import com.sysator.config.AppSettings;
import com.sysator.config.AppSettingsImpl;
import com.sysator.config.ResourceAppConfig;
import com.sysator.config.ResourceReader;
import com.sysator.cor3.services.DefaultServiceSet;
import com.sysator.cor3.services.ServiceSet;
import com.sysator.cor3.client.Cor3MuxDispatcher;
import com.sysator.cor3.client.MessageSender;
import com.sysator.signature.RsaSignatureVerifier;
import com.sysator.signature.SignatureVerifier;
import com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopJni;
import com.sysator.libmi9.liblicensing.LibLicensingMi9;
import com.sysator.libmi9.liblicensing.LicensingApi;
import com.sysator.preference.AppPreferences;
import com.sysator.preference.PersistentPreferences;
import com.sysator.ui.common.fragments.DensityController;
import com.sysator.ui.common.fragments.DrawerView;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NavigationDrawerController;
import com.sysator.ui.common.fragments.NavigatorImpl;
import com.sysator.ui.image_loader.ImageLoader;
import com.sysator.ui.main_activity.MainActivity;
import com.sysator.reactive.rxutils.RxBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Provider methods take all their inputs as parameters, so an injector resolves each argument from
 * another provider in this class before calling the method. Reading a parameter list therefore
 * tells a maintainer which services are built first. Adding a parameter to a singleton provider
 * can pull a whole chain of other singletons into existence earlier than before.
 */
public class ApplicationModule {

    /**
     * The single App2 instance handed in at construction. It backs both the Context binding and
     * the App2 binding, so any service given a Context here receives this application object
     * rather than an activity.
     */
    private final App2 app;

    public ApplicationModule(App2 app) {
        this.app = app;
    }

    /**
     * Returning App2 as Context compiles only because App2 is a Context subtype. The Context
     * parameters below, from NetworkStateMonitor to the system-service getters, receive this
     * application object.
     */
    @Singleton Context provideContext() {
        return app;
    }

    /**
     * Same object as provideContext, exposed under its own type for consumers such as
     * AndroidDeviceIds, ScreenBrightnessController, BatchManager and SupportServiceImpl that ask
     * for App2 itself.
     */
    @Singleton App2 provideApplication() {
        return app;
    }

    /**
     * Binds AppSettings to one AppSettingsImpl, which the camera, speech, traffic, favourites,
     * locator, voice and power-save providers below all read setting streams from.
     */
    @Singleton AppSettings provideFormatter() {
        return new AppSettingsImpl();
    }

    /**
     * ResourceReader is the source of the R.bool, R.string, R.integer and R.dimen values read
     * throughout this class, such as the tracker flags, the probe upload limits and the search
     * history cap.
     */
    @Singleton ResourceReader provideConfig() {
        return new AppResourceReader();
    }

    /**
     * AppConfig is built from the application's Resources, so its settings groups (authentication,
     * camera, online POIs, APK, power save, navigation, traffic and so on) come from the resources
     * packaged with the app.
     */
    @Singleton AppConfig provideResourceHelper(Context context) {
        return new ResourceAppConfig(context.getResources());
    }

    /**
     * Chooses how device ids are sourced from the configured authentication mode. Example: mode
     * SDCARD yields SdCardIdFallbackProvider, PRIMARY_SDCARD yields SdCardIdProvider, and any
     * other mode falls to AndroidDeviceIds built on the application. A null mode would throw
     * NullPointerException at the enum switch.
     */
    @Singleton DeviceIdSource provideStorage(App2 app, AppConfig config) {
        switch (config.getAuthenticationSettings().getMode()) {
            case PRIMARY_SDCARD:
                return new SdCardIdProvider();
            case SDCARD:
                return new SdCardIdFallbackProvider();
            default:
                return new AndroidDeviceIds(app);
        }
    }

    /**
     * AppPreferences holds persisted values. Some providers read a value once with get() when they
     * run, while others hand over whatever the preference accessor returns, as the account manager
     * and the traffic warning presenter do.
     */
    @Singleton AppPreferences provideFeatureFlags() {
        return new PersistentPreferences();
    }

    /**
     * The AppEnvironment receives the launch label, the forced products path and two fixed flags.
     * It is the file-location source shared by the HTTP client factory, favourites, recents,
     * probes, the location log, the asset repository, installs and licensing.
     */
    @Singleton AppEnvironment provideFileCache(Context context, AppConfig config) {
        return new DefaultAppEnvironment(context, config.getLaunchSettings().getLabel(), config.getApkSettings().getForceProductsPath(), false, true);
    }

    /**
     * MessageSender is one Cor3MuxDispatcher. Because DefaultServiceSet wraps it and is itself a
     * singleton, the map, config, client, media and service APIs obtained from the ServiceSet all
     * go through this one dispatcher.
     */
    @Singleton MessageSender provideCalendarModel() {
        return new Cor3MuxDispatcher();
    }

    /**
     * Search is layered on the ServiceSet map API plus the MapClientSource, and the
     * MapClientSource itself depends on the CameraController, so building a SearchRepository
     * forces the camera controller to exist first.
     */
    @Singleton SearchRepository provideSearchRepository(ServiceSet serviceSet, MapClientSource map, IndexApi indexApi,
                                                        LocaleProvider localeProvider) {
        // The trailing false is a fixed constructor flag; the locale provider and index API let
        // search results follow the system locale and the shared index.
        return new SearchServiceImpl(
                serviceSet.getMapApi(),
                map,
                indexApi,
                localeProvider,
                false
        );
    }

    /**
     * Built unconditionally, unlike the other trackers, so the tagger list handed to
     * MulticastTagger has at least this one entry.
     */
    @Singleton CrashlyticsTracker provideTrackerFactory() {
        return new CrashlyticsTracker();
    }

    /**
     * Returns null when the resource flag is false. A null tracker is accepted here because
     * provideAnalyticsSink drops nulls before building the MulticastTagger.
     */
    @Singleton LeadTracker provideLeadTracker(ResourceReader resources) {
        boolean enabled = resources.getBoolean(R.bool.moca_eniro_analytics_enabled);
        return enabled ? new LeadTracker() : null;
    }

    /**
     * The stable device id is read only when the flag is on, and only at construction, so the
     * FirebaseTracker holds the id current when the graph first asked for it; with the flag off
     * the result is null.
     */
    @Singleton FirebaseTracker provideFirebaseAnalytics(ResourceReader resources, DeviceIdSource deviceId) {
        boolean enabled = resources.getBoolean(R.bool.moca_firebase_enabled);
        return enabled ? new FirebaseTracker(deviceId.getStableId()) : null;
    }

    @Singleton GoogleAnalyticsService provideGoogleAnalytics(ResourceReader resources) {
        // TextUtils.isEmpty treats both null and an empty string as missing, so without a tracking
        // id no GoogleAnalyticsService is made and every dependant receives null.
        boolean hasGoogleAnalytics = !TextUtils.isEmpty(resources.getString(R.string.moca_google_analytic_tracking_id));
        return hasGoogleAnalytics ? new GoogleAnalyticsService(resources) : null;
    }

    /**
     * Needs both the flag and a non-null GoogleAnalyticsService. Example: moca_mediatel_enabled
     * true but an empty tracking id gives googleAnalytics null, so this tagger is null as well and
     * is later filtered out.
     */
    @Singleton ListingActionTagger provideListingActionTagger(ResourceReader resources, DeviceIdSource deviceId,
                                                              GoogleAnalyticsService googleAnalytics) {
        boolean enabled = resources.getBoolean(R.bool.moca_mediatel_enabled);
        return enabled && googleAnalytics != null ? new ListingActionTagger(googleAnalytics, deviceId.getStableId()) : null;
    }

    /**
     * Gated by the same online-POI enabled setting that provideAdsPoiCallback passes to
     * AdsPoisSearchService, so this tracker and the ads POI search switch on and off together.
     */
    @Singleton AdsPoisTracker provideAdsPoisTracker(AppConfig config, ApiService api, ClientFactory clientFactory) {
        boolean enabled = config.getOnlinePoisSettings().isEnabled();
        return enabled ? new AdsPoisTracker(api, clientFactory) : null;
    }

    @Singleton AnalyticsSink provideAnalyticsSink(Context context, CrashlyticsTracker crashlytics,
                                                  GoogleAnalyticsService googleAnalyticsService, LeadTracker leadTracker, ListingActionTagger listingActionTagger, FirebaseTracker firebaseTracker, AdsPoisTracker adsPoisTracker) {
        // Arrays.asList accepts null elements, so disabled trackers sit in this list as nulls
        // until filtered. This order (CrashlyticsTracker, GoogleAnalyticsService, FirebaseTracker,
        // LeadTracker, ListingActionTagger, AdsPoisTracker) is the order MulticastTagger receives,
        // which differs from the parameter order.
        List<Tagger> taggers = Arrays.asList(crashlytics, googleAnalyticsService, firebaseTracker, leadTracker, listingActionTagger, adsPoisTracker);
        List<Tagger> activeTaggers = new ArrayList<>();
        // Worked case: only CrashlyticsTracker and LeadTracker enabled means four nulls are
        // skipped and activeTaggers ends as exactly those two, crash tracker first.
        for (Tagger tagger : taggers) {
            if (tagger != null)
                activeTaggers.add(tagger);
        }

        // The list passed on contains no nulls, so MulticastTagger can call each tagger without
        // checking; it is a fresh ArrayList, separate from the fixed-size list above.
        return new MulticastTagger(context, activeTaggers);
    }

    /**
     * DefaultSearchService combines the contact, venue, geocoder and review providers built below.
     * Each of those carries its own enabled flag and is always constructed, so a disabled provider
     * is still passed in rather than left out.
     */
    @Singleton SearchService provideSearchService(ConnectivityMonitor connectivityMonitor,
                                                  LocationController locationController, ConnectorProvider connectorProvider,
                                                  ContactsSearchProvider contactsSearchProvider, FoursquareProvider foursquareProvider,
                                                  GeocoderSearchProvider geocoderSearchProvider, YelpSearchProvider yelpSearchProvider) {
        return new DefaultSearchService(connectivityMonitor, locationController, connectorProvider, contactsSearchProvider, foursquareProvider, geocoderSearchProvider, yelpSearchProvider);
    }

    @Singleton CountryCodeProvider provideCountryCodeProvider(final SearchRepository service) {
        // The lambda implements CountryCodeProvider: each lookup for a location calls
        // SearchRepository.getAddress and converts the result with RxBridge.toV1 for consumers
        // such as DiscoveryConnectorProvider.
        return location -> RxBridge.toV1(service.getAddress(location));
    }

    @Singleton CameraModePresets provideCameraModePresets(AppConfig config) {
        // Six camera values go in positionally: default zoom, pedestrian zoom, pedestrian tilt,
        // car tilt, locator zoom and locator tilt. Reordering them changes which preset receives
        // which value.
        return new DefaultCameraModePresets(
                config.getCameraSettings().getDefaultZoom(),
                config.getCameraSettings().getPedestrianZoom(),
                config.getCameraSettings().getPedestrianTilt(),
                config.getCameraSettings().getCarTilt(),
                config.getCameraSettings().getLocatorZoom(),
                config.getCameraSettings().getLocatorTilt()
        );
    }

    /**
     * The GpsState arrives under the name orientationSensor; it is the OrientationSensor from
     * provideGpsState, also shared with NavigationObserverImpl. The map controller needs fonts,
     * the asset repository and the navigation observer, so those are built first.
     */
    @Singleton CameraController provideCameraController(FontService fontService, GpsState orientationSensor, AppSettings settings, AppPreferences prefs, AssetRepository repository, AppConfig config, NavigationObserver navigationObserver) {
        // The color-mode stream is passed as a supplier, so each call builds a fresh Flowable over
        // the map colors setting. Visible POI categories arrive as lists and toSet turns each
        // emission into a set. Camera latitude, longitude, tilt, rotation and zoom come from
        // preferences, and the config map default latitude and longitude go last as a separate
        // pair.
        return new MapViewController(
                fontService,
                orientationSensor,
                navigationObserver,
                repository,
                () -> createColorModeObservable(settings),
                null,
                settings.getGeneral().getCor3ScaleFactor(),
                settings.getMap().getMap3dPerspective(),
                settings.getMap().getBuildings(),
                settings.getPois().getMainMapVisibleCategories().observeFlowable().map(ApplicationModule::toSet),
                prefs.getCamera().lat(),
                prefs.getCamera().lon(),
                prefs.getCamera().tilt(),
                prefs.getCamera().rotation(),
                prefs.getCamera().zoom(),
                config.getPoiCategories().getCarCategories(),
                config.getPoiCategories().getPedestrianCategories(),
                new ViewCenterPoint(0.5f, 0.7f, null),
                null,
                0f,
                config.getCameraSettings().getMinimumTilt(),
                config.getMapDefaults().getLatitude(),
                config.getMapDefaults().getLongitude()
        );
    }

    /**
     * Returns a raw Flowable that maps each emitted map color scheme to a
     * CameraController.MapTheme through toMapTheme.
     */
    private static io.reactivex.Flowable createColorModeObservable(AppSettings settings) {
        return settings.getMap().getMapColors().observeFlowable().map(ApplicationModule::toMapTheme);
    }

    /**
     * Maps the three known schemes one to one. Any other constant throws, and inside Flowable.map
     * a thrown exception ends the stream with an error rather than emitting a theme.
     */
    private static CameraController.MapTheme toMapTheme(AppSettings.MapSettings.MapColorScheme scheme) throws Exception {
        switch (scheme) {

            case AUTOMATIC: return CameraController.MapTheme.AUTOMATIC;
            case DAY:       return CameraController.MapTheme.DAY;
            case NIGHT:     return CameraController.MapTheme.NIGHT;
            default:
                throw new RuntimeException("Unknown map colors " + scheme);
        }
    }

    /**
     * Copies the list into a new HashSet, dropping duplicates and order; for example [fuel, food,
     * fuel] becomes {fuel, food}. The throws clause lets the method reference serve as an RxJava
     * Function, and a null list would make the HashSet constructor throw.
     */
    private static Set toSet(List o) throws Exception {
        return new HashSet<>(o);
    }

    @Singleton RendererController provideDefaultRouteCache() {
        // The renderer is created with a null argument and is shared as RendererController by the
        // route controller and the startup flow controller.
        return new GlRendererImpl(null);
    }

    /**
     * Extension files use the NotificationManager from the unscoped system getter; this singleton
     * keeps whichever instance that getter returned when it was built.
     */
    @Singleton ExtensionFilesManager provideExtensionFiles(NotificationManager notificationManager) {
        return new ExtensionFileManager(notificationManager);
    }

    /**
     * Point selection ties together navigation, favourites, routing, recents, analytics, location
     * and search. The deep-link listener later receives this same controller, so deep links and
     * in-app selection go through one PointSelectionController.
     */
    @Singleton PointSelectionManager providePointSelectionManager(
            NavigationService navigationService,
            FragmentNavigator navigator,
            FavoritesService favoritesService,
            RouteController itineraryManager,
            RecentsRepository recentsRepository,
            AnalyticsSink analytics,
            LocationController locationController,
            SearchListener searchListener,
            ResourceReader resources
    ) {
        return new PointSelectionController(
                navigationService,
                navigator,
                favoritesService,
                itineraryManager,
                recentsRepository,
                analytics,
                locationController,
                searchListener,
                resources
        );
    }

    /**
     * One NavigatorImpl is shared as FragmentNavigator by point selection, the startup flow, the
     * drawer, the search presenter, the deep-link listener and NavigationServiceImpl, so they all
     * act on the same navigator instance.
     */
    @Singleton FragmentNavigator provideFragmentFactory() {
        return new NavigatorImpl();
    }

    /**
     * Wraps the CameraController, so the map client, and through it the search repository, cannot
     * exist before the map controller.
     */
    @Singleton MapClientSource provideMapClientSource(CameraController oglController) {
        return new DefaultMapClientSource(oglController);
    }

    /**
     * Index lookups go through the config API of the shared ServiceSet; favourites, recents and
     * search all take this one IndexApi.
     */
    @Singleton IndexApi provideIndexApi(ServiceSet serviceSet) {
        return new DefaultIndexApi(serviceSet.getConfigApi());
    }

    /**
     * NetworkStateMonitor on the application context is the single ConnectivityMonitor that HTTP
     * clients, installs, probes, ads, remote config, alerts and search consult.
     */
    @Singleton ConnectivityMonitor provideServiceContext(Context context) {
        return new NetworkStateMonitor(context);
    }

    @Singleton OkHttpClientFactory provideHttpClientFactory(AppEnvironment environment) {
        return new OkHttpClientFactory(environment);
    }

    /**
     * Two HTTP factories coexist: most services take this DefaultClientFactory, which combines the
     * ConnectivityMonitor with the OkHttpClientFactory, while ApkUpdateService and
     * AdsPoiServiceImpl take the OkHttpClientFactory directly.
     */
    @Singleton ClientFactory provideClientFactory(ConnectivityMonitor connectivity, OkHttpClientFactory clientFactory) {
        return new DefaultClientFactory(connectivity, clientFactory);
    }

    /**
     * Favourites receive the favourites-layer visibility setting and a TimeSource; needing the
     * CameraController means favourites cannot be created before the map controller.
     */
    @Singleton FavoritesService provideFavoritesService(IndexApi index, CameraController cameraController, AppEnvironment appEnvironment, AppSettings appSettings, TimeSource timeSource) {
        return new FavouritesService(index, cameraController, appEnvironment, appSettings.getFavourites().getFavouritesLayerVisible(), timeSource);
    }

    @Singleton RecentsRepository provideRecentsRepository(AnalyticsSink analytics, AppEnvironment environment, IndexApi indexApi, ResourceReader config) {
        // The history file name is fixed as history.db and resolved by RecentsStore together with
        // the AppEnvironment; renaming it would start an empty history under the new name.
        String fileName = "history.db";

        // The maximum history size comes from an integer resource and is handed to RecentsStore,
        // which owns the limit.
        int maxSize = config.getInteger(R.integer.moca_search_max_history_size);
        return new RecentsStore(analytics, environment, indexApi, maxSize, fileName);
    }

    /**
     * StartupService is the StartupController that UpdateServiceImpl receives.
     */
    @Singleton StartupController provideStartupState() {
        return new StartupService();
    }

    /**
     * The account manager is built from the configured uid, the authentication-enabled flag and
     * six values from the Ines preference group, plus a push token provider whose behaviour
     * depends on the batch flag.
     */
    @Singleton AccountManager2 provideAccountManager(FontService fonts, ClientFactory clientFactory, AppPreferences prefs, AppConfig config, ApiService apiService, DeviceIdSource deviceIdSource, LocaleProvider localeProvider, PushTokenProvider pushTokenProvider) {
        return new DefaultAccountManager(
                config.getUidSettings().getUid(),
                fonts,
                clientFactory,
                apiService,
                deviceIdSource,
                localeProvider,
                pushTokenProvider,
                config.getAuthenticationSettings().isEnabled(),
                prefs.getInes().lastDeviceInformation(),
                prefs.getInes().token(),
                prefs.getInes().accountName(),
                prefs.getInes().accountEmail(),
                prefs.getInes().lastGpuExtension(),
                prefs.getInes().activationCode());
    }

    /**
     * Unscoped: returns the class object itself, which is passed to InstallManager and
     * NavigationServiceController alongside their Android service classes.
     */
    Class<? extends Activity> provideMainActivityClass() {
        return MainActivity.class;
    }

    @Singleton InstallationManager provideInstallationManager(
                    Context context,
                    ConnectivityMonitor connectivity,
                    LicenseManager license,
                    AccountManager2 accountManager,
                    ClientFactory clientFactory,
                    ProductStore productStore,
                    AppEnvironment environment,
                    AnalyticsSink analytics,
                    Class<? extends Activity> mainActivityClass)
    {
        // InstallManager gets both the main activity class and
        // BackgroundDownloadsAndroidService.class, so the downloads service type is fixed here
        // rather than injected.
        return new InstallManager(
                context,
                connectivity,
                license,
                accountManager,
                clientFactory,
                productStore,
                environment,
                analytics,
                mainActivityClass,
                BackgroundDownloadsAndroidService.class);
    }

    /**
     * This one NoOpAccountAuthService serves three roles: as AccountAuthService, as StartupFlow
     * through provideStartupFlow, and as an entry in the lifecycle observer list.
     */
    @Singleton AccountAuthService provideOperatorAuthService(AppConfig appConfig, ClientFactory clientFactory, AppPreferences prefs, AccountManager2 accountManager) {
        return new NoOpAccountAuthService();
    }

    @Singleton List<PermissionObserver> provideLifecycleObservers(DeepLinkListener deepLinkListener, LicensingController licensingController, SupportService supportService, AccountAuthService operatorAuthService, StartupTask startupTask, XModeManager xModeManager) {
        // Arrays.asList yields a fixed-size list, so add or remove throw
        // UnsupportedOperationException. The order puts XModeManager before the StartupTask,
        // unlike the parameter order, and each element must be a PermissionObserver for this to
        // compile.
        return Arrays.asList(deepLinkListener, licensingController, supportService, operatorAuthService, xModeManager, startupTask);
    }

    /**
     * The StartupFlow parameter named startupTask is the AccountAuthService object returned by
     * provideStartupFlow, not the StartupTask from provideStartupTask.
     */
    @Singleton StartupFlowController provideStartupFlowController(
            FragmentNavigator fragmentNavigator,
            AnalyticsSink analytics,
            RouteController routeController,
            NavigationService navigationService,
            LicenseManager licensing2LicenseManager,
            AppPreferences prefs, RendererController mapViewController,
            AppConfig config,
            LicensingController licensingControler,
            StartupFlow startupTask,
            List<PermissionObserver> lifecycleObservers,
            TripStore tripStore,
            PointSelectionManager pointSelectionManager)
    {
        // The controller receives the shared lifecycle observer list built above, so the observers
        // it notifies are the six objects listed there.
        return new StartupFlowController(
                fragmentNavigator,
                analytics,
                routeController,
                navigationService,
                licensing2LicenseManager,
                prefs,
                mapViewController,
                config,
                licensingControler,
                startupTask,
                lifecycleObservers
        );
    }

    @Singleton RouteController provideRouteController(
            LocationController locationController,
            AnalyticsSink analyticsSink,
            NavigationObserver navigationObservable,
            SpeechSynthesizer speechSynthesizer,
            CameraController cameraController,
            ServiceSet serviceSet,
            RendererController rendererController,
            AppPreferences prefs,
            AppConfig config
            ) {
        // navDemoSpeed is read with get() once, when the route controller is built, so a later
        // change to that debug preference does not reach this ItineraryManager through this
        // argument. The alternatives count comes from navigation settings and the service
        // reference from the shared ServiceSet.
        return new ItineraryManager(
                locationController,
                analyticsSink,
                navigationObservable,
                speechSynthesizer,
                cameraController,
                serviceSet.getServiceRef(),
                rendererController,
                config.getNavigationSettings().getAlternativesCount(),
                prefs.getDebug().navDemoSpeed().get());
    }

    /**
     * The RouteSoundAnnouncer is the Startable bound here; it gets the route controller,
     * navigation observer and speech synthesizer, so those three exist before it.
     */
    @Singleton Startable provideRouteSoundAnnouncer(
            RouteController routeController,
            NavigationObserver navigationObserver,
            SpeechSynthesizer speechSynthesizer
    ) {
        return new RouteSoundAnnouncer(routeController, navigationObserver, speechSynthesizer);
    }

    /**
     * The drawer takes both LicenseManager and ProductStore along with the auth service, making it
     * one of the consumers of the licensing adapter.
     */
    @Singleton DrawerView provideDrawerView(FragmentNavigator navigator, AnalyticsSink tagger, NavigationService navigationService, ImageLoader imageLoader, LicenseManager license, ProductStore productStore, SupportService supportService, ResourceReader resources, AccountAuthService operatorAuthService) {
        return new NavigationDrawerController(navigator, tagger, navigationService, imageLoader, license, productStore, supportService, resources, operatorAuthService);
    }

    /**
     * The TtsEngine and every AudioPlayLoop made by provideAtPlayLoopFactory share the single
     * AudioFocusHelper, so speech and played sounds coordinate audio focus through one object.
     */
    @Singleton TtsEngine provideTtsEngine(AudioFocusHelper audioFocusHelper) {
        return new AndroidTtsEngine(audioFocusHelper);
    }

    @Singleton SpeechSynthesizer provideSpeechSynthesizer(TelephonyManager telephonyManager, TtsEngine ttsEngine, AppSettings appSettings, UnitSystemSource unitSystemSource, LocaleProvider localeProvider) {

        // defaultCallState is passed as a method reference so the service can ask for a level
        // whenever it needs one. The setting streams follow in positional order: voice volume,
        // navigation instructions, safety-camera sounds, speed-limit sounds, traffic and street
        // names.
        NavigationSoundService service = new NavigationSoundService(telephonyManager, ttsEngine, unitSystemSource, localeProvider,
                                ApplicationModule::defaultCallState,
                                appSettings.getVoice().getVolume(),
                                appSettings.getVoice().getNavigationInstructions(),
                                appSettings.getAlerts().getSoundSafetyCameras(),
                                appSettings.getAlerts().getSoundSpeedLimit(),
                                appSettings.getAlerts().getTraffic(),
                                appSettings.getVoice().getNavigationSpeakStreetNames(),
                                1,
                                2,
                                3,
                                4);
        return service;
    }

    /**
     * Fixed answer: announcement level ALL on every call.
     */
    private static SpeechSynthesizer.AnnouncementLevel defaultCallState() {
        return SpeechSynthesizer.AnnouncementLevel.ALL;
    }

    @Singleton AudioFocusHelper provideAudioFocusHelper(AudioManager audioManager) {
        // Wraps the AudioManager returned by the unscoped system getter.
        return new AudioFocusHelper(audioManager);
    }

    @Singleton VoiceCatalog provideVoiceCatalog(Context context, SpeechSynthesizer speech, TtsEngine ttsEngine, AppSettings appSettings, ResourceReader config, AssetRepository assetRepository) {
        // VoiceManager gets the default voice name from a string resource and the user's voice
        // setting; it needs the SpeechSynthesizer, so speech is built before the voice catalog.
        return new VoiceManager(context, speech, ttsEngine, assetRepository, config.getString(R.string.moca_voice_android_default_voice), appSettings.getVoice().getVoice());
    }

    @Singleton AtPlayLoopJni.AtPlayLoopFactory provideAtPlayLoopFactory(AudioFocusHelper audioFocusHelper) {
        // The factory lambda builds a new AudioPlayLoop on each call for the given AtPlayLoopJni
        // and media id, and every loop shares the one AudioFocusHelper.
        return (atPlayLoopJni, mediaId) -> new AudioPlayLoop(atPlayLoopJni, audioFocusHelper, mediaId);
    }

    @Singleton FontService provideFontService(ServiceSet serviceSet) {
        // FontServiceImpl takes the whole ServiceSet rather than one API from it.
        return new FontServiceImpl(serviceSet);
    }

    @Singleton ServiceSet provideServiceSet(MessageSender messageSender) {
        // DefaultServiceSet is built over the single MessageSender, so every API drawn from it
        // shares one dispatcher.
        return new DefaultServiceSet(messageSender);
    }

    @Singleton SearchListener provideSearchListener(CameraController cameraController, SearchRepository searchRepository, FragmentNavigator navigator, AnalyticsSink analyticsSink) {
        // SearchPresenter needs the camera controller, search repository, navigator and analytics;
        // PointSelectionController takes it as its SearchListener.
        return new SearchPresenter(cameraController, searchRepository, navigator, analyticsSink);
    }

    @Singleton NavigationObserver provideNavigationObserver(ServiceSet serviceSet, LocationController locationController, GpsState orientationSensor, AppConfig appConfig) {
        // NavigationObserverImpl reads the ServiceSet client API together with location and
        // orientation; the traffic max alert distance comes from navigation settings and the last
        // argument is null.
        return new NavigationObserverImpl(serviceSet.getClientApi(), locationController, orientationSensor, appConfig.getNavigationSettings().getTrafficMaxAlertDistance(), null);
    }

    @Singleton Lifecycle provideLifecycle(NavigationObserver navigationObserver, ConnectivityMonitor connectivity, AccountManager2 accountManager, ClientFactory clientFactory, AppEnvironment environment, ResourceReader config) {
        // Five upload parameters come from resources: the URL, a float sampling interval read from
        // a dimen resource and passed as minDistance, the upload interval, the maximum probe file
        // size and the maximum file count.
        String url = config.getString(R.string.moca_probes_upload_url);
        float minDistance = config.getFloat(R.dimen.moca_probes_sampling_interval);
        int uploadInterval = config.getInteger(R.integer.moca_probes_upload_interval);
        int maxProbeFileSize = config.getInteger(R.integer.moca_probes_max_probe_file_size);
        int maxNumberOfFiles = config.getInteger(R.integer.moca_probes_max_number_of_files);

        return new ProbeUploader(navigationObserver, connectivity, accountManager, clientFactory, environment, url, minDistance, uploadInterval, maxProbeFileSize, maxNumberOfFiles);
    }

    @Singleton TrafficLayerController provideTrafficLayerController(FontService fontService, CameraController mapRenderer, AccountManager2 accountManager, NavigationObserver navigationObserver, LocationController locationController, AppSettings appSettings, AppConfig appConfig, DeviceIdSource deviceIdSource) {
        // The traffic layer uses the font settings from FontService, two traffic connection values
        // from config, and the traffic layer visibility setting; TrafficWarningPresenter then
        // wraps this layer.
        return new TrafficLayerPresenter(
                fontService.getFontSettings(),
                mapRenderer,
                accountManager,
                navigationObserver,
                locationController,
                deviceIdSource,
                appConfig.getTrafficConnectionSettings().getStateCheckTimeout(),
                appConfig.getTrafficConnectionSettings().getUpdatePositionDistance(),
                appSettings.getTraffic().getTrafficLayerVisible()
        );
    }

    @Singleton LicensingController provideLicensingController(TrafficLayerController trafficLayer, LicenseManager licensing, AppSettings appSettings, AppConfig appConfig, AppPreferences prefs, ProductStore productStore) {
        // The max-sessions-before-info value from config and six traffic preferences are passed in
        // one positional run; swapping two of them would mix up which stored value the presenter
        // tracks.
        return new TrafficWarningPresenter(trafficLayer, licensing, productStore, appConfig.getTrafficTrialSettings().getMaxSessionsBeforeInfo(), prefs.getTraffic().trialSessionCount(), prefs.getTraffic().trialInfoShown(), prefs.getTraffic().trialLastWeekShown(), prefs.getTraffic().trialExpiredShown(), prefs.getTraffic().brandingWithTraffic(), prefs.getTraffic().catalogLoadedOnce());
    }

    @Singleton RouteDataSource provideRouteDataSource(NavigationObserver observer, CameraController cameraController, AppEnvironment environment) {
        // Signpost content receives the literal "shields" alongside the AppEnvironment, camera
        // controller and navigation observer.
        return new SignpostContentProvider(observer, cameraController, environment, "shields");
    }

    // Android system services

    TelephonyManager provideTelephonyManager(Context context) {
        // These getters are unscoped and call getSystemService on the application context each
        // time they are asked; each cast matches its service constant, for example
        // TELEPHONY_SERVICE to TelephonyManager.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    AudioManager provideAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    SensorManager provideSensorManager(Context context) {
        return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    Vibrator provideVibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    LocationManager provideLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    ActivityManager provideActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Singleton LocationLog provideLocationLog(AppEnvironment environment) {
        // LocationLogFile is built on the AppEnvironment with a null second argument.
        return new LocationLogFile(environment, null);
    }

    @Singleton GpsState provideGpsState(Context context, SensorManager sensorManager) {
        // One OrientationSensor over the SensorManager is the GpsState shared by the camera
        // controller and the navigation observer.
        return new OrientationSensor(context, sensorManager);
    }

    @Singleton LocationController provideLocationController(
        Context context,
        LocationProvider2 locationProvider,
        LocationLog locationLog,
        ConnectivityMonitor connectivityMonitor,
        AppPreferences appPreferences,
        IntentLauncher intentLauncher,
        AppConfig config
    )
    {
        // The defaults are boxed Floats, so the comparison below unboxes them; a null value would
        // throw NullPointerException there.
        Float longitude = config.getMapDefaults().getLongitude();
        Float latitude = config.getMapDefaults().getLatitude();

        // no default location when both coordinates are zero
        GeoPoint defaultLocation = (longitude == 0.0f && latitude == 0.0f) ? null : new GeoPoint(longitude, latitude);

        // The last stored latitude and longitude from preferences are passed as separate values
        // next to the fallback default location.
        return new LocationControllerImpl(
            context,
            locationProvider,
            locationLog,
            connectivityMonitor,
            intentLauncher,
            appPreferences.getLastLocation().latitude(),
            appPreferences.getLastLocation().longitude(),
            defaultLocation
        );
    }

    @Singleton LocationStatusProvider provideLocationStatus(LocationController locationController) {
        // RxLocationAdapter and GpsEnabledChecker both wrap the same LocationController singleton,
        // so status streams and GPS checks see one location source.
        return new RxLocationAdapter(locationController);
    }

    @Singleton GpsEnabledListener provideGpsEnabledListener(LocationController locationController, IntentLauncher intentLauncher) {
        return new GpsEnabledChecker(locationController, intentLauncher);
    }

    @Singleton LocationProvider2 provideLocationProvider(Context context, LocationManager locationManager) {
        // Both providers share one LocationManager. FallbackLocationProvider receives the fused
        // provider first and the platform provider second, and LocationController only sees the
        // combined LocationProvider2.
        PlatformLocationProvider android = new PlatformLocationProvider(locationManager);
        FusedLocationProvider google = new FusedLocationProvider(locationManager, context);
        return new FallbackLocationProvider(google, android);
    }

    @Singleton NotificationHelper provideNotificationHelper(Context context, NotificationManager notificationManager) {
        // AndroidNotificationHelper is the NotificationHelper used by BatchManager and
        // UpdateServiceImpl.
        return new AndroidNotificationHelper(context, notificationManager);
    }

    @Singleton StoreConnector provideStoreConnector(IntentLauncher intentLauncher) {
        // StoreConnectorImpl launches through the IntentLauncher taken from the PermissionManager
        // callbacks.
        return new StoreConnectorImpl(intentLauncher);
    }

    @Singleton ProductStore provideProductStore(
            Context context,
            AnalyticsSink analytics,
            ClientFactory clientFactory,
            AccountManager2 accountManager,
            ApiService apiService,
            LicenseManager licensing,
            StoreConnector storeConnector,
            ConnectivityMonitor connectivityMonitor) {
        // CatalogService is the ProductStore; it needs LicenseManager, which wraps
        // ProductOfferService, so the licensing chain is built before the catalog.
        return new CatalogService(context, analytics, clientFactory, accountManager, apiService, licensing, storeConnector, connectivityMonitor);
    }

    @Singleton NavigationStopper provideNavigationStopper(
            Context context,
            LocationController locationController,
            RouteController routeController,
            AppSettings appSettings,
            AppPreferences appPreferences,
            AppConfig appConfig,
            Class<? extends Activity> mainActivityClass)
    {
        // The navigation stopper gets the background navigation service class, a navigation-off
        // timeout from the power-save config and the user's power-save setting.
        return new NavigationServiceController(
                context,
                locationController,
                routeController,
                mainActivityClass,
                BackgroundNavigationAndroidService.class,
                appConfig.getPowerSaveSettings().getNavigationOffTimeout(),
                appSettings.getGeneral().getPowerSave()
        );
    }

    @Singleton UserActionListener provideUserActionListener(App2 app, RouteController routeController, NavigationObserver navigationObserver, AppSettings appSettings, AppConfig appConfig) {
        // ScreenBrightnessController receives the whole power-save settings group rather than
        // single values.
        return new ScreenBrightnessController(app, routeController, navigationObserver, appSettings, appConfig.getPowerSaveSettings());
    }

    @Singleton EniroSearchService provideDirectorySearchService(SearchRepository searchRepository, ConnectivityMonitor connectivityMonitor, ClientFactory clientFactory, ResourceReader resources) {
        return new EniroSearchServiceImpl(searchRepository, connectivityMonitor, clientFactory, resources);
    }

    @Singleton SearchResultMarker provideSearchResultMarker(
            NavigationObserver observer,
            LocationController locationController,
            ConnectivityMonitor connectivityMonitor,
            ClientFactory clientFactory,
            ResourceReader config,
            DeviceIdSource deviceIdSource
    ) {
        // CategoryMapper and CountryMapSearchService share the same five inputs; CategoryMapper
        // also takes the DeviceIdSource.
        return new CategoryMapper(observer, locationController, connectivityMonitor, clientFactory, config, deviceIdSource);
    }

    @Singleton SearchSource provideSearchSource(
            NavigationObserver observer,
            LocationController locationController,
            ConnectivityMonitor connectivityMonitor,
            ClientFactory clientFactory,
            ResourceReader config
    ) {
        return new CountryMapSearchService(observer, locationController, connectivityMonitor, clientFactory, config);
    }

    DeepLinkHandler provideDeepLinkHandler(
            Context context,
            SearchRepository searchRepository,
            FavoritesService favoritesService) {
        // Unscoped: a new DeepLinkHandler is built each time one is requested, with the
        // application package name passed as a literal.
        return new DeepLinkHandler(context, searchRepository, favoritesService, "com.sysator.androidtmndrive");
    }

    @Singleton DeepLinkListener provideDeepLinkListener(
            DeepLinkHandler deepLinkHandler,
            RouteController routeController,
            PointSelectionManager pointSelectionManager,
            FragmentNavigator fragmentNavigator,
            NavigationService navigationService,
            AnalyticsSink analyticsSink,
            Scheduler scheduler
    ) {
        // IntentHandler gets the rx.Scheduler, the RxJava 1 main-thread scheduler from
        // provideRxScheduler, not the RxJava 2 one.
        return new IntentHandler(deepLinkHandler, routeController, pointSelectionManager, fragmentNavigator, navigationService, analyticsSink, scheduler);
    }

    @Singleton NavigationService provideNavigationService(FragmentNavigator fragmentNavigator, AnalyticsSink analyticsSink, ResourceReader config) {
        return new NavigationServiceImpl(fragmentNavigator, analyticsSink, config);
    }

    @Singleton ShareService provideShareService(AnalyticsSink analyticsSink, ResourceReader config, IntentLauncher intentLauncher) {
        return new ShareServiceImpl(analyticsSink, config, intentLauncher);
    }

    @Singleton IntentLauncher provideIntentLauncher(IntentLauncher.ActivityCallbacks callbacks) {
        // The launcher is whatever getLauncher returns from the single PermissionManager, so
        // asking for IntentLauncher builds the ActivityCallbacks first.
        return callbacks.getLauncher();
    }

    @Singleton IntentLauncher.ActivityCallbacks provideActivityCallbacks(Context context) {
        // PermissionManager is the ActivityCallbacks; IntentLauncher, and through it the location,
        // store, share, tracking and XMode services, depend on it.
        return new PermissionManager(context);
    }

    @Singleton ContactsSearchProvider provideContactsSearchProvider(AppConfig appConfig, Context context) {
        // The contacts provider is always built; the enabled flag from contacts settings is passed
        // in for it to honour.
        return new ContactsSearchProvider(appConfig.getContactsSettings().isEnabled(), context);
    }

    @Singleton FoursquareProvider provideFoursquareProvider(ClientFactory clientFactory, ResourceReader resourceReader, ConnectorProvider connectorProvider) {
        // The enabled flag, client id, secret id and API URL all come from resources; the three
        // strings are positional and share one type.
        return new FoursquareProvider(
                clientFactory,
                connectorProvider,
                resourceReader.getBoolean(R.bool.moca_foursquare_enabled),
                resourceReader.getString(R.string.moca_foursquare_client_id),
                resourceReader.getString(R.string.moca_foursquare_secret_id),
                resourceReader.getString(R.string.moca_foursquare_api_url));
    }

    @Singleton YelpSearchProvider provideYelpSearchProvider(ClientFactory clientFactory, AppConfig appConfig, ConnectorProvider connectorProvider) {
        // These settings come from AppConfig rather than resources, and the last argument is fixed
        // to false.
        return new YelpSearchProvider(clientFactory, connectorProvider, appConfig.getYelpSettings().isEnabled(), appConfig.getYelpSettings().getApiKey(), appConfig.getYelpSettings().getApiUrl(), false);
    }

    @Singleton LocationFetcher provideLocationFetcher(SearchRepository searchRepository, FavoritesService favoritesService, RecentsRepository recentLocations, SearchService searchService, AdsPoiCallback adsPoiCallback) {
        // LocationProviderChain receives the search repository, favourites, recents, search
        // service and ads POI callback in that order.
        return new LocationProviderChain(searchRepository, favoritesService, recentLocations, searchService, adsPoiCallback);
    }

    @Singleton GeocoderSearchProvider provideGeocoderSource(ResourceReader config) {
        // The geocoder provider is always built; the resource flag only decides its enabled state.
        boolean enabled = config.getBoolean(R.bool.moca_android_geocoder_enabled);
        return new GeocoderSearchProvider(enabled);
    }

    @Singleton AssetRepository provideAssetRepository(Context context, AppConfig appConfig, AppEnvironment appEnvironment) {
        // The default is the inverse of bundling: with isBundleInApk true it is false, with
        // isBundleInApk false it is true.
        boolean fileRepositoryDefaultValue = !appConfig.getApkSettings().isBundleInApk();

        return new ApkAssetRepository(context, appEnvironment, fileRepositoryDefaultValue);
    }

    @Singleton ImageLoader provideImageLoader() {
        return new ImageLoader();
    }

    @Singleton DistanceFormatter provideDistanceFormatter(Context context, SpeechSynthesizer speechSynthesizer, UnitSystemSource unitSystemSource, AppSettings appSettings) {
        // Labels are passed as int resource ids in a fixed order, so a swap still compiles but
        // pairs a label with the wrong slot; the twenty trailing zeros fill the remaining int
        // parameters.
        return new DistanceTimeFormatter(context, speechSynthesizer, unitSystemSource, true, null,
                R.string.units_meters_var_lbl,
                R.string.units_kilometers_var_lbl,
                R.string.units_yards_var_lbl,
                R.string.units_feet_var_lbl,
                R.string.units_miles_var_lbl,
                R.string.units_meters_lbl,
                R.string.units_kilometers_lbl,
                R.string.units_yards_lbl,
                R.string.units_feet_lbl,
                R.string.units_miles_lbl,
                R.string.time_to_destination_days_lbl,
                R.string.time_to_destination_hours_lbl,
                R.string.time_to_destination_minutes_lbl,
                R.string.time_unit_days_lbl,
                R.string.time_unit_hours_lbl,
                R.string.time_unit_minutes_lbl,
                R.string.navigation_destination_time_24_lbl,
                R.string.navigation_current_speed_kilometers_lbl,
                R.string.navigation_current_speed_miles_lbl,
                R.string.speed_unit_kilometers_hour,
                R.string.speed_unit_miles_hour,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0);
    }

    @Singleton UnitSystemSource provideUnitSystemSource(AppSettings appSettings) {
        // ImperialCountryDetector over AppSettings is the UnitSystemSource shared by speech and
        // distance formatting.
        return new ImperialCountryDetector(appSettings);
    }

    @Singleton ApiService provideApiService(ClientFactory clientFactory, ResourceReader resourceReader, AppPreferences appPreferences) {
        String baseUrl = resourceReader.getString(R.string.moca_ines_api_url);
        String uid = resourceReader.getString(R.string.moca_ines_uid_android);
        // The debug tenant is read once with get() when the ApiService is built, so changing it
        // later does not reach this instance through this argument; base URL and uid are resource
        // strings.
        String debugTenant = appPreferences.getDebug().debugTenant().get();
        return new ApiServiceImpl(clientFactory, baseUrl, uid, debugTenant);
    }

    @Singleton LocaleProvider provideLocaleProvider(Context context) {
        // The locale provider is given the resource id of LOCALE_KEY, not its text.
        return new SystemLocaleProvider(context, R.string.LOCALE_KEY);
    }

    @Singleton LicensingApi provideLicensing() {
        return new LibLicensingMi9();
    }

    @Singleton LicensingService provideLicensingService(LicensingApi api) {
        // LibLicensingMi9 is the LicensingApi, wrapped once by LicensingServiceImpl for
        // LicensingManager.
        return new LicensingServiceImpl(api);
    }

    @Singleton ProductOfferService provideProductOfferService(
            LicensingService licensingService,
            ExtensionFilesManager defaultExtensionFilesManager,
            AccountManager2 accountManager,
            ApiService apiService,
            ClientFactory clientFactory,
            AppPreferences appPreferences,
            AppEnvironment appEnvironment,
            ServiceSet serviceSet,
            VoiceCatalog voiceCatalog,
            AssetRepository assetRepository,
            ConnectivityMonitor connectivityMonitor,
            SignatureVerifier signatureVerifier,
            PropertyReader propertyReader,
            LocaleProvider localeProvider,
            DeviceIdSource deviceIdSource,
            AppConfig appConfig)
    {
        // LicensingManager gets the static LocalEpaRegistry.localEpas, an immutable empty list
        // from Collections.emptyList, the last licensed bundle id from preferences and the
        // configured uid.
        return new LicensingManager(
                licensingService,
                defaultExtensionFilesManager,
                accountManager,
                apiService,
                clientFactory,
                appEnvironment,
                serviceSet.getMediaApi(),
                voiceCatalog,
                assetRepository,
                connectivityMonitor,
                signatureVerifier,
                propertyReader,
                localeProvider,
                deviceIdSource,
                LocalEpaRegistry.localEpas,
                appPreferences.getInes().lastLicensedBundleId(),
                Collections.emptyList(),
                appConfig.getUidSettings().getUid()
        );
    }

    @Singleton LicenseManager provideLicenseManager(ProductOfferService productOfferService) {
        // LicenseManager consumers (installs, drawer, ProductStore, UpdateService, locator,
        // startup flow, traffic warnings) all go through this adapter around the single
        // ProductOfferService, while AdManager takes ProductOfferService directly.
        return new LicensingV2ToV1Adapter(productOfferService);
    }

    @Singleton SignatureVerifier provideOfflineMaps() {
        // RsaSignatureVerifier is the SignatureVerifier handed to LicensingManager.
        return new RsaSignatureVerifier();
    }

    @Singleton PropertyReader provideTimeProvider() {
        // EpaPropertyReader is the PropertyReader handed to LicensingManager.
        return new EpaPropertyReader();
    }

    @Singleton AlertsService provideAlertsService(ApiService apiService, ClientFactory clientFactory, AccountManager2 accountManager, CameraController cameraController, ConnectivityMonitor connectivityMonitor) {
        return new AlertsServiceImpl(apiService, clientFactory, accountManager, cameraController, connectivityMonitor);
    }

    @Singleton io.reactivex.Scheduler provideScheduler() {
        // Two main-thread schedulers coexist: this one for RxJava 2 (io.reactivex) and the next
        // for RxJava 1 (rx), each from its own AndroidSchedulers class.
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    @Singleton Scheduler provideRxScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Singleton AdControllerFactory provideAdvertisementStore() {
        return new DefaultAdControllerFactory();
    }

    @Singleton RemoteConfigApi provideRemoteConfigApi(ConnectivityMonitor connectivity, AppConfig appConfig, AppPreferences appPreferences) {
        // One RemoteConfigManager is shared by the ads, support, tracking and XMode services.
        return new RemoteConfigManager(connectivity, appConfig, appPreferences);
    }

    @Singleton AdvertisementService provideAdvertisementService(AppConfig appConfig, ConnectivityMonitor connectivityMonitor, AppPreferences appPreferences, ProductOfferService licensing, AdControllerFactory adControllerFactory, RemoteConfigApi remoteConfigManager, AnalyticsSink analytics, TimeSource timeSource) {
        // AdManager receives only the ads preference group from AppPreferences, plus the
        // ProductOfferService directly.
        return new AdManager(appConfig, connectivityMonitor, appPreferences.getAds(), licensing, adControllerFactory, remoteConfigManager, analytics, timeSource);
    }

    @Singleton SupportService provideSupportService(App2 app, HelpCenterService helpService, ResourceReader resourceReader, AppPreferences appPreferences, AccountManager2 accountManager, RemoteConfigApi remoteConfigManager, AppEnvironment appEnvironment) {
        // SupportServiceImpl needs the HelpCenterService from provideHelpCenterService and only
        // the support preference group.
        return new SupportServiceImpl(app, helpService, resourceReader, appPreferences.getSupport(), accountManager, remoteConfigManager, appEnvironment);
    }

    @Singleton HelpCenterService provideHelpCenterService(ResourceReader resourceReader, AccountManager2 accountManager, AnalyticsSink analyticsSink, ConnectivityMonitor connectivityMonitor, ApiService apiService, ClientFactory clientFactory) {
        return new ZendeskHelpService(resourceReader, accountManager, analyticsSink, connectivityMonitor, apiService, clientFactory);
    }

    @Singleton AppContextAware provideAppContextAware(AppSettings appSettings) {
        return new DensityController(appSettings);
    }

    @Singleton ConnectorProvider provideConnectorProvider(CountryCodeProvider countryCodeProvider, LocaleProvider localeProvider, ClientFactory clientFactory, ApiService apiService) {
        // DiscoveryConnectorProvider needs the CountryCodeProvider, giving the chain
        // ConnectorProvider, CountryCodeProvider, SearchRepository, MapClientSource,
        // CameraController; the search service and venue providers depend on this
        // ConnectorProvider.
        return new DiscoveryConnectorProvider(countryCodeProvider, localeProvider, clientFactory, apiService);
    }

    @Singleton BatchLifecycle provideBatchLifecycle(App2 app, AppConfig appConfig, AnalyticsSink analytics,
                                                    ProductStore productStore, LocationController locationController,
                                                    NotificationHelper notificationHelper, UpdateService updateService) {
        // BatchManager needs the UpdateService, so the job manager and update chain are built
        // before it.
        return new BatchManager(app, appConfig, analytics, productStore, locationController, notificationHelper, updateService);
    }

    @Singleton LocatorService provideLocatorService(Context context, CameraController cameraController, ResourceReader resourceReader, AppSettings appSettings, LicenseManager licensing) {
        // The default locator is a resolved string resource, while the display name is passed as
        // the raw resource id R.string.settings_display_locator_default_name.
        return new DefaultLocatorService(context, cameraController, licensing, resourceReader.getString(R.string.moca_locator_default_locator), R.string.settings_display_locator_default_name, appSettings.getLocator().getLocator());
    }

    @Singleton JobManager provideJobManager(Context context) {
        // JobManager.create sets up the android-job manager for this context; the AppJobCreator is
        // added before the instance is returned, so UpdateServiceImpl receives a manager that can
        // already create this app's jobs.
        JobManager jobManager = JobManager.create(context);
        jobManager.addJobCreator(new AppJobCreator());
        return jobManager;
    }

    @Singleton UpdateService provideUpdateService(Context context, JobManager jobManager, StartupController startupController, AppPreferences appPreferences, ConnectivityMonitor connectivityMonitor, AccountManager2 accountManager, LicenseManager licensing, AnalyticsSink analytics, NotificationManager notificationManager, NotificationHelper notificationHelper) {
        return new UpdateServiceImpl(context, jobManager, startupController, appPreferences, connectivityMonitor, accountManager, licensing, analytics, notificationManager, notificationHelper);
    }

    @Singleton ShareLinkService provideShareLinkService(ResourceReader resourceReader, AnalyticsSink analytics, DeepLinkListener deepLinkListener, StartupFlowController startupFlowController) {
        // The share link service depends on both the deep-link listener and the startup flow
        // controller, so both exist before it.
        return new BranchShareLinkService(resourceReader, analytics, deepLinkListener, startupFlowController);
    }

    @Singleton TrackingService provideTrackingService(Context context, RemoteConfigApi remoteConfigApi, IntentLauncher intentLauncher, AppPreferences appPreferences) {
        return new FenronorSdkService(context, remoteConfigApi, intentLauncher);
    }

    @Singleton XModeManager provideXModeManager(Context context, RemoteConfigApi remoteConfigApi, IntentLauncher intentLauncher, AppPreferences appPreferences) {
        // XModeManagerImpl receives two stored consent values from the sdks preference group:
        // whether the user answered and whether consent was given.
        return new XModeManagerImpl(context, remoteConfigApi, intentLauncher, appPreferences.getSdks().xModeUserHasAnsweredConsent(), appPreferences.getSdks().xModeHasConsent());
    }

    @Singleton PushTokenProvider provideBatchQueue(ResourceReader resourceReader) {
        // The push token provider is always built; the batch flag only decides its enabled state.
        boolean batchEnabled = resourceReader.getBoolean(R.bool.moca_batch_enabled);
        return new BatchPushTokenProvider(batchEnabled);
    }

    @Singleton TimeSource provideUnitsStore(Context context) {
        // SystemTimeSource is the TimeSource shared by favourites and AdManager.
        return new SystemTimeSource(context);
    }

    @Singleton ApkDownloadTask provideApkDownloadTask(ConnectivityMonitor connectivityMonitor, ApkUpdateRepository apkUpdateRepository, InstallationManager installationManager, AppEnvironment appEnvironment, AppPreferences appPreferences, AppConfig appConfig) {
        // Example: with isUpdateServiceEnabled false an EmptyApkUpdateSource is returned; with
        // true, ApkUpdateManager gets three stored update preferences and the launch version from
        // config.
        boolean apkUpdateEnabled = appConfig.getApkSettings().isUpdateServiceEnabled();
        if (apkUpdateEnabled) {
            return new ApkUpdateManager(connectivityMonitor, apkUpdateRepository, installationManager, appEnvironment, appPreferences.getApkUpdate().popupShownVersion(), appPreferences.getApkUpdate().apkUpdateVersion(), appPreferences.getApkUpdate().apkUpdateSize(), appConfig.getLaunchSettings().getVersion());
        } else {
            return new EmptyApkUpdateSource();
        }
    }

    @Singleton StartupTask provideStartupTask(ApkDownloadTask apkDownloadTask) {
        return new SkipUpdateStartupTask();
    }

    @Singleton ApkUpdateRepository provideApkUpdateRepository(ApiService apiService, OkHttpClientFactory okHttpClientFactory) {
        // ApkUpdateService uses the OkHttpClientFactory directly, not the ClientFactory.
        return new ApkUpdateService(apiService, okHttpClientFactory);
    }

    @Singleton AnalyticsHook provideAnalyticsHook(LocationController locationController, RouteController routeController, AnalyticsSink analyticsSink) {
        // LocationTagger combines location and route state and reports through the shared
        // AnalyticsSink.
        return new LocationTagger(locationController, routeController, analyticsSink);
    }

    @Singleton LaneProvider provideLaneProvider(NavigationObserver navigationObserver) {
        // DefaultLaneProvider reads the navigation observer, with a fixed false flag.
        return new DefaultLaneProvider(navigationObserver, false);
    }

    @Singleton TripStore provideTripStore(AppPreferences appPreferences, RouteController routeController, AppConfig appConfig) {
        // PersistentTripStore gets the resume-navigation flag from automotive settings and the
        // route controller.
        return new PersistentTripStore(appPreferences, appConfig.getAutomotiveSettings().isResumeNavigationEnabled(), routeController);
    }

    @Singleton AdsPoiCallback provideAdsPoiCallback(AdsPoiService adsPoiService, CameraController cameraController, MapClientSource mapClient, AppConfig appConfig, AppEnvironment appEnvironment, ClientFactory clientFactory) {
        // Online POI search gets its enabled flag, distance, radius, zoom level and throttle from
        // the online POI settings, plus the literal "pinImages" with the AppEnvironment.
        return new AdsPoisSearchService(adsPoiService, appConfig.getOnlinePoisSettings().isEnabled(), cameraController, mapClient, appConfig.getOnlinePoisSettings().getDistance(), appConfig.getOnlinePoisSettings().getRadius(), appConfig.getOnlinePoisSettings().getZoomLevel(), appConfig.getOnlinePoisSettings().getThrottle(), appEnvironment, "pinImages", clientFactory);
    }

    @Singleton AdsPoiService provideAdsPoiService(OkHttpClientFactory okHttpClientFactory, ApiService apiService, AppPreferences appPreferences) {
        // debugAdsPoi is read once with get() when the service is built, so a later change to it
        // does not reach this instance through this argument.
        return new AdsPoiServiceImpl(okHttpClientFactory, apiService, appPreferences.getDebug().debugAdsPoi().get());
    }

    @Singleton StartupFlow provideStartupFlow(AccountAuthService operatorAuthService) {
        // Returns the AccountAuthService itself, which compiles only because AccountAuthService is
        // a StartupFlow subtype; no new object is created.
        return operatorAuthService;
    }

}
