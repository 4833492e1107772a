/*
 * Builds and holds the application's dependency graph with Dagger. initialize takes the one
 * ApplicationModule supplied through Builder and makes a Provider for each service from a factory,
 * handing that factory the providers it depends on. It then builds a MembersInjector for each
 * Android or UI class whose instance is created elsewhere and filled in afterwards. Most providers
 * are wrapped by DoubleCheck.provider, so one component hands out a single instance of each such
 * service; the Android system-service providers, mainActivityClass and routeStore are left
 * unwrapped. The inject overloads pass the caller's object to the matching injector, and the test
 * accessors return the cached services directly. Fields are only written inside initialize, which
 * the constructor runs before anything else can reach them.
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
import android.view.View;

import com.sysator.common.services.advertisement.NBanner;
import com.sysator.common.services.notification.BackgroundDownloadsAndroidService;
import com.sysator.common.services.notification.BackgroundNavigationAndroidService;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.common.services.updates.FilesUpdateReceiver;
import com.sysator.common.services.updates.UpdateReceiver;
import com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopFactoryJni;
import com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopJni;
import com.sysator.ui.details.DetailsPresenter;
import com.sysator.ui.image_loader.glide.NlifeGlideModule;
import com.sysator.ui.main.XModeConsentDialogFragment;
import com.sysator.ui.main_activity.MainActivity;
import com.sysator.ui.meo_startup_consent.MeoGdprFragment;
import com.sysator.ui.onboard.OnboardMapSelectorPresenter;
import com.sysator.ui.quick_search.QuickSearchTextPresenter;
import com.sysator.ui.route_planner.LocationWarningsPresenter;
import com.sysator.ui.route_planner.RoadbookPresenter;
import com.sysator.ui.route_planner.RoutePlannerPresenter;
import com.sysator.ui.route_planner.RouteSimulationPresenter;
import com.sysator.ui.settings.DeveloperSettingsFragment;
import com.sysator.ui.settings.LocatorsPreviewPresenter;
import com.sysator.ui.store.StoreLoadOsmCatalogPresenter;
import com.sysator.ui.store.StoreOfferDetailsPresenter;

import java.util.List;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import rx.Scheduler;

/**
 * When tracing a dependency, look up a field's declared generic type rather than its name, because
 * the two often differ. For example, httpClient provides a ListingActionTagger, gpsTracker
 * provides an AccountManager2 and cameraModePresets is built by BillingFactory. The factory each
 * field is created from is named in initialize.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * This StartupController provider goes to App2's injector, the MainActivity injector, the
     * updates factory behind updateScheduler and each of the seven fragment injectors that share
     * the long argument list, and testBootService returns it. Because it is DoubleCheck-wrapped,
     * all of them get the same instance.
     */
    private Provider<com.sysator.common.services.startup.StartupController> bootService;
    /**
     * This application Context provider is read by most factories that touch the platform,
     * including every unwrapped system-service provider. It is assigned second, because so many
     * later factories take it.
     */
    private Provider<Context> appContext;
    /**
     * A single LocaleProvider, created from appContext, is shared by App2's injector, the speech
     * factory, the AccountManager2 and ProductOfferService factories, the search repository and
     * the fragment injectors.
     */
    private Provider<com.sysator.common.services.text.LocaleProvider> preferencesProvider;
    /**
     * This is the only injector built from just two providers, bootService and
     * preferencesProvider. Both must be assigned before it, which is why it sits fourth in
     * initialize.
     */
    private MembersInjector<com.sysator.app.App2> appInjector;
    /**
     * The ResourceReader is read by many factories and injectors across the graph. It takes only
     * the module, so its position depends only on its readers, the first of which are the two
     * analytics trackers right after it.
     */
    private Provider<com.sysator.config.ResourceReader> environment;
    private Provider<com.sysator.common.services.ConnectivityMonitor> appState;
    private Provider<com.sysator.common.services.analytics.CrashlyticsTracker> telemetryService;
    private Provider<com.sysator.common.services.analytics.GoogleAnalyticsService> apiClient;
    private Provider<com.sysator.common.services.analytics.LeadTracker> apiKeyProvider;
    private Provider<com.sysator.app.App2> appConfig;
    private Provider<com.sysator.config.AppConfig> keyValueStore;
    private Provider<com.sysator.common.services.identity.DeviceIdSource> cacheManager;
    private Provider<com.sysator.common.services.analytics.ListingActionTagger> httpClient;
    private Provider<com.sysator.common.services.analytics.FirebaseTracker> requestQueue;
    private Provider<com.sysator.common.services.aj.AppEnvironment> accountManager;
    private Provider<com.sysator.common.services.client.OkHttpClientFactory> mediaStore;
    private Provider<com.sysator.common.services.client.ClientFactory> mapRepository;
    private Provider<com.sysator.preference.AppPreferences> networkChecker;
    private Provider<com.sysator.common.services.api.ApiService> sessionManager;
    private Provider<com.sysator.common.services.analytics.AdsPoisTracker> syncService;
    /**
     * This AnalyticsSink is built from six tracker providers plus the Context. Later factories and
     * nearly every presenter injector take this one provider instead of the individual trackers.
     */
    private Provider<com.sysator.common.services.analytics.AnalyticsSink> dispatcher;
    /**
     * The MessageSender is the root of the chain that yields cor3Channel and routeEngine. It is
     * also handed directly to the StartupService injector and returned by testCor3Mux.
     */
    private Provider<com.sysator.cor3.client.MessageSender> cor3Multiplexer;
    private Provider<com.sysator.cor3.services.ServiceSet> cor3Channel;
    private Provider<com.sysator.common.services.fonts.FontService> routeEngine;
    /**
     * Left unwrapped, so nothing in this class caches the SensorManager. Each get() returns
     * whatever SensorManagerFactory produces from appContext.
     */
    private Provider<SensorManager> sensorManager;
    private Provider<com.sysator.common.services.location.GpsState> gpsState;
    private Provider<com.sysator.config.AppSettings> settingsStore;
    private Provider<com.sysator.common.services.localepa.AssetRepository> locationService;
    private Provider<LocationManager> locationManager;
    private Provider<com.sysator.common.services.location2.LocationProvider2> connectivityMonitor;
    private Provider<com.sysator.common.services.location.LocationLog> networkStateMonitor;
    private Provider<com.sysator.common.intents.IntentLauncher.ActivityCallbacks> resourceCache;
    private Provider<com.sysator.common.intents.IntentLauncher> resourceLoader;
    private Provider<com.sysator.common.services.location.LocationController> routeSettings;
    private Provider<com.sysator.common.services.routing.NavigationObserver> mapDataSource;
    private Provider<com.sysator.common.services.map.CameraController> routeGuidance;
    private Provider<NotificationManager> notificationManager;
    private Provider<com.sysator.common.services.extension_files.ExtensionFilesManager> extensionFiles;
    private Provider<com.sysator.ui.common.fragments.FragmentNavigator> fragmentFactory;
    private Provider<TelephonyManager> telephonyManager;
    private Provider<AudioManager> audioManager;
    private Provider<com.sysator.common.services.speech.AudioFocusHelper> audioFocusController;
    private Provider<com.sysator.common.services.speech.TtsEngine> ttsEngine;
    private Provider<com.sysator.common.services.text.UnitSystemSource> preferencesStore;
    private Provider<com.sysator.common.services.speech.SpeechSynthesizer> audioRouter;
    private Provider<com.sysator.common.services.rendering.RendererController> speedCameraService;
    /**
     * This RouteController is one of the most widely shared services. The activity, fragment,
     * startup, notification and navigation-presenter injectors all take it, and
     * testRouteCalculationService returns its cached instance.
     */
    private Provider<com.sysator.common.services.routing.RouteController> routeCalculationService;
    private Provider<com.sysator.common.intents.NavigationService> imageCache;
    private Provider<com.sysator.libmi9.liblicensing.LicensingApi> licenseManager;
    private Provider<com.sysator.common.services.licensing2.LicensingService> updateChecker;
    private Provider<com.sysator.common.services.push.PushTokenProvider> fileStorage;
    private Provider<com.sysator.common.services.account.AccountManager2> gpsTracker;
    private Provider<com.sysator.common.services.speech.VoiceCatalog> audioOutput;
    private Provider<com.sysator.signature.SignatureVerifier> analyticsTracker;
    private Provider<com.sysator.common.services.properties.PropertyReader> crashReporter;
    private Provider<com.sysator.common.services.licensing2.ProductOfferService> downloadManager;
    private Provider<com.sysator.common.services.licensing2.LicenseManager> updateService;
    private Provider<com.sysator.common.services.licensing.TrafficLayerController> offlineMapProvider;
    private Provider<com.sysator.common.services.billing.StoreConnector> discountService;
    private Provider<com.sysator.common.services.catalog.ProductStore> storeCatalog;
    private Provider<com.sysator.common.services.licensing.LicensingController> mapDownloader;
    private Provider<com.sysator.common.services.login.AccountAuthService> consentManager;
    private Provider<com.sysator.common.services.startup.StartupFlow> startupPresenter;
    private Provider<com.sysator.common.services.mapclient.MapClientSource> placesClient;
    private Provider<com.sysator.common.services.index.IndexApi> poiRepository;
    /**
     * The SearchRepository feeds the deep-link, country-code, Eniro and location-fetcher factories
     * and several search presenters. testCor3SearchService exposes it.
     */
    private Provider<com.sysator.common.services.cor3.search.SearchRepository> searchService;
    private Provider<com.sysator.common.services.text.TimeSource> clockProvider;
    private Provider<com.sysator.common.services.favorites.FavoritesService> locationHistory;
    private Provider<com.sysator.common.services.deeplink.DeepLinkHandler> routeStore;
    private Provider<com.sysator.common.services.history.RecentsRepository> nearbyService;
    private Provider<com.sysator.common.services.search.SearchListener> mapViewState;
    private Provider<com.sysator.common.services.PointSelectionManager> navigationService;
    /**
     * This is the rx.Scheduler type, distinct from the io.reactivex.Scheduler held by
     * mainThreadScheduler. Presenter injectors receive both, so the two providers cannot be
     * swapped.
     */
    private Provider<Scheduler> schedulerProvider;
    private Provider<com.sysator.common.services.deeplink.DeepLinkListener> navigationController;
    private Provider<com.sysator.common.services.support.HelpCenterService> voiceCommands;
    private Provider<com.sysator.common.services.remoteconfig.RemoteConfigApi> adsService;
    private Provider<com.sysator.common.services.support.SupportService> supportService;
    private Provider<com.sysator.common.services.apkupdate.ApkUpdateRepository> accountService;
    /**
     * Provides a Class object, not an Activity instance, and is not cached here. It lets
     * bookmarkStore and notificationScheduler refer to the activity class that the module names.
     */
    private Provider<Class<? extends Activity>> mainActivityClass;
    private Provider<com.sysator.common.services.download.InstallationManager> bookmarkStore;
    private Provider<com.sysator.common.services.apkupdate.ApkDownloadTask> favoritesService;
    private Provider<com.sysator.common.services.startup.StartupTask> startupController;
    private Provider<com.sysator.common.services.tracking.XModeManager> dialogFactory;
    /**
     * A cached List of PermissionObserver assembled from six providers: navigationController,
     * mapDownloader, supportService, consentManager, startupController and dialogFactory. Only
     * startupFlowController consumes it.
     */
    private Provider<java.util.List<com.sysator.common.intents.PermissionObserver>> appModules;
    private Provider<com.sysator.automotive.persistence.TripStore> carConnectivity;
    private Provider<StartupFlowController> startupFlowController;
    private Provider<com.sysator.ui.image_loader.ImageLoader> imageLoader;
    private Provider<com.sysator.ui.common.fragments.DrawerView> fragmentNavigator;
    private Provider<com.sysator.common.services.notification.NavigationStopper> notificationScheduler;
    private Provider<com.sysator.common.services.screen.UserActionListener> trafficService;
    private Provider<com.sysator.common.services.notification.NotificationHelper> notificationBuilder;
    private Provider<com.evernote.android.job.JobManager> jobManager;
    private Provider<com.sysator.common.services.updates.UpdateService> updateScheduler;
    private Provider<com.sysator.common.services.batch.BatchLifecycle> configService;
    private Provider<com.sysator.common.intents.ShareService> contactService;
    /**
     * Fills MainActivity from twenty-six providers. A mismatch between this argument order and the
     * injector's parameter order would inject the wrong service wherever the types line up.
     */
    private MembersInjector<MainActivity> mainActivityInjector;
    private Provider<com.sysator.common.services.cor3.search.CountryCodeProvider> routeSearch;
    private Provider<com.sysator.common.services.discovery.ConnectorProvider> fileService;
    private Provider<com.sysator.common.contact.ContactsSearchProvider> geoCodeService;
    private Provider<com.sysator.common.venues.FoursquareProvider> placeService;
    private Provider<com.sysator.common.connectors.geocoder.GeocoderSearchProvider> cloudConfig;
    private Provider<com.sysator.common.yelp.YelpSearchProvider> cloudSync;
    private Provider<com.sysator.common.services.discovery.SearchService> mapService;
    private Provider<com.sysator.common.services.adspoi.AdsPoiService> gpsTracker2;
    private Provider<com.sysator.common.services.adspoi.AdsPoiCallback> audioOutput2;
    private Provider<com.sysator.common.services.listeners.LocationFetcher> locationFetcher;
    private Provider<com.sysator.common.services.map.CameraModePresets> cameraModePresets;
    private Provider<com.sysator.common.services.location.LocationStatusProvider> locationStatusProvider;
    private Provider<com.sysator.common.services.location.GpsEnabledListener> gpsEnabledListener;
    private Provider<com.sysator.common.services.advertisement.AdControllerFactory> adControllerFactory;
    private Provider<com.sysator.common.services.advertisement.AdvertisementService> advertisementService;
    private Provider<com.sysator.common.services.eniro.EniroSearchService> eniroSearchService;
    private Provider<com.sysator.common.services.place.SearchResultMarker> searchResultMarker;
    private Provider<com.sysator.common.services.search2.SearchSource> searchSource;
    private Provider<com.sysator.common.services.routing.Lifecycle> lifecycle;
    private Provider<com.sysator.common.services.text.DistanceFormatter> distanceFormatter;
    private Provider<Vibrator> vibrator;
    private Provider<com.sysator.common.services.alerts.AlertsService> alertsService;
    private Provider<com.sysator.common.services.locator.LocatorService> locatorService;
    /**
     * The injector for the NFragment base. It and six fragment-specific injectors receive the same
     * sixty providers in the same order, and each sibling adds one more at the end.
     */
    private MembersInjector<com.sysator.ui.common.fragments.NFragment> nFragmentInjector;
    private Provider<ActivityManager> activityManager;
    private Provider<com.sysator.common.services.appcontext.AppContextAware> appContextAware;
    private Provider<com.sysator.common.services.share.ShareLinkService> shareLinkService;
    private Provider<com.sysator.common.services.tracking.TrackingService> trackingService;
    private Provider<com.sysator.common.services.routing.RouteDataSource> routeDataSource;
    private Provider<com.sysator.common.services.analytics.AnalyticsHook> analyticsHook;
    private Provider<com.sysator.common.services.routing.Startable> startable;
    private MembersInjector<com.sysator.common.services.startup.StartupService> startupServiceInjector;
    private MembersInjector<LocationWarningsPresenter> locationWarningsInjector;
    private MembersInjector<RoadbookPresenter> roadbookInjector;
    private Provider<com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopJni.AtPlayLoopFactory> atPlayLoopFactory;
    private MembersInjector<AtPlayLoopFactoryJni> atPlayLoopFactoryInjector;
    private MembersInjector<UpdateReceiver> updateReceiverInjector;
    private MembersInjector<com.sysator.common.services.updates.GuaranteeLicenseJob> guaranteeLicenseJobInjector;
    private MembersInjector<com.sysator.common.services.updates.VerifyUpdatesJob> verifyUpdatesJobInjector;
    private MembersInjector<FilesUpdateReceiver> filesUpdateReceiverInjector;
    private MembersInjector<NBanner> bannerInjector;
    private MembersInjector<com.sysator.common.services.advertisement.banner.BaseBannerView<View>> baseBannerViewInjector;
    private MembersInjector<NlifeGlideModule> glideModuleInjector;
    private MembersInjector<BackgroundNavigationAndroidService> backgroundNavigationInjector;
    private MembersInjector<BackgroundDownloadsAndroidService> backgroundDownloadsInjector;
    private MembersInjector<com.sysator.ui.support.HelpArticleFragment> helpArticleInjector;
    private MembersInjector<DeveloperSettingsFragment> developerSettingsInjector;
    private MembersInjector<com.sysator.ui.settings.LegalSettingsFragment> legalSettingsInjector;
    private MembersInjector<com.sysator.ui.meo_login.MeoWebFragment> meoWebInjector;
    private MembersInjector<MeoGdprFragment> meoGdprInjector;
    private MembersInjector<XModeConsentDialogFragment> xModeConsentInjector;
    /**
     * The RxJava 2 scheduler. It is the first argument of every presenter and fragment injector
     * built from presenterInjector onward.
     */
    private Provider<io.reactivex.Scheduler> mainThreadScheduler;
    /**
     * Fills only the ViewPresenter<Object> base, so it takes only mainThreadScheduler and
     * dispatcher. Most presenter injectors below begin with those two and schedulerProvider.
     */
    private MembersInjector<com.sysator.ui.common.fragments.ViewPresenter<Object>> presenterInjector;
    private MembersInjector<com.sysator.ui.quick_search.SortedResultsFragment> sortedResultsInjector;
    private MembersInjector<com.sysator.ui.quick_search.SearchResultsFragment> searchResultsInjector;
    private MembersInjector<com.sysator.ui.store.StoreCatalogFragment> storeInjector;
    private MembersInjector<com.sysator.ui.main.CompassFragment> mainInjector;
    private MembersInjector<StoreOfferDetailsPresenter> storeOfferInjector;
    private MembersInjector<com.sysator.ui.store.StoreProductsPresenter> storeProductInjector;
    private MembersInjector<com.sysator.ui.navigation.presenters.NavigationCardPresenter> navigationCardInjector;
    private MembersInjector<com.sysator.ui.navigation.presenters.BetterRoutePresenter> betterRouteInjector;
    private MembersInjector<OnboardMapSelectorPresenter> onboardMapSelectorInjector;
    private MembersInjector<StoreLoadOsmCatalogPresenter> storeLoadOsmInjector;
    private MembersInjector<DetailsPresenter> detailsPresenterInjector;
    private MembersInjector<com.sysator.ui.onboard.OnboardFragment> onboardFragmentInjector;
    private Provider<com.sysator.common.services.lane.LaneProvider> laneProvider;
    private MembersInjector<com.sysator.ui.navigation.presenters.LaneGuidancePresenter> laneGuidanceInjector;
    private MembersInjector<com.sysator.ui.navigation.presenters.TripInfoPresenter> tripInfoInjector;
    private MembersInjector<com.sysator.ui.navigation.presenters.DistancePresenter> distanceInjector;
    private MembersInjector<com.sysator.ui.navigation.presenters.RouteStopPresenter> routeStopInjector;
    private MembersInjector<RouteSimulationPresenter> routeSimulationInjector;
    private MembersInjector<com.sysator.ui.navigation.presenters.SpeedPresenter> speedInjector;
    private MembersInjector<com.sysator.ui.navigation.presenters.SpeedLimitPresenter> speedLimitInjector;
    private MembersInjector<com.sysator.ui.store.ProductInstallFragment> productInstallInjector;
    private MembersInjector<com.sysator.ui.navigation.presenters.ArrivalPresenter> arrivalInjector;
    private MembersInjector<com.sysator.ui.support.HelpCenterFragment2> helpCenterInjector;
    private MembersInjector<com.sysator.ui.support.ConnectionStatusFragment> connectionStatusInjector;
    private MembersInjector<com.sysator.ui.support.SupportFilesFragment> supportFilesInjector;
    private MembersInjector<com.sysator.ui.settings.AboutPresenter> aboutPresenterInjector;
    private MembersInjector<com.sysator.ui.support.SupportPreferencesFragment> supportPreferencesInjector;
    private MembersInjector<com.sysator.ui.support.FeedbackPresenter> feedbackInjector;
    private MembersInjector<QuickSearchTextPresenter> quickSearchTextInjector;
    private MembersInjector<com.sysator.ui.quick_search.YellowPagesQuickSearchPresenter> yellowPagesInjector;
    private MembersInjector<com.sysator.ui.people.PeoplesListPresenter> peoplesListInjector;
    private MembersInjector<RoutePlannerPresenter> routePlannerInjector;
    private MembersInjector<com.sysator.ui.navigation.NavigationFragment2> navigationFragmentInjector;
    private MembersInjector<com.sysator.ui.near_by.DiscoverFragment2> discoverFragmentInjector;
    private MembersInjector<com.sysator.ui.near_by.SearchFragment> searchFragmentInjector;
    private MembersInjector<com.sysator.ui.store.StoreFrontPageFragment> storeFrontPageInjector;
    private MembersInjector<com.sysator.automotive.ui.navigation.presenters.NearbyParkingPresenter> nearbyParkingInjector;
    private MembersInjector<com.sysator.ui.near_by.NearByPresenter> nearByPresenterInjector;
    private MembersInjector<com.sysator.ui.quick_search.RecentsSelectPresenter> recentsSelectInjector;
    private MembersInjector<com.sysator.ui.quick_search.FavouritesListPresenter> favouritesListInjector;
    private MembersInjector<com.sysator.ui.near_by.NearBySearchPresenter> nearBySearchInjector;
    private MembersInjector<com.sysator.ui.settings.LocatorsSelectionPresenter> locatorsSelectionInjector;
    private MembersInjector<LocatorsPreviewPresenter> locatorsPreviewInjector;
    private MembersInjector<com.sysator.ui.store.StoreFragment2> storeFragmentInjector;
    /**
     * This injector serves DownloadNotification from the expansion downloader library, not a class
     * in this package. It receives only notificationBuilder.
     */
    private MembersInjector<com.google.android.vending.expansion.downloader.impl.DownloadNotification> licensingInjector;

    /**
     * Private, so Builder.build is the only way in, and build has already refused a missing
     * module.
     */
    private AppComponent2(Builder builder) {
        // Runs only when Java assertions are enabled. Otherwise a null builder surfaces as a
        // NullPointerException at the first builder.module read in initialize.
        assert builder != null;
        // All wiring finishes before the constructor returns, so no inject method or test accessor
        // can observe an unassigned field.
        initialize(builder);
    }

    /**
     * Typical use is AppComponent2.builder().setModule(module).build(), which returns the
     * AppComponent interface.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every provider and injector in dependency order. Each create call receives the
     * current value of each field it names, so reading a field before its own assignment would
     * capture null, and that null would only fail later, inside some get() or injectMembers. A new
     * binding must therefore go below all of its inputs. DoubleCheck wrappers call their factory
     * on the first get() and return that same object afterwards.
     */
    private void initialize(final Builder builder) {
        // Factories that take only the module can sit anywhere. This one is placed first, ahead of
        // appInjector and the other injectors that take bootService.
        this.bootService = DoubleCheck.provider(StartupFactory.create(builder.module));
        // The Context provider is wrapped as well, so every later factory that takes appContext
        // receives the same Context object.
        this.appContext = DoubleCheck.provider(ContextFactory.create(builder.module));
        this.preferencesProvider = DoubleCheck.provider(LocaleProviderFactory.create(builder.module, appContext));
        // preferencesProvider is needed here, and it needs appContext, which fixes the order of
        // the three assignments above.
        this.appInjector = com.sysator.app.App2_MembersInjector.create(bootService, preferencesProvider);
        this.environment = DoubleCheck.provider(ProvidedDataFactory.create(builder.module));
        this.appState = DoubleCheck.provider(ProvidedCommonFactory.create(builder.module, appContext));
        this.telemetryService = DoubleCheck.provider(CrashlyticsTrackerFactory.create(builder.module));
        // Both analytics trackers here depend only on environment, so they come straight after it.
        // Both also feed dispatcher further down.
        this.apiClient = DoubleCheck.provider(SimpleServiceFactory.create(builder.module, environment));
        this.apiKeyProvider = DoubleCheck.provider(LeadTrackerFactory.create(builder.module, environment));
        this.appConfig = DoubleCheck.provider(ProvidedAppFactory.create(builder.module));
        this.keyValueStore = DoubleCheck.provider(ProvidedCoreFactory.create(builder.module, appContext));
        // The DeviceIdSource needs appConfig and keyValueStore, which is why those two are
        // assigned on the lines just before it.
        this.cacheManager = DoubleCheck.provider(LocationServiceFactory.create(builder.module, appConfig, keyValueStore));
        // httpClient and requestQueue both take cacheManager, so the two trackers share one
        // DeviceIdSource instance.
        this.httpClient = DoubleCheck.provider(
                ConfiguredServiceFactory.create(builder.module, environment, cacheManager, apiClient));
        this.requestQueue = DoubleCheck.provider(ServiceFactory2.create(builder.module, environment, cacheManager));
        this.accountManager = DoubleCheck.provider(ProvidedProfileFactory.create(builder.module, appContext, keyValueStore));
        // The OkHttpClientFactory is derived from the AppEnvironment in accountManager.
        // mapRepository, accountService, gpsTracker2 and the Glide module injector all reuse it.
        this.mediaStore = DoubleCheck.provider(HttpServiceFactory.create(builder.module, accountManager));
        this.mapRepository = DoubleCheck.provider(ServiceFactory.create(builder.module, appState, mediaStore));
        this.networkChecker = DoubleCheck.provider(StorageFactory.create(builder.module));
        // The ApiService combines the ClientFactory, environment and AppPreferences. A large part
        // of the account, store and search wiring below depends on it.
        this.sessionManager = DoubleCheck.provider(
                MapServiceFactory.create(builder.module, mapRepository, environment, networkChecker));
        // This AdsPoisTracker needs sessionManager, so it cannot move above the API wiring even
        // though it only feeds dispatcher.
        this.syncService = DoubleCheck.provider(
                AccountServiceFactory.create(builder.module, keyValueStore, sessionManager, mapRepository));
        // Six trackers converge here: telemetryService, apiClient, apiKeyProvider, httpClient,
        // requestQueue and syncService. Each must already be assigned, including syncService,
        // which pulls in the whole API chain above.
        this.dispatcher = DoubleCheck.provider(ServiceManagerFactory.create(builder.module, appContext,
                telemetryService, apiClient, apiKeyProvider, httpClient, requestQueue, syncService));
        // Each step in this chain takes only the step before it: MessageSender, then ServiceSet,
        // then FontService. Reordering these three lines would pass a null provider forward.
        this.cor3Multiplexer = DoubleCheck.provider(MessageSenderFactory.create(builder.module));
        this.cor3Channel = DoubleCheck.provider(ProvidedAudioFactory.create(builder.module, cor3Multiplexer));
        this.routeEngine = DoubleCheck.provider(ProvidedLocationFactory.create(builder.module, cor3Channel));
        // No DoubleCheck here, like the other Android system-service providers. The first consumer
        // is the GpsState factory on the next line.
        this.sensorManager = SensorManagerFactory.create(builder.module, appContext);
        this.gpsState = DoubleCheck.provider(SensorServiceFactory.create(builder.module, appContext, sensorManager));
        this.settingsStore = DoubleCheck.provider(CoreDependencyFactory.create(builder.module));
        this.locationService = DoubleCheck.provider(
                ProvidedSyncFactory.create(builder.module, appContext, keyValueStore, accountManager));
        // Unwrapped. Only the LocationProvider2 factory below takes this provider.
        this.locationManager = LocationManagerFactory.create(builder.module, appContext);
        this.connectivityMonitor = DoubleCheck.provider(
                LocationProviderFactory.create(builder.module, appContext, locationManager));
        // LocationLog depends only on the AppEnvironment, so it could move anywhere after
        // accountManager. It must stay above routeSettings, which takes it.
        this.networkStateMonitor = DoubleCheck.provider(LocationLogFactory.create(builder.module, accountManager));
        // The ActivityCallbacks provider feeds resourceLoader and is also passed directly to
        // MainActivity's injector. Because it is cached, the activity and the IntentLauncher see
        // the same callbacks object.
        this.resourceCache = DoubleCheck.provider(PreferenceStoreFactory.create(builder.module, appContext));
        this.resourceLoader = DoubleCheck.provider(PreferenceServiceFactory.create(builder.module, resourceCache));
        // The LocationController gathers seven providers: location, location log, connectivity,
        // preferences, intent launcher and app config. Many navigation and search services below
        // take it, so it sits early in the order.
        this.routeSettings = DoubleCheck.provider(ServiceHubFactory.create(builder.module, appContext,
                connectivityMonitor, networkStateMonitor, appState, networkChecker, resourceLoader, keyValueStore));
        // NavigationObserver joins the cor3 ServiceSet with routeSettings, gpsState and
        // keyValueStore. It is one of the inputs routeGuidance needs next.
        this.mapDataSource = DoubleCheck.provider(NavigationObserverFactory.create(builder.module, cor3Channel,
                routeSettings, gpsState, keyValueStore));
        // The CameraController needs routeEngine, gpsState, settingsStore, networkChecker,
        // locationService, keyValueStore and mapDataSource. All seven are assigned above, with
        // mapDataSource on the previous statement.
        this.routeGuidance = DoubleCheck.provider(CameraControllerFactory.create(builder.module, routeEngine,
                gpsState, settingsStore, networkChecker, locationService, keyValueStore, mapDataSource));
        // Unwrapped. It is read by extensionFiles, notificationBuilder, updateScheduler, the
        // background-downloads injector, MainActivity's injector and the fragment injectors.
        this.notificationManager = NotificationManagerFactory.create(builder.module, appContext);
        this.extensionFiles = DoubleCheck.provider(
                ExtensionFilesServiceFactory.create(builder.module, notificationManager));
        this.fragmentFactory = DoubleCheck.provider(FragmentFactory.create(builder.module));
        this.telephonyManager = TelephonyManagerFactory.create(builder.module, appContext);
        this.audioManager = AudioManagerFactory.create(builder.module, appContext);
        // The audio path runs AudioManager, then AudioFocusHelper, then TtsEngine. The same cached
        // AudioFocusHelper later feeds the sound-player factory, so speech and that player share
        // one focus helper.
        this.audioFocusController = DoubleCheck.provider(AudioManagerServiceFactory.create(builder.module, audioManager));
        this.ttsEngine = DoubleCheck.provider(TtsEngineFactory.create(builder.module, audioFocusController));
        this.preferencesStore = DoubleCheck.provider(FileStorageServiceFactory.create(builder.module, settingsStore));
        // The SpeechSynthesizer mixes an unwrapped provider (telephonyManager) with cached ones.
        // All five inputs must already be assigned.
        this.audioRouter = DoubleCheck.provider(SpeechSynthesizerFactory.create(builder.module, telephonyManager,
                ttsEngine, settingsStore, preferencesStore, preferencesProvider));
        this.speedCameraService = DoubleCheck.provider(SettingsServiceFactory.create(builder.module));
        // The RouteController takes nine providers spanning location, analytics, navigation,
        // speech, camera, cor3 and rendering. Every one must be above this statement, which is why
        // it appears only after the audio chain.
        this.routeCalculationService = DoubleCheck.provider(LocationFactory.create(builder.module,
                routeSettings, dispatcher, mapDataSource, audioRouter, routeGuidance, cor3Channel, speedCameraService,
                networkChecker, keyValueStore));
        // This NavigationService is built from fragmentFactory, dispatcher and environment. It is
        // also passed to navigationService, navigationController, startupFlowController and the
        // activity and fragment injectors.
        this.imageCache = DoubleCheck.provider(
                FragmentLoaderFactory.create(builder.module, fragmentFactory, dispatcher, environment));
        this.licenseManager = DoubleCheck.provider(LicensingFactory.create(builder.module));
        // The LicensingService wraps the LicensingApi alone, and downloadManager is its only
        // consumer here.
        this.updateChecker = DoubleCheck.provider(LicensedServiceFactory.create(builder.module, licenseManager));
        this.fileStorage = DoubleCheck.provider(StorageAccessFactory.create(builder.module, environment));
        // This AccountManager2 needs eight providers, including fileStorage from the line above.
        // Many store, support and update services below depend on it.
        this.gpsTracker = DoubleCheck.provider(RoutingServiceFactory.create(builder.module, routeEngine,
                mapRepository, networkChecker, keyValueStore, sessionManager, cacheManager, preferencesProvider,
                fileStorage));
        // The VoiceCatalog reuses the same cached audioRouter and ttsEngine that speech output
        // uses.
        this.audioOutput = DoubleCheck.provider(AuthServiceFactory.create(builder.module, appContext,
                audioRouter, ttsEngine, settingsStore, environment, locationService));
        this.analyticsTracker = DoubleCheck.provider(ProvidedNavFactory.create(builder.module));
        this.crashReporter = DoubleCheck.provider(ReportStoreFactory.create(builder.module));
        // The ProductOfferService has the widest factory input outside the injectors, at sixteen
        // providers. updateService and advertisementService both derive from it.
        this.downloadManager = DoubleCheck.provider(MainServiceFactory.create(builder.module,
                updateChecker, extensionFiles, gpsTracker, sessionManager, mapRepository, networkChecker,
                accountManager, cor3Channel, audioOutput, locationService, appState, analyticsTracker, crashReporter,
                preferencesProvider, cacheManager, keyValueStore));
        // The LicenseManager depends on downloadManager alone, and the store, update, locator and
        // fragment wiring below reaches the product offers through it.
        this.updateService = DoubleCheck.provider(SubServiceFactory.create(builder.module, downloadManager));
        this.offlineMapProvider = DoubleCheck.provider(GraphServiceFactory.create(builder.module,
                routeEngine, routeGuidance, gpsTracker, mapDataSource, routeSettings, settingsStore, keyValueStore,
                cacheManager));
        this.discountService = DoubleCheck.provider(DownloadServiceFactory.create(builder.module, resourceLoader));
        // ProductStore needs updateService and discountService, so those two must precede it.
        // mapDownloader, bookmarkStore, configService and the store presenters then take it.
        this.storeCatalog = DoubleCheck.provider(ProductStoreFactory.create(builder.module, appContext,
                dispatcher, mapRepository, gpsTracker, sessionManager, updateService, discountService, appState));
        this.mapDownloader = DoubleCheck.provider(SessionServiceFactory.create(builder.module,
                offlineMapProvider, updateService, settingsStore, keyValueStore, networkChecker, storeCatalog));
        this.consentManager = DoubleCheck.provider(AccountAuthServiceFactory.create(builder.module, keyValueStore,
                mapRepository, networkChecker, gpsTracker));
        // StartupFlow is built from consentManager only. startupFlowController is its only
        // consumer.
        this.startupPresenter = DoubleCheck.provider(StartupServiceFactory.create(builder.module, consentManager));
        this.placesClient = DoubleCheck.provider(MapClientSourceFactory.create(builder.module, routeGuidance));
        this.poiRepository = DoubleCheck.provider(CacheServiceFactory.create(builder.module, cor3Channel));
        // The SearchRepository combines cor3Channel with placesClient and poiRepository, which are
        // assigned on the two preceding statements.
        this.searchService = DoubleCheck.provider(SearchRepositoryFactory.create(builder.module, cor3Channel,
                placesClient, poiRepository, preferencesProvider));
        this.clockProvider = DoubleCheck.provider(ContextServiceFactory.create(builder.module, appContext));
        this.locationHistory = DoubleCheck.provider(SearchServiceFactory.create(builder.module,
                poiRepository, routeGuidance, accountManager, settingsStore, clockProvider));
        // Not wrapped in DoubleCheck, so this class holds no single DeepLinkHandler. Each get()
        // asks NetworkServiceFactory again, and navigationController is its only consumer.
        this.routeStore = NetworkServiceFactory.create(builder.module, appContext, searchService, locationHistory);
        this.nearbyService = DoubleCheck.provider(SyncServiceFactory.create(builder.module, dispatcher,
                accountManager, poiRepository, environment));
        this.mapViewState = DoubleCheck.provider(DownloadFactory.create(builder.module, routeGuidance,
                searchService, fragmentFactory, dispatcher));
        // PointSelectionManager needs nine providers, among them mapViewState and nearbyService.
        // Those are assigned just before it.
        this.navigationService = DoubleCheck.provider(ActionServiceFactory.create(builder.module,
                imageCache, fragmentFactory, locationHistory, routeCalculationService, nearbyService, dispatcher,
                routeSettings, mapViewState, environment));
        this.schedulerProvider = DoubleCheck.provider(RxFactory.create(builder.module));
        // The DeepLinkListener takes routeStore, navigationService, imageCache and
        // schedulerProvider. It is later reused by appModules, shareLinkService and MainActivity's
        // injector.
        this.navigationController = DoubleCheck.provider(MessagingServiceFactory.create(builder.module,
                routeStore, routeCalculationService, navigationService, fragmentFactory, imageCache, dispatcher,
                schedulerProvider));
        // This HelpCenterService depends on gpsTracker and dispatcher. Besides supportService, the
        // help-article, help-center and feedback injectors take it.
        this.voiceCommands = DoubleCheck.provider(LocationServiceFactory2.create(builder.module, environment,
                gpsTracker, dispatcher, appState, sessionManager, mapRepository));
        this.adsService = DoubleCheck.provider(
                AdServiceFactory.create(builder.module, appState, keyValueStore, networkChecker));
        // SupportService needs voiceCommands and adsService, both assigned just above. It feeds
        // appModules, the fragment navigator and the support fragment injectors.
        this.supportService = DoubleCheck.provider(SupportServiceFactory.create(builder.module, appConfig,
                voiceCommands, environment, networkChecker, gpsTracker, adsService, accountManager));
        this.accountService = DoubleCheck.provider(
                ConnectionServiceFactory.create(builder.module, sessionManager, mediaStore));
        // Unwrapped like the system services. The InstallationManager below and
        // notificationScheduler are its consumers.
        this.mainActivityClass = ActivityClassFactory.create(builder.module);
        // InstallationManager needs updateService, storeCatalog and mainActivityClass.
        // favoritesService, the background-downloads injector and the store presenters reuse it.
        this.bookmarkStore = DoubleCheck.provider(ActivityLauncherFactory.create(builder.module, appContext,
                appState, updateService, gpsTracker, mapRepository, storeCatalog, accountManager, dispatcher,
                mainActivityClass));
        this.favoritesService = DoubleCheck.provider(SyncServiceFactory2.create(builder.module, appState,
                accountService, bookmarkStore, accountManager, networkChecker, keyValueStore));
        // This StartupTask wraps favoritesService (an ApkDownloadTask) and is one of the six
        // entries of appModules.
        this.startupController = DoubleCheck.provider(StartupServiceFactory2.create(builder.module, favoritesService));
        this.dialogFactory = DoubleCheck.provider(RoutingServiceFactory2.create(builder.module, appContext,
                adsService, resourceLoader, networkChecker));
        // appModules needs all six inputs assigned first, which is why dialogFactory and
        // startupController come directly before it.
        this.appModules = DoubleCheck.provider(ItemListFactory.create(builder.module,
                navigationController, mapDownloader, supportService, consentManager, startupController,
                dialogFactory));
        this.carConnectivity = DoubleCheck.provider(AutomotiveFactory.create(builder.module, networkChecker,
                routeCalculationService, keyValueStore));
        // The StartupFlowController takes thirteen providers, including appModules and
        // carConnectivity from the two previous statements. MainActivity, shareLinkService, the
        // onboarding presenter and every fragment injector depend on it.
        this.startupFlowController = DoubleCheck.provider(StartupFlowControllerFactory.create(builder.module,
                fragmentFactory, dispatcher, routeCalculationService, imageCache, updateService, networkChecker,
                speedCameraService, keyValueStore, mapDownloader, startupPresenter, appModules, carConnectivity,
                navigationService));
        this.imageLoader = DoubleCheck.provider(ImageLoaderFactory.create(builder.module));
        // DrawerView is built from nine providers, including imageLoader assigned immediately
        // before. It goes to MainActivity and the fragment injectors.
        this.fragmentNavigator = DoubleCheck.provider(FragmentUiFactory.create(builder.module,
                fragmentFactory, dispatcher, imageCache, imageLoader, updateService, storeCatalog, supportService,
                environment, consentManager));
        // The NavigationStopper uses mainActivityClass alongside routing and settings providers.
        // The background-navigation injector and MainActivity take it.
        this.notificationScheduler = DoubleCheck.provider(NotificationFactory.create(builder.module,
                appContext, routeSettings, routeCalculationService, settingsStore, networkChecker, keyValueStore,
                mainActivityClass));
        this.trafficService = DoubleCheck.provider(UserActionListenerFactory.create(builder.module, appConfig,
                routeCalculationService, mapDataSource, settingsStore, keyValueStore));
        this.notificationBuilder = DoubleCheck.provider(
                NotificationServiceFactory.create(builder.module, appContext, notificationManager));
        // The JobManager comes from appContext. updateScheduler and the StartupService injector
        // are its consumers.
        this.jobManager = DoubleCheck.provider(JobManagerFactory.create(builder.module, appContext));
        // The UpdateService gathers eleven providers, including jobManager and notificationBuilder
        // from just above. Four job and receiver injectors take only this one provider.
        this.updateScheduler = DoubleCheck.provider(UpdatesServiceFactory.create(builder.module, appContext,
                jobManager, bootService, networkChecker, appState, gpsTracker, updateService, dispatcher,
                notificationManager, notificationBuilder));
        // BatchLifecycle needs updateScheduler, so it follows it. MainActivity and StartupService
        // both receive it.
        this.configService = DoubleCheck.provider(ActivityServiceFactory.create(builder.module, appConfig,
                keyValueStore, dispatcher, storeCatalog, routeSettings, notificationBuilder, updateScheduler));
        this.contactService = DoubleCheck.provider(
                ContentLoaderFactory.create(builder.module, dispatcher, environment, resourceLoader));
        // MainActivity gets twenty-six providers, which must all be assigned above. This is why
        // its injector is built only after configService and contactService.
        this.mainActivityInjector = com.sysator.ui.main_activity.MainActivity_MembersInjector.create(environment,
                appState, dispatcher, routeGuidance, extensionFiles, fragmentFactory, bootService,
                startupFlowController, routeCalculationService, fragmentNavigator, audioOutput, audioRouter,
                offlineMapProvider, routeSettings, notificationManager, notificationScheduler, resourceCache,
                trafficService, mapViewState, navigationController, configService, imageCache, contactService,
                accountManager, speedCameraService, networkChecker);
        this.routeSearch = DoubleCheck.provider(ProvidedSettingsFactory.create(builder.module, searchService));
        // ConnectorProvider needs routeSearch (a CountryCodeProvider) built from searchService on
        // the previous statement. placeService and cloudSync then take it.
        this.fileService = DoubleCheck.provider(ProvidedTrackingFactory.create(builder.module, routeSearch,
                preferencesProvider, mapRepository, sessionManager));
        this.geoCodeService = DoubleCheck.provider(
                ProvidedStorageFactory.create(builder.module, keyValueStore, appContext));
        this.placeService = DoubleCheck.provider(
                AnalyticsServiceFactory.create(builder.module, mapRepository, environment, fileService));
        this.cloudConfig = DoubleCheck.provider(DelegatingFactory.create(builder.module, environment));
        this.cloudSync = DoubleCheck.provider(
                CacheServiceFactory2.create(builder.module, mapRepository, keyValueStore, fileService));
        // This SearchService combines appState, routeSettings, fileService and the four provider
        // sources assigned just above: contacts, Foursquare, geocoder and Yelp.
        this.mapService = DoubleCheck.provider(MapFactory.create(builder.module, appState,
                routeSettings, fileService, geoCodeService, placeService, cloudConfig, cloudSync));
        this.gpsTracker2 = DoubleCheck.provider(
                CoreServiceFactory.create(builder.module, mediaStore, sessionManager, networkChecker));
        // The AdsPoiCallback builds on gpsTracker2, the AdsPoiService from the previous statement.
        // The location fetcher and the StartupService injector consume it.
        this.audioOutput2 = DoubleCheck.provider(ExtendedServiceFactory.create(builder.module, gpsTracker2,
                routeGuidance, placesClient, keyValueStore, accountManager, mapRepository));
        // The LocationFetcher composes search, favourites, recents, mapService and audioOutput2.
        // It goes to fragment and details injectors.
        this.locationFetcher = DoubleCheck.provider(CompositeServiceFactory.create(builder.module, searchService,
                locationHistory, nearbyService, mapService, audioOutput2));
        this.cameraModePresets = DoubleCheck.provider(BillingFactory.create(builder.module, keyValueStore));
        this.locationStatusProvider = DoubleCheck.provider(
                LocationStatusProviderFactory.create(builder.module, routeSettings));
        this.gpsEnabledListener = DoubleCheck.provider(
                GpsEnabledListenerFactory.create(builder.module, routeSettings, resourceLoader));
        this.adControllerFactory = DoubleCheck.provider(AdvertisementServiceFactory.create(builder.module));
        // AdvertisementService needs adControllerFactory, assigned on the statement before, plus
        // downloadManager, adsService and clockProvider. Both banner injectors share this single
        // instance.
        this.advertisementService = DoubleCheck.provider(AdvertisementServiceFactory2.create(builder.module,
                keyValueStore, appState, networkChecker, downloadManager, adControllerFactory, adsService, dispatcher,
                clockProvider));
        this.eniroSearchService = DoubleCheck.provider(EniroServiceFactory.create(builder.module,
                searchService, appState, mapRepository, environment));
        this.searchResultMarker = DoubleCheck.provider(SearchResultMarkerFactory.create(builder.module,
                mapDataSource, routeSettings, appState, mapRepository, environment, cacheManager));
        this.searchSource = DoubleCheck.provider(SearchSourceFactory.create(builder.module, mapDataSource,
                routeSettings, appState, mapRepository, environment));
        this.lifecycle = DoubleCheck.provider(MapRouteFactory.create(builder.module, mapDataSource, appState,
                gpsTracker, mapRepository, accountManager, environment));
        this.distanceFormatter = DoubleCheck.provider(PlacesServiceFactory.create(builder.module, appContext,
                audioRouter, preferencesStore, settingsStore));
        // Unwrapped. It appears only in the long fragment injector argument lists.
        this.vibrator = VibratorFactory.create(builder.module, appContext);
        this.alertsService = DoubleCheck.provider(ConfigFactory.create(builder.module, sessionManager,
                mapRepository, gpsTracker, routeGuidance, appState));
        this.locatorService = DoubleCheck.provider(LocatorServiceFactory.create(builder.module, appContext,
                routeGuidance, environment, settingsStore, updateService));
        // This sixty-provider list is repeated, in the same order, by the help-article,
        // developer-settings, legal-settings, MEO web, MEO GDPR and XMode consent injectors below,
        // each adding one extra provider at the end. When the base list changes, every copy must
        // change the same way, since arguments are matched by position.
        this.nFragmentInjector = com.sysator.ui.common.fragments.CommonFragmentMembersInjector.create(environment,
                keyValueStore, settingsStore, networkChecker, dispatcher, mapViewState, locationFetcher, searchService,
                routeGuidance, cameraModePresets, navigationService, fragmentFactory, bootService, appState,
                locationHistory, nearbyService, gpsTracker, bookmarkStore, mapService, geoCodeService,
                startupFlowController, routeCalculationService, fragmentNavigator, audioRouter, audioOutput,
                mapDataSource, offlineMapProvider, mapDownloader, routeSettings, locationStatusProvider,
                gpsEnabledListener, advertisementService, gpsState, notificationManager, storeCatalog,
                eniroSearchService, searchResultMarker, searchSource, imageCache, contactService, accountManager,
                lifecycle, locationService, imageLoader, mapRepository, distanceFormatter, preferencesStore,
                sessionManager, extensionFiles, updateService, vibrator, resourceLoader, alertsService, routeEngine,
                speedCameraService, networkStateMonitor, cacheManager, preferencesProvider, locatorService,
                updateScheduler);
        // Unwrapped. The StartupService injector is the only consumer.
        this.activityManager = ActivityManagerFactory.create(builder.module, appContext);
        this.appContextAware = DoubleCheck.provider(AnalyticsServiceFactory2.create(builder.module, settingsStore));
        this.shareLinkService = DoubleCheck.provider(StartupFlowFactory.create(builder.module, environment,
                dispatcher, navigationController, startupFlowController));
        this.trackingService = DoubleCheck.provider(ContextServiceFactory2.create(builder.module, appContext,
                adsService, resourceLoader, networkChecker));
        this.routeDataSource = DoubleCheck.provider(RouteDataSourceFactory.create(builder.module, mapDataSource,
                routeGuidance, accountManager));
        this.analyticsHook = DoubleCheck.provider(AnalyticsHookFactory.create(builder.module, routeSettings,
                routeCalculationService, dispatcher));
        this.startable = DoubleCheck.provider(StartableFactory.create(builder.module, routeCalculationService,
                mapDataSource, audioRouter));
        // StartupService receives the largest set of long-lived services, such as alertsService,
        // trackingService, analyticsHook and startable. Those are assigned on the statements just
        // before this one.
        this.startupServiceInjector = com.sysator.common.services.startup.StartupService_MembersInjector.create(
                dispatcher, cor3Multiplexer, searchService, routeGuidance, placesClient, appContext, locationHistory,
                nearbyService, alertsService, mapService, routeCalculationService, audioOutput, routeEngine,
                offlineMapProvider, routeSettings, activityManager, speedCameraService, accountManager, lifecycle,
                locationService, imageLoader, settingsStore, environment, updateService, mapDataSource,
                advertisementService, adsService, supportService, appContextAware, configService, locatorService,
                jobManager, shareLinkService, trackingService, dialogFactory, favoritesService, routeDataSource,
                analyticsHook, startable, notificationBuilder, carConnectivity, audioRouter, audioOutput2);
        this.locationWarningsInjector = com.sysator.ui.route_planner.LocationWarningsPresenterMembersInjector.create(
                locationStatusProvider, gpsEnabledListener, contactService);
        this.roadbookInjector = com.sysator.ui.route_planner.RoadbookPresenterMembersInjector.create(
                distanceFormatter, routeCalculationService, dispatcher);
        // The sound-player factory takes the same cached AudioFocusHelper as the TTS engine. Its
        // injector on the next statement is what AtPlayLoopFactoryJni receives.
        this.atPlayLoopFactory = DoubleCheck.provider(PlayLoopFactory.create(builder.module, audioFocusController));
        this.atPlayLoopFactoryInjector =
                com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopFactoryJniMembersInjector.create(atPlayLoopFactory);
        // This and the next three injectors take only updateScheduler, so the update receivers and
        // the two update jobs share one UpdateService instance.
        this.updateReceiverInjector =
                com.sysator.common.services.updates.UpdateReceiverMembersInjector.create(updateScheduler);
        this.guaranteeLicenseJobInjector =
                com.sysator.common.services.updates.GuaranteeLicenseJobMembersInjector.create(updateScheduler);
        this.verifyUpdatesJobInjector =
                com.sysator.common.services.updates.VerifyUpdatesJobMembersInjector.create(updateScheduler);
        this.filesUpdateReceiverInjector =
                com.sysator.common.services.updates.FilesUpdateReceiverMembersInjector.create(updateScheduler);
        // Both banner injectors take advertisementService, so NBanner and BaseBannerView instances
        // work against one AdvertisementService.
        this.bannerInjector =
                com.sysator.common.services.advertisement.BannerMembersInjector.create(advertisementService);
        this.baseBannerViewInjector =
                com.sysator.common.services.advertisement.banner.BannerViewMembersInjector.create(advertisementService);
        // The Glide module receives the OkHttpClientFactory held in mediaStore.
        this.glideModuleInjector = com.sysator.ui.image_loader.glide.NlifeGlideModuleMembersInjector.create(mediaStore);
        // The background navigation service is filled from routing, location and notification
        // providers. notificationScheduler and notificationBuilder must already be assigned.
        this.backgroundNavigationInjector =
                com.sysator.common.services.notification.BackgroundNavigationInjector.create(
                        appContext, routeCalculationService, routeSettings, notificationScheduler, notificationBuilder);
        // The background downloads service reuses bookmarkStore and the notification providers.
        this.backgroundDownloadsInjector =
                com.sysator.common.services.notification.BackgroundDownloadsInjector.create(
                        appContext, bookmarkStore, notificationManager, notificationBuilder);
        // This is the shared sixty-provider list plus voiceCommands at the end.
        this.helpArticleInjector = com.sysator.ui.support.HelpArticleFragment_MembersInjector.create(environment,
                keyValueStore, settingsStore, networkChecker, dispatcher, mapViewState, locationFetcher, searchService,
                routeGuidance, cameraModePresets, navigationService, fragmentFactory, bootService, appState,
                locationHistory, nearbyService, gpsTracker, bookmarkStore, mapService, geoCodeService,
                startupFlowController, routeCalculationService, fragmentNavigator, audioRouter, audioOutput,
                mapDataSource, offlineMapProvider, mapDownloader, routeSettings, locationStatusProvider,
                gpsEnabledListener, advertisementService, gpsState, notificationManager, storeCatalog,
                eniroSearchService, searchResultMarker, searchSource, imageCache, contactService, accountManager,
                lifecycle, locationService, imageLoader, mapRepository, distanceFormatter, preferencesStore,
                sessionManager, extensionFiles, updateService, vibrator, resourceLoader, alertsService, routeEngine,
                speedCameraService, networkStateMonitor, cacheManager, preferencesProvider, locatorService,
                updateScheduler, voiceCommands);
        // This is the shared list plus adsService at the end.
        this.developerSettingsInjector = com.sysator.ui.settings.DeveloperSettingsFragmentMembersInjector.create(
                environment, keyValueStore, settingsStore, networkChecker, dispatcher, mapViewState, locationFetcher,
                searchService, routeGuidance, cameraModePresets, navigationService, fragmentFactory, bootService,
                appState, locationHistory, nearbyService, gpsTracker, bookmarkStore, mapService, geoCodeService,
                startupFlowController, routeCalculationService, fragmentNavigator, audioRouter, audioOutput,
                mapDataSource, offlineMapProvider, mapDownloader, routeSettings, locationStatusProvider,
                gpsEnabledListener, advertisementService, gpsState, notificationManager, storeCatalog,
                eniroSearchService, searchResultMarker, searchSource, imageCache, contactService, accountManager,
                lifecycle, locationService, imageLoader, mapRepository, distanceFormatter, preferencesStore,
                sessionManager, extensionFiles, updateService, vibrator, resourceLoader, alertsService, routeEngine,
                speedCameraService, networkStateMonitor, cacheManager, preferencesProvider, locatorService,
                updateScheduler, adsService);
        // This is the shared list plus dialogFactory at the end.
        this.legalSettingsInjector = com.sysator.ui.settings.SettingsMembersInjector.create(environment,
                keyValueStore, settingsStore, networkChecker, dispatcher, mapViewState, locationFetcher, searchService,
                routeGuidance, cameraModePresets, navigationService, fragmentFactory, bootService, appState,
                locationHistory, nearbyService, gpsTracker, bookmarkStore, mapService, geoCodeService,
                startupFlowController, routeCalculationService, fragmentNavigator, audioRouter, audioOutput,
                mapDataSource, offlineMapProvider, mapDownloader, routeSettings, locationStatusProvider,
                gpsEnabledListener, advertisementService, gpsState, notificationManager, storeCatalog,
                eniroSearchService, searchResultMarker, searchSource, imageCache, contactService, accountManager,
                lifecycle, locationService, imageLoader, mapRepository, distanceFormatter, preferencesStore,
                sessionManager, extensionFiles, updateService, vibrator, resourceLoader, alertsService, routeEngine,
                speedCameraService, networkStateMonitor, cacheManager, preferencesProvider, locatorService,
                updateScheduler, dialogFactory);
        // This is the shared list plus consentManager at the end.
        this.meoWebInjector = com.sysator.ui.meo_login.MeoWebFragment_MembersInjector.create(environment,
                keyValueStore, settingsStore, networkChecker, dispatcher, mapViewState, locationFetcher, searchService,
                routeGuidance, cameraModePresets, navigationService, fragmentFactory, bootService, appState,
                locationHistory, nearbyService, gpsTracker, bookmarkStore, mapService, geoCodeService,
                startupFlowController, routeCalculationService, fragmentNavigator, audioRouter, audioOutput,
                mapDataSource, offlineMapProvider, mapDownloader, routeSettings, locationStatusProvider,
                gpsEnabledListener, advertisementService, gpsState, notificationManager, storeCatalog,
                eniroSearchService, searchResultMarker, searchSource, imageCache, contactService, accountManager,
                lifecycle, locationService, imageLoader, mapRepository, distanceFormatter, preferencesStore,
                sessionManager, extensionFiles, updateService, vibrator, resourceLoader, alertsService, routeEngine,
                speedCameraService, networkStateMonitor, cacheManager, preferencesProvider, locatorService,
                updateScheduler, consentManager);
        // Also the shared list plus consentManager, in the same position as the MEO web injector.
        this.meoGdprInjector = com.sysator.ui.meo_startup_consent.MeoGdprFragment_MembersInjector.create(environment,
                keyValueStore, settingsStore, networkChecker, dispatcher, mapViewState, locationFetcher, searchService,
                routeGuidance, cameraModePresets, navigationService, fragmentFactory, bootService, appState,
                locationHistory, nearbyService, gpsTracker, bookmarkStore, mapService, geoCodeService,
                startupFlowController, routeCalculationService, fragmentNavigator, audioRouter, audioOutput,
                mapDataSource, offlineMapProvider, mapDownloader, routeSettings, locationStatusProvider,
                gpsEnabledListener, advertisementService, gpsState, notificationManager, storeCatalog,
                eniroSearchService, searchResultMarker, searchSource, imageCache, contactService, accountManager,
                lifecycle, locationService, imageLoader, mapRepository, distanceFormatter, preferencesStore,
                sessionManager, extensionFiles, updateService, vibrator, resourceLoader, alertsService, routeEngine,
                speedCameraService, networkStateMonitor, cacheManager, preferencesProvider, locatorService,
                updateScheduler, consentManager);
        // This is the shared list plus dialogFactory, like the legal-settings injector.
        this.xModeConsentInjector = com.sysator.ui.main.ConsentDialogInjector.create(environment,
                keyValueStore, settingsStore, networkChecker, dispatcher, mapViewState, locationFetcher, searchService,
                routeGuidance, cameraModePresets, navigationService, fragmentFactory, bootService, appState,
                locationHistory, nearbyService, gpsTracker, bookmarkStore, mapService, geoCodeService,
                startupFlowController, routeCalculationService, fragmentNavigator, audioRouter, audioOutput,
                mapDataSource, offlineMapProvider, mapDownloader, routeSettings, locationStatusProvider,
                gpsEnabledListener, advertisementService, gpsState, notificationManager, storeCatalog,
                eniroSearchService, searchResultMarker, searchSource, imageCache, contactService, accountManager,
                lifecycle, locationService, imageLoader, mapRepository, distanceFormatter, preferencesStore,
                sessionManager, extensionFiles, updateService, vibrator, resourceLoader, alertsService, routeEngine,
                speedCameraService, networkStateMonitor, cacheManager, preferencesProvider, locatorService,
                updateScheduler, dialogFactory);
        // The io.reactivex scheduler comes from the module only. It is assigned here, immediately
        // before the first injector that needs it.
        this.mainThreadScheduler = DoubleCheck.provider(SchedulerFactory.create(builder.module));
        this.presenterInjector =
                com.sysator.ui.common.fragments.BasePresenter_MembersInjector.create(mainThreadScheduler, dispatcher);
        // From here on, injectors start with mainThreadScheduler, dispatcher and
        // schedulerProvider, followed by the screen-specific services.
        this.sortedResultsInjector = com.sysator.ui.quick_search.SortedResultsFragmentMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, locationHistory, routeSettings);
        this.searchResultsInjector = com.sysator.ui.quick_search.SearchResultsFragmentMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, nearbyService, routeSettings);
        this.storeInjector = com.sysator.ui.store.StoreCatalogFragment_MembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, storeCatalog);
        // The compass fragment receives fourteen screen-specific providers after the common three,
        // mostly location, camera and map-download services.
        this.mainInjector = com.sysator.ui.main.CompassFragmentMembersInjector.create(mainThreadScheduler, dispatcher,
                schedulerProvider, environment, networkChecker, locationStatusProvider, gpsEnabledListener,
                resourceLoader, gpsState, routeGuidance, cameraModePresets, updateService, mapDataSource,
                routeCalculationService, fragmentFactory, mapDownloader, offlineMapProvider);
        this.storeOfferInjector = com.sysator.ui.store.StoreOfferDetailsPresenter_MembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, updateService, storeCatalog, appState,
                bookmarkStore, advertisementService, networkChecker);
        this.storeProductInjector = com.sysator.ui.store.StoreProductsPresenter_MembersInjector.create(mainThreadScheduler, dispatcher, schedulerProvider, bookmarkStore, advertisementService);
        this.navigationCardInjector = com.sysator.ui.navigation.presenters.CardPresenterInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, mapDataSource, routeCalculationService,
                routeDataSource, distanceFormatter);
        this.betterRouteInjector = com.sysator.ui.navigation.presenters.BetterRoutePresenter_MembersInjector.create(mainThreadScheduler, dispatcher, schedulerProvider, routeCalculationService);
        this.onboardMapSelectorInjector = com.sysator.ui.onboard.OnboardMapSelectorPresenter_Factory.newInstance(
                mainThreadScheduler, dispatcher, schedulerProvider, startupFlowController, mapRepository, gpsTracker,
                updateService, storeCatalog);
        this.storeLoadOsmInjector = com.sysator.ui.store.StoreLoadOsmCatalogPresenter_MembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, storeCatalog, appState);
        // The details presenter receives the broadest presenter set, ending with shareLinkService.
        // That provider is assigned well above, after startupFlowController.
        this.detailsPresenterInjector = com.sysator.ui.details.DetailsPresenter_MembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, locationFetcher, locationStatusProvider,
                navigationService, distanceFormatter, nearbyService, locationHistory, contactService, routeGuidance,
                advertisementService, routeCalculationService, searchService, environment, shareLinkService);
        this.onboardFragmentInjector = com.sysator.ui.onboard.OnboardFragment_MembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, bookmarkStore);
        // LaneProvider depends only on mapDataSource and is assigned right before its only
        // consumer, the lane guidance injector.
        this.laneProvider = DoubleCheck.provider(LaneProviderFactory.create(builder.module, mapDataSource));
        this.laneGuidanceInjector = com.sysator.ui.navigation.presenters.LaneGuidancePresenter_MembersInjector.create(mainThreadScheduler, dispatcher, schedulerProvider, laneProvider);
        // The navigation presenters that follow mostly combine mapDataSource,
        // routeCalculationService and distanceFormatter, so they share the same cached route and
        // formatting services.
        this.tripInfoInjector = com.sysator.ui.navigation.presenters.TripInfoPresenterInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, mapDataSource, distanceFormatter, environment,
                routeCalculationService);
        this.distanceInjector = com.sysator.ui.navigation.presenters.DistancePresenterMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, mapDataSource, distanceFormatter);
        this.routeStopInjector = com.sysator.ui.navigation.presenters.RouteStopPresenterMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, routeCalculationService, mapDataSource,
                environment);
        this.routeSimulationInjector = com.sysator.ui.route_planner.RouteSimulationPresenterMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, mapDataSource, routeCalculationService,
                routeGuidance, cameraModePresets);
        this.speedInjector = com.sysator.ui.navigation.presenters.SpeedPresenterMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, mapDataSource, settingsStore, distanceFormatter);
        this.speedLimitInjector = com.sysator.ui.navigation.presenters.SpeedLimitPresenterMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, mapDataSource, distanceFormatter);
        this.productInstallInjector = com.sysator.ui.store.ProductInstallFragment_MembersInjector.create(
                mainThreadScheduler, fragmentFactory, schedulerProvider, updateService, storeCatalog);
        this.arrivalInjector = com.sysator.ui.navigation.presenters.ArrivalPresenterMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, routeCalculationService);
        this.helpCenterInjector = com.sysator.ui.support.HelpCenterFragmentMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, appState, voiceCommands);
        this.connectionStatusInjector = com.sysator.ui.support.ConnectionStatusFragmentMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, supportService);
        this.supportFilesInjector = com.sysator.ui.support.SupportFilesFragmentMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, supportService);
        this.aboutPresenterInjector = com.sysator.ui.settings.AboutPresenter_MembersInjector.create(mainThreadScheduler, dispatcher, schedulerProvider, storeCatalog, cacheManager);
        this.supportPreferencesInjector = com.sysator.ui.support.SupportPreferencesFragmentMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, networkChecker);
        this.feedbackInjector = com.sysator.ui.support.SubmitRequestFragmentMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, supportService, voiceCommands);
        this.quickSearchTextInjector = com.sysator.ui.quick_search.QuickSearchTextPresenterMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, environment, searchService, mapService,
                geoCodeService, appState, locationStatusProvider);
        // This is the same argument list as the quick-search text injector, with
        // eniroSearchService appended.
        this.yellowPagesInjector = com.sysator.ui.quick_search.YellowPagesQuickSearchPresenterMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, environment, searchService, mapService,
                geoCodeService, appState, locationStatusProvider, eniroSearchService);
        this.peoplesListInjector = com.sysator.ui.people.PeoplesListPresenter_MembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, routeSettings, mapService);
        this.routePlannerInjector = com.sysator.ui.route_planner.RoutePlannerPresenterMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, routeCalculationService, routeSettings,
                locationStatusProvider);
        this.navigationFragmentInjector = com.sysator.ui.navigation.NavigationFragmentInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, routeCalculationService);
        this.discoverFragmentInjector = com.sysator.ui.near_by.DiscoverFragment2_MembersInjector.create(mainThreadScheduler, dispatcher, schedulerProvider, mapService, appState);
        this.searchFragmentInjector = com.sysator.ui.near_by.SearchFragment_MembersInjector.create(mainThreadScheduler, dispatcher, schedulerProvider, mapService, appState);
        this.storeFrontPageInjector = com.sysator.ui.store.StoreFrontPageFragment_MembersInjector.create(mainThreadScheduler, dispatcher, schedulerProvider, storeCatalog, appState);
        this.nearbyParkingInjector =
                com.sysator.automotive.ui.navigation.presenters.NearbyParkingPresenter_MembersInjector.create(
                        mainThreadScheduler, dispatcher, schedulerProvider, routeCalculationService, searchService,
                        routeSettings, environment);
        this.nearByPresenterInjector = com.sysator.ui.near_by.NearByPresenter_MembersInjector.create(mainThreadScheduler, dispatcher, schedulerProvider, searchService);
        this.recentsSelectInjector = com.sysator.ui.quick_search.RecentsSelectPresenterMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, routeSettings, nearbyService);
        this.favouritesListInjector = com.sysator.ui.quick_search.FavouritesListPresenter_MembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, routeSettings, locationHistory);
        this.nearBySearchInjector = com.sysator.ui.near_by.NearBySearchPresenter_MembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, searchService, routeSettings);
        this.locatorsSelectionInjector = com.sysator.ui.settings.LocatorsSelectionPresenter_MembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, locatorService);
        this.locatorsPreviewInjector = com.sysator.ui.settings.LocatorsPreviewPresenter_MembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, routeGuidance, locatorService, routeSettings,
                cameraModePresets, environment);
        this.storeFragmentInjector = com.sysator.ui.store.StoreFragmentMembersInjector.create(
                mainThreadScheduler, dispatcher, schedulerProvider, appState, storeCatalog);
        // This is the last assignment. Nothing reads licensingInjector until
        // inject(DownloadNotification) is called.
        this.licensingInjector = com.google.android.vending.expansion.downloader.impl.DownloadNotification_MembersInjector.create(notificationBuilder);
    }

    /**
     * Each inject overload only forwards to the injector built in initialize. The caller creates
     * the object, and the injector sets its members from the providers.
     */
    @Override
    public void inject(com.sysator.app.App2 app) {
        // App2 receives only bootService and preferencesProvider through this injector.
        appInjector.injectMembers(app);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        // MainActivity is filled from the twenty-six providers listed where mainActivityInjector
        // is built.
        mainActivityInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(com.sysator.ui.common.fragments.NFragment nFragment) {
        // This overload accepts any NFragment, so a subclass without its own overload gets only
        // the base set of sixty providers.
        nFragmentInjector.injectMembers(nFragment);
    }

    @Override
    public void inject(com.sysator.common.services.startup.StartupService startupService) {
        // StartupService receives the largest provider set of any injector here.
        startupServiceInjector.injectMembers(startupService);
    }

    @Override
    public void inject(LocationWarningsPresenter locationWarningsPresenter) {
        locationWarningsInjector.injectMembers(locationWarningsPresenter);
    }

    @Override
    public void inject(RoadbookPresenter roadbookPresenter) {
        roadbookInjector.injectMembers(roadbookPresenter);
    }

    @Override
    public void inject(AtPlayLoopFactoryJni atPlayLoopFactoryJni) {
        // The native sound-player bridge gets its AtPlayLoopFactory, which is backed by the shared
        // AudioFocusHelper.
        atPlayLoopFactoryInjector.injectMembers(atPlayLoopFactoryJni);
    }

    @Override
    public void inject(UpdateReceiver updateReceiver) {
        // The update receivers and jobs all go through injectors built from updateScheduler alone.
        updateReceiverInjector.injectMembers(updateReceiver);
    }

    @Override
    public void inject(com.sysator.common.services.updates.GuaranteeLicenseJob guaranteeLicenseJob) {
        guaranteeLicenseJobInjector.injectMembers(guaranteeLicenseJob);
    }

    @Override
    public void inject(com.sysator.common.services.updates.VerifyUpdatesJob verifyUpdatesJob) {
        verifyUpdatesJobInjector.injectMembers(verifyUpdatesJob);
    }

    @Override
    public void inject(FilesUpdateReceiver filesUpdateReceiver) {
        filesUpdateReceiverInjector.injectMembers(filesUpdateReceiver);
    }

    @Override
    public void inject(NBanner nBanner) {
        bannerInjector.injectMembers(nBanner);
    }

    @Override
    public void inject(com.sysator.common.services.advertisement.banner.BaseBannerView<View> baseBannerView) {
        // The overload is typed to BaseBannerView<View>, so only instances with that exact type
        // argument match it.
        baseBannerViewInjector.injectMembers(baseBannerView);
    }

    @Override
    public void inject(NlifeGlideModule nlifeGlideModule) {
        glideModuleInjector.injectMembers(nlifeGlideModule);
    }

    @Override
    public void inject(BackgroundNavigationAndroidService backgroundNavigationAndroidService) {
        backgroundNavigationInjector.injectMembers(backgroundNavigationAndroidService);
    }

    @Override
    public void inject(BackgroundDownloadsAndroidService backgroundDownloadsAndroidService) {
        backgroundDownloadsInjector.injectMembers(backgroundDownloadsAndroidService);
    }

    @Override
    public void inject(com.sysator.ui.support.HelpArticleFragment helpArticleFragment) {
        helpArticleInjector.injectMembers(helpArticleFragment);
    }

    @Override
    public void inject(DeveloperSettingsFragment developerSettingsFragment) {
        developerSettingsInjector.injectMembers(developerSettingsFragment);
    }

    @Override
    public void inject(com.sysator.ui.settings.LegalSettingsFragment legalSettingsFragment) {
        legalSettingsInjector.injectMembers(legalSettingsFragment);
    }

    @Override
    public void inject(com.sysator.ui.meo_login.MeoWebFragment meoWebFragment) {
        meoWebInjector.injectMembers(meoWebFragment);
    }

    @Override
    public void inject(MeoGdprFragment meoGdprFragment) {
        meoGdprInjector.injectMembers(meoGdprFragment);
    }

    @Override
    public void inject(XModeConsentDialogFragment xModeConsentDialogFragment) {
        xModeConsentInjector.injectMembers(xModeConsentDialogFragment);
    }

    @Override
    public void inject(com.sysator.ui.common.fragments.ViewPresenter<Object> objectViewPresenter) {
        // The overload is typed to ViewPresenter<Object> and injects just the scheduler and
        // dispatcher members.
        presenterInjector.injectMembers(objectViewPresenter);
    }

    @Override
    public void inject(com.sysator.ui.quick_search.SortedResultsFragment sortedResultsFragment) {
        sortedResultsInjector.injectMembers(sortedResultsFragment);
    }

    @Override
    public void inject(com.sysator.ui.quick_search.SearchResultsFragment searchResultsFragment) {
        searchResultsInjector.injectMembers(searchResultsFragment);
    }

    @Override
    public void inject(com.sysator.ui.store.StoreCatalogFragment storeCatalogFragment) {
        storeInjector.injectMembers(storeCatalogFragment);
    }

    @Override
    public void inject(com.sysator.ui.main.CompassFragment compassFragment) {
        mainInjector.injectMembers(compassFragment);
    }

    @Override
    public void inject(StoreOfferDetailsPresenter storeOfferDetailsPresenter) {
        storeOfferInjector.injectMembers(storeOfferDetailsPresenter);
    }

    @Override
    public void inject(com.sysator.ui.store.StoreProductsPresenter storeProductsPresenter) {
        storeProductInjector.injectMembers(storeProductsPresenter);
    }

    @Override
    public void inject(com.sysator.ui.navigation.presenters.NavigationCardPresenter navigationCardPresenter) {
        navigationCardInjector.injectMembers(navigationCardPresenter);
    }

    @Override
    public void inject(com.sysator.ui.navigation.presenters.BetterRoutePresenter betterRoutePresenter) {
        betterRouteInjector.injectMembers(betterRoutePresenter);
    }

    @Override
    public void inject(OnboardMapSelectorPresenter onboardMapSelectorPresenter) {
        onboardMapSelectorInjector.injectMembers(onboardMapSelectorPresenter);
    }

    @Override
    public void inject(StoreLoadOsmCatalogPresenter storeLoadOsmCatalogPresenter) {
        storeLoadOsmInjector.injectMembers(storeLoadOsmCatalogPresenter);
    }

    @Override
    public void inject(DetailsPresenter detailsPresenter) {
        detailsPresenterInjector.injectMembers(detailsPresenter);
    }

    @Override
    public void inject(com.sysator.ui.onboard.OnboardFragment onboardFragment) {
        onboardFragmentInjector.injectMembers(onboardFragment);
    }

    @Override
    public void inject(com.sysator.ui.navigation.presenters.LaneGuidancePresenter laneGuidancePresenter) {
        laneGuidanceInjector.injectMembers(laneGuidancePresenter);
    }

    @Override
    public void inject(com.sysator.ui.navigation.presenters.TripInfoPresenter tripInfoPresenter) {
        tripInfoInjector.injectMembers(tripInfoPresenter);
    }

    @Override
    public void inject(com.sysator.ui.navigation.presenters.DistancePresenter distancePresenter) {
        distanceInjector.injectMembers(distancePresenter);
    }

    @Override
    public void inject(com.sysator.ui.navigation.presenters.RouteStopPresenter routeStopPresenter) {
        routeStopInjector.injectMembers(routeStopPresenter);
    }

    @Override
    public void inject(RouteSimulationPresenter routeSimulationPresenter) {
        routeSimulationInjector.injectMembers(routeSimulationPresenter);
    }

    @Override
    public void inject(com.sysator.ui.navigation.presenters.SpeedPresenter speedPresenter) {
        speedInjector.injectMembers(speedPresenter);
    }

    @Override
    public void inject(com.sysator.ui.navigation.presenters.SpeedLimitPresenter speedLimitPresenter) {
        speedLimitInjector.injectMembers(speedLimitPresenter);
    }

    @Override
    public void inject(com.sysator.ui.store.ProductInstallFragment productInstallFragment) {
        productInstallInjector.injectMembers(productInstallFragment);
    }

    @Override
    public void inject(com.sysator.ui.navigation.presenters.ArrivalPresenter arrivalPresenter) {
        arrivalInjector.injectMembers(arrivalPresenter);
    }

    @Override
    public void inject(com.sysator.ui.support.HelpCenterFragment2 helpCenterFragment) {
        helpCenterInjector.injectMembers(helpCenterFragment);
    }

    @Override
    public void inject(com.sysator.ui.support.ConnectionStatusFragment connectionStatusFragment) {
        connectionStatusInjector.injectMembers(connectionStatusFragment);
    }

    @Override
    public void inject(com.sysator.ui.support.SupportFilesFragment supportFilesFragment) {
        supportFilesInjector.injectMembers(supportFilesFragment);
    }

    @Override
    public void inject(com.sysator.ui.settings.AboutPresenter aboutPresenter) {
        aboutPresenterInjector.injectMembers(aboutPresenter);
    }

    @Override
    public void inject(com.sysator.ui.support.SupportPreferencesFragment supportPreferencesFragment) {
        supportPreferencesInjector.injectMembers(supportPreferencesFragment);
    }

    @Override
    public void inject(com.sysator.ui.support.FeedbackPresenter feedbackPresenter) {
        feedbackInjector.injectMembers(feedbackPresenter);
    }

    @Override
    public void inject(QuickSearchTextPresenter quickSearchTextPresenter) {
        quickSearchTextInjector.injectMembers(quickSearchTextPresenter);
    }

    @Override
    public void inject(com.sysator.ui.quick_search.YellowPagesQuickSearchPresenter yellowPagesQuickSearchPresenter) {
        yellowPagesInjector.injectMembers(yellowPagesQuickSearchPresenter);
    }

    @Override
    public void inject(com.sysator.ui.people.PeoplesListPresenter peoplesListPresenter) {
        peoplesListInjector.injectMembers(peoplesListPresenter);
    }

    @Override
    public void inject(RoutePlannerPresenter routePlannerPresenter) {
        routePlannerInjector.injectMembers(routePlannerPresenter);
    }

    @Override
    public void inject(com.sysator.ui.navigation.NavigationFragment2 navigationFragment) {
        navigationFragmentInjector.injectMembers(navigationFragment);
    }

    @Override
    public void inject(com.sysator.ui.near_by.DiscoverFragment2 discoverFragment) {
        discoverFragmentInjector.injectMembers(discoverFragment);
    }

    @Override
    public void inject(com.sysator.ui.near_by.SearchFragment searchFragment) {
        searchFragmentInjector.injectMembers(searchFragment);
    }

    @Override
    public void inject(com.sysator.ui.store.StoreFrontPageFragment storeFrontPageFragment) {
        storeFrontPageInjector.injectMembers(storeFrontPageFragment);
    }

    @Override
    public void inject(com.sysator.automotive.ui.navigation.presenters.NearbyParkingPresenter nearbyParkingPresenter) {
        nearbyParkingInjector.injectMembers(nearbyParkingPresenter);
    }

    @Override
    public void inject(com.sysator.ui.near_by.NearByPresenter nearByPresenter) {
        nearByPresenterInjector.injectMembers(nearByPresenter);
    }

    @Override
    public void inject(com.sysator.ui.quick_search.RecentsSelectPresenter recentsSelectPresenter) {
        recentsSelectInjector.injectMembers(recentsSelectPresenter);
    }

    @Override
    public void inject(com.sysator.ui.quick_search.FavouritesListPresenter favouritesListPresenter) {
        favouritesListInjector.injectMembers(favouritesListPresenter);
    }

    @Override
    public void inject(com.sysator.ui.near_by.NearBySearchPresenter nearBySearchPresenter) {
        nearBySearchInjector.injectMembers(nearBySearchPresenter);
    }

    @Override
    public void inject(com.sysator.ui.settings.LocatorsSelectionPresenter locatorsSelectionPresenter) {
        locatorsSelectionInjector.injectMembers(locatorsSelectionPresenter);
    }

    @Override
    public void inject(LocatorsPreviewPresenter locatorsPreviewPresenter) {
        locatorsPreviewInjector.injectMembers(locatorsPreviewPresenter);
    }

    @Override
    public void inject(com.sysator.ui.store.StoreFragment2 storeFragment) {
        storeFragmentInjector.injectMembers(storeFragment);
    }

    @Override
    public void inject(com.google.android.vending.expansion.downloader.impl.DownloadNotification instance) {
        // The expansion downloader's DownloadNotification receives notificationBuilder.
        licensingInjector.injectMembers(instance);
    }

    /**
     * The test accessors bypass the injectors and return cached services. Since searchService is
     * DoubleCheck-wrapped, repeated calls return the same SearchRepository.
     */
    @Override
    public com.sysator.common.services.cor3.search.SearchRepository testCor3SearchService() {
        return searchService.get();
    }

    @Override
    public com.sysator.common.services.startup.StartupController testBootService() {
        // The first get() here runs the StartupController factory, and later calls reuse that
        // instance.
        return bootService.get();
    }

    @Override
    public com.sysator.cor3.client.MessageSender testCor3Mux() {
        // This returns the same MessageSender that cor3Channel and the StartupService injector
        // were given.
        return cor3Multiplexer.get();
    }

    @Override
    public com.sysator.common.services.routing.RouteController testRouteCalculationService() {
        // This returns the cached RouteController that the activity, fragment and navigation
        // presenters share.
        return routeCalculationService.get();
    }

    /**
     * Collects the single ApplicationModule and creates components. Each build produces a new
     * AppComponent2 with its own DoubleCheck caches, so two built components do not share service
     * instances.
     */
    public static final class Builder {
        /**
         * Every factory in initialize reads this module, and it stays null until setModule is
         * called.
         */
        private ApplicationModule module;

        /**
         * Private, so callers go through AppComponent2.builder().
         */
        private Builder() {}

        /**
         * The result is typed as the AppComponent interface rather than AppComponent2.
         */
        public AppComponent build() {
            // If no module was set, build fails at once instead of deep inside initialize. The
            // message reads "com.sysator.app.di.ApplicationModule must be set", because
            // ApplicationModule is resolved from this package.
            if (module == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            // The builder itself is passed to the constructor. initialize reads only
            // builder.module from it.
            return new AppComponent2(this);
        }

        public Builder setModule(ApplicationModule module) {
            // Preconditions.checkNotNull throws a NullPointerException on null, so a null module
            // is rejected here rather than in build.
            this.module = Preconditions.checkNotNull(module);
            // Returning the builder allows chaining setModule into build.
            return this;
        }
    }
}
