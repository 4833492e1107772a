/*
 * Wires the application's object graph from a single ApplicationModule and hands finished
 * dependencies to app objects on request. A Builder collects the module, and the private
 * constructor runs three setup passes that assign every provider and members-injector field. Most
 * providers are wrapped in DoubleCheck, so each object is built on the first get() and the same
 * instance is returned after that. Each factory receives provider fields as they are at that
 * moment, so a provider must be assigned before any later line passes it on. The inject methods
 * only delegate to the matching members injector, and the four test accessors return cached
 * instances.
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

import com.sysator.app.App2;
import com.sysator.automotive.persistence.TripStore;
import com.sysator.automotive.ui.apk_update.AutomotiveApkUpdateProgressPresenter;
import com.sysator.automotive.ui.authentication.AutomotiveTokenVerifyFragment2;
import com.sysator.automotive.ui.main.AutomotiveRadarsPresenter;
import com.sysator.automotive.ui.navigation.presenters.NearbyParkingPresenter;
import com.sysator.automotive.ui.nearby.search.AutomotiveNearbyPresenter;
import com.sysator.automotive.ui.quick_search.RecentItemsFragment;
import com.sysator.automotive.ui.route_planner.AutomotiveLocationWarningsPresenter;
import com.sysator.automotive.ui.route_planner.alternatives.AlternativesPresenter;
import com.sysator.automotive.ui.settings.SettingsFragment2;
import com.sysator.automotive.ui.settings.SoundAlertsSettingsFragment;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.intents.PermissionObserver;
import com.sysator.common.intents.ShareService;
import com.sysator.common.contact.ContactsSearchProvider;
import com.sysator.common.connectors.geocoder.GeocoderSearchProvider;
import com.sysator.common.services.advertisement.AdControllerFactory;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.common.services.advertisement.banner.BaseBannerView;
import com.sysator.common.services.alerts.AlertsService;
import com.sysator.common.services.apkupdate.ApkDownloadTask;
import com.sysator.common.services.apkupdate.ApkUpdateRepository;
import com.sysator.common.services.batch.BatchLifecycle;
import com.sysator.common.services.billing.StoreConnector;
import com.sysator.common.services.deeplink.DeepLinkHandler;
import com.sysator.common.services.discovery.ConnectorProvider;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.eniro.EniroSearchService;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.extension_files.ExtensionFilesManager;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing2.LicensingService;
import com.sysator.common.services.location.LocationLog;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.mapclient.MapClientSource;
import com.sysator.common.services.place.SearchResultMarker;
import com.sysator.common.services.login.AccountAuthService;
import com.sysator.common.services.notification.BackgroundDownloadsAndroidService;
import com.sysator.common.services.notification.BackgroundNavigationAndroidService;
import com.sysator.common.services.notification.NavigationStopper;
import com.sysator.common.services.notification.NotificationHelper;
import com.sysator.common.services.properties.PropertyReader;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.screen.UserActionListener;
import com.sysator.common.services.share.ShareLinkService;
import com.sysator.common.services.search2.SearchSource;
import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.startup.StartupFlow;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.common.services.startup.StartupService;
import com.sysator.common.services.startup.StartupTask;
import com.sysator.common.services.support.HelpCenterService;
import com.sysator.common.services.support.SupportService;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.common.services.text.TimeSource;
import com.sysator.common.services.text.UnitSystemSource;
import com.sysator.common.services.tracking.TrackingService;
import com.sysator.common.services.tracking.XModeManager;
import com.sysator.common.services.updates.FilesUpdateReceiver;
import com.sysator.common.services.updates.GuaranteeLicenseJob;
import com.sysator.common.services.updates.UpdateReceiver;
import com.sysator.common.services.updates.UpdateService;
import com.sysator.common.services.updates.VerifyUpdatesJob;
import com.sysator.common.services.speech.AudioFocusHelper;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.TtsEngine;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.config.AppConfig;
import com.sysator.config.AppSettings;
import com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopFactoryJni;
import com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopJni;
import com.sysator.libmi9.liblicensing.LicensingApi;
import com.sysator.signature.SignatureVerifier;
import com.sysator.ui.common.fragments.DrawerView;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.ViewPresenter;
import com.sysator.ui.details.DetailsPresenter;
import com.sysator.ui.image_loader.ImageLoader;
import com.sysator.ui.image_loader.glide.NlifeGlideModule;
import com.sysator.ui.main.CompassFragment;
import com.sysator.ui.main.XModeConsentDialogFragment;
import com.sysator.ui.main_activity.MainActivity;
import com.sysator.ui.meo_login.MeoWebFragment;
import com.sysator.ui.meo_startup_consent.MeoGdprFragment;
import com.sysator.ui.navigation.NavigationFragment2;
import com.sysator.ui.navigation.presenters.ArrivalPresenter;
import com.sysator.ui.navigation.presenters.BetterRoutePresenter;
import com.sysator.ui.navigation.presenters.DistancePresenter;
import com.sysator.ui.navigation.presenters.LaneGuidancePresenter;
import com.sysator.ui.navigation.presenters.NavigationCardPresenter;
import com.sysator.ui.navigation.presenters.RouteStopPresenter;
import com.sysator.ui.navigation.presenters.SpeedLimitPresenter;
import com.sysator.ui.navigation.presenters.SpeedPresenter;
import com.sysator.ui.navigation.presenters.TripInfoPresenter;
import com.sysator.ui.near_by.DiscoverFragment2;
import com.sysator.ui.near_by.NearByPresenter;
import com.sysator.ui.near_by.NearBySearchPresenter;
import com.sysator.ui.near_by.SearchFragment;
import com.sysator.ui.onboard.OnboardFragment;
import com.sysator.ui.onboard.OnboardMapSelectorPresenter;
import com.sysator.ui.people.PeoplesListPresenter;
import com.sysator.ui.quick_search.FavouritesListPresenter;
import com.sysator.ui.quick_search.QuickSearchTextPresenter;
import com.sysator.ui.quick_search.RecentsSelectPresenter;
import com.sysator.ui.quick_search.SearchResultsFragment;
import com.sysator.ui.quick_search.SortedResultsFragment;
import com.sysator.ui.quick_search.YellowPagesQuickSearchPresenter;
import com.sysator.ui.route_planner.LocationWarningsPresenter;
import com.sysator.ui.route_planner.RoadbookPresenter;
import com.sysator.ui.route_planner.RoutePlannerPresenter;
import com.sysator.ui.route_planner.RouteSimulationPresenter;
import com.sysator.ui.settings.AboutPresenter;
import com.sysator.ui.settings.DeveloperSettingsFragment;
import com.sysator.ui.settings.LegalSettingsFragment;
import com.sysator.ui.settings.LocatorsPreviewPresenter;
import com.sysator.ui.settings.LocatorsSelectionPresenter;
import com.sysator.ui.store.ProductInstallFragment;
import com.sysator.ui.store.StoreCatalogFragment;
import com.sysator.ui.store.StoreFragment2;
import com.sysator.ui.store.StoreFrontPageFragment;
import com.sysator.ui.store.StoreLoadOsmCatalogPresenter;
import com.sysator.ui.store.StoreOfferDetailsPresenter;
import com.sysator.ui.store.StoreProductsPresenter;
import com.sysator.ui.support.ConnectionStatusFragment;
import com.sysator.ui.support.FeedbackPresenter;
import com.sysator.ui.support.HelpArticleFragment;
import com.sysator.ui.support.HelpCenterFragment2;
import com.sysator.ui.support.SupportFilesFragment;
import com.sysator.ui.support.SupportPreferencesFragment;

import java.util.List;

import javax.inject.Provider;

import dagger.MembersInjector;
import rx.Scheduler;

/**
 * Dagger component that builds the application's providers and members injectors.
 */
public final class AutomotiveAppComponentImpl implements AutomotiveAppComponent {
  /**
   * Cached GpsState, built from the context and the unwrapped sensor manager provider. The
   * navigation observer, the camera controller, the NFragment-style injectors, the compass
   * fragment and the radars presenter all read this field, so they get one shared instance.
   */
  private Provider<com.sysator.common.services.location.GpsState> compassServiceProvider;

  /**
   * Holds com.sysator.config.AppSettings, not AppConfig; AppConfig sits in appSettingsProvider.
   * Its factory takes only the module. The camera controller, unit system source, speech
   * synthesizer, voice catalog, route stopper, favorites, distance formatter, locator service and
   * many injectors read it.
   */
  private Provider<com.sysator.config.AppSettings> deviceInfoProvider;

  /**
   * Cached AssetRepository, built from the context, the AppConfig provider and the AppEnvironment
   * provider. It feeds the camera controller, voice catalog, product offer service, StartupService
   * and the fragment injectors.
   */
  private Provider<com.sysator.common.services.localepa.AssetRepository> connectivityServiceProvider;

  /**
   * Not wrapped in DoubleCheck, so no caching is added here. The only reader is the cached
   * LocationProvider2 below, which means this provider is reached just once, when that object is
   * first built.
   */
  private Provider<LocationManager> locationManagerProvider;

  /**
   * Cached LocationProvider2 built from the context and the location manager provider. Its only
   * reader is the LocationController factory.
   */
  private Provider<com.sysator.common.services.location2.LocationProvider2> androidLocationProviderProvider;

  /**
   * Cached LocationLog built from AppEnvironment. It goes to the LocationController and, through
   * the shared fragment injector list, to the NFragment family.
   */
  private Provider<LocationLog> locationLogProvider;

  /**
   * Cached IntentLauncher.ActivityCallbacks. It is passed both to the IntentLauncher factory and
   * directly to the MainActivity injector, so the activity receives the same cached callbacks
   * object that is offered to the launcher.
   */
  private Provider<com.sysator.common.intents.IntentLauncher.ActivityCallbacks> intentStarterProvider;

  /**
   * Cached IntentLauncher built from the activity callbacks. It feeds the LocationController, the
   * store connector, XModeManager, ShareService, GpsEnabledListener, the tracking service and
   * several screen injectors.
   */
  private Provider<IntentLauncher> intentLauncherProvider;

  /**
   * Cached LocationController, one of the most widely read providers here. Routing, search,
   * notifications, startup and many presenters depend on it, so it must be assigned before all of
   * those lines.
   */
  private Provider<com.sysator.common.services.location.LocationController> locationServiceProvider;

  /**
   * Cached NavigationObserver built from the ServiceSet, LocationController, GpsState and
   * AppConfig. Route calculation, the camera controller, lane info, the route display source and
   * the navigation presenters read it.
   */
  private Provider<com.sysator.common.services.routing.NavigationObserver> guidanceServiceProvider;

  /**
   * Cached CameraController. Its factory needs the FontService, GpsState, AppSettings,
   * AppPreferences, AssetRepository, AppConfig and the NavigationObserver, so all of those are
   * assigned earlier in initialize.
   */
  private Provider<com.sysator.common.services.map.CameraController> mapServiceProvider;

  /**
   * Not cached here. It is passed both to cached services (extension files, notification helper,
   * update service) and directly to the MainActivity, background downloads and fragment injectors.
   * Those injectors go to this provider again on every injection.
   */
  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<ExtensionFilesManager> extensionFilesManagerProvider;

  /**
   * Cached FragmentNavigator, built from the module alone. Navigation, deep links, the drawer and
   * the startup flow all receive this one instance.
   */
  private Provider<FragmentNavigator> fragmentNavigatorProvider;

  /**
   * Not cached. Its only reader is the cached SpeechSynthesizer factory.
   */
  private Provider<TelephonyManager> telephonyManagerProvider;

  /**
   * Not cached. Its only reader is the cached AudioFocusHelper.
   */
  private Provider<AudioManager> audioManagerProvider;

  /**
   * Cached AudioFocusHelper shared by the TtsEngine and by the play loop factory used by the sound
   * player injector.
   */
  private Provider<AudioFocusHelper> audioFocusHelperProvider;

  /**
   * Cached TtsEngine, read by both the SpeechSynthesizer and the VoiceCatalog, so both work on the
   * same engine instance.
   */
  private Provider<TtsEngine> ttsEngineProvider;

  private Provider<UnitSystemSource> unitSystemSourceProvider;

  /**
   * Cached SpeechSynthesizer built from the telephony manager, TtsEngine, AppSettings,
   * UnitSystemSource and LocaleProvider.
   */
  private Provider<SpeechSynthesizer> speechSynthesizerProvider;

  /**
   * Cached RendererController, built from the module alone. Route calculation, the startup flow
   * controller, MainActivity, StartupService and the fragment family read it.
   */
  private Provider<com.sysator.common.services.rendering.RendererController> cor3ConfigProvider;

  /**
   * Cached RouteController, and the largest dependency hub after analytics.
   * testRouteCalculationService returns this same cached object.
   */
  private Provider<com.sysator.common.services.routing.RouteController> routeCalculationServiceProvider;

  private Provider<NavigationService> navigationServiceProvider;

  /**
   * First link of the licensing chain: LicensingApi, then LicensingService
   * (licensingControllerProvider), then ProductOfferService (licenseManagerProvider), then
   * LicenseManager (licensingServiceProvider).
   */
  private Provider<LicensingApi> licensingApiProvider;

  /**
   * Holds LicensingService, although the field name says controller. Its only reader is the
   * ProductOfferService factory.
   */
  private Provider<com.sysator.common.services.licensing2.LicensingService> licensingControllerProvider;

  /**
   * Holds a PushTokenProvider built from the AppConfig provider. Its only reader is the
   * AccountManager2 factory.
   */
  private Provider<com.sysator.common.services.push.PushTokenProvider> serverEndpointsProvider;

  private Provider<ApkUpdateRepository> apkUpdateRepositoryProvider;

  /**
   * Not cached. The InstallationManager and the route stopper read the activity class through it.
   */
  private Provider<Class<? extends Activity>> mainActivityClassProvider;

  private Provider<InstallationManager> installationManagerProvider;

  private Provider<ApkDownloadTask> apkDownloadTaskProvider;

  private Provider<StartupTask> startupTaskProvider;

  private Provider<XModeManager> xModeManagerProvider;

  /**
   * Cached list of PermissionObserver, built from six providers: deep link listener,
   * LicensingController, support service, account auth, StartupTask and XModeManager. The startup
   * flow controller is its only reader.
   */
  private Provider<List<PermissionObserver>> permissionObserversProvider;

  /**
   * Cached TripStore built from AppPreferences, RouteController and AppConfig. It feeds the
   * startup flow controller and StartupService.
   */
  private Provider<TripStore> tripStoreProvider;

  private Provider<StartupFlowController> startupFlowControllerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<DrawerView> drawerViewProvider;

  private Provider<NavigationStopper> navigationStopperProvider;

  private Provider<UserActionListener> userActionListenerProvider;

  private Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Cached JobManager from the context. The update service and StartupService read it.
   */
  private Provider<com.evernote.android.job.JobManager> jobManagerProvider;

  /**
   * Cached UpdateService. The update receivers, both update jobs, batch lifecycle, StartupService
   * and every NFragment-style injector read it, so all of them share one instance.
   */
  private Provider<UpdateService> updateServiceProvider;

  private Provider<BatchLifecycle> batchLifecycleProvider;

  private Provider<ShareService> shareServiceProvider;

  /**
   * Assigned at the end of initialize and used only by inject(MainActivity).
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<com.sysator.common.services.cor3.search.CountryCodeProvider> searchSuggestionServiceProvider;

  private Provider<ConnectorProvider> connectorProviderProvider;

  private Provider<ContactsSearchProvider> contactsSearchProviderProvider;

  private Provider<com.sysator.common.venues.FoursquareProvider> placesSearchProviderProvider;

  private Provider<GeocoderSearchProvider> geocoderSearchProviderProvider;

  private Provider<com.sysator.common.yelp.YelpSearchProvider> businessSearchProviderProvider;

  private Provider<SearchService> searchServiceProvider;

  /**
   * Holds AccountManager2. Its factory takes eight providers, including the push token provider
   * assigned just above it, so it cannot move earlier than that line.
   */
  private Provider<com.sysator.common.services.account.AccountManager2> contentCatalogProvider;

  private Provider<VoiceCatalog> voiceCatalogProvider;

  private Provider<SignatureVerifier> signatureVerifierProvider;

  private Provider<PropertyReader> propertyReaderProvider;

  /**
   * Holds ProductOfferService, although the field name says license manager. The LicenseManager
   * provider and the advertisement service read it.
   */
  private Provider<com.sysator.common.services.licensing2.ProductOfferService> licenseManagerProvider;

  /**
   * Holds LicenseManager, although the field name says licensing service. This is the provider
   * that the store, installation, update, drawer, locator and many presenter injectors read.
   */
  private Provider<com.sysator.common.services.licensing2.LicenseManager> licensingServiceProvider;

  /**
   * Holds TrafficLayerController. It feeds the LicensingController, MainActivity, StartupService
   * and the map-heavy screens.
   */
  private Provider<com.sysator.common.services.licensing.TrafficLayerController> mapDataServiceProvider;

  private Provider<StoreConnector> storeConnectorProvider;

  private Provider<com.sysator.common.services.catalog.ProductStore> storeServiceProvider;

  /**
   * Holds LicensingController. It needs the ProductStore, so it is assigned after the store
   * service.
   */
  private Provider<com.sysator.common.services.licensing.LicensingController> mapDataManagerProvider;

  private Provider<AccountAuthService> meoAuthServiceProvider;

  /**
   * Cached StartupFlow built from the account auth service. Its only reader is the startup flow
   * controller.
   */
  private Provider<StartupFlow> startupFlowProvider;

  private Provider<MapClientSource> mapClientSourceProvider;

  private Provider<com.sysator.common.services.index.IndexApi> reverseGeocoderProvider;

  /**
   * Cached SearchRepository. testCor3SearchService returns this instance, and it also feeds the
   * deep link parser, POI listener, country code provider and most search presenters.
   */
  private Provider<com.sysator.common.services.cor3.search.SearchRepository> cor3SearchServiceProvider;

  private Provider<TimeSource> timeSourceProvider;

  private Provider<FavoritesService> favoritesServiceProvider;

  /**
   * Holds a DeepLinkHandler and is not cached. The cached DeepLinkListener below is its only
   * reader.
   */
  private Provider<com.sysator.common.services.deeplink.DeepLinkHandler> deepLinkParserProvider;

  private Provider<RecentsRepository> recentsRepositoryProvider;

  private Provider<com.sysator.common.services.search.SearchListener> poiServiceProvider;

  private Provider<com.sysator.common.services.PointSelectionManager> placeActionServiceProvider;

  /**
   * RxJava 1 scheduler. Presenter injectors receive it next to the RxJava 2 scheduler in
   * schedulerProvider, and the two types are not interchangeable.
   */
  private Provider<Scheduler> rxSchedulerProvider;

  /**
   * Cached DeepLinkListener. It feeds the permission observer list, MainActivity and the share
   * link service.
   */
  private Provider<com.sysator.common.services.deeplink.DeepLinkListener> deepLinkHandlerProvider;

  private Provider<HelpCenterService> helpCenterServiceProvider;

  private Provider<com.sysator.common.services.remoteconfig.RemoteConfigApi> remoteConfigApi2Provider;

  private Provider<SupportService> supportServiceProvider;

  /**
   * Assigned first in initialize because the App2 injector on the following lines needs it.
   * testBootService returns this same cached object.
   */
  private Provider<StartupController> startupControllerProvider;

  private MembersInjector<RoadbookPresenter> roadbookPresenterMembersInjector;

  private Provider<com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopJni.AtPlayLoopFactory> atPlayLoopConfigProvider;

  private MembersInjector<AtPlayLoopFactoryJni> atPlayLoopFactoryJniMembersInjector;

  private MembersInjector<UpdateReceiver> updateReceiverMembersInjector;

  private MembersInjector<GuaranteeLicenseJob> guaranteeLicenseJobMembersInjector;

  private MembersInjector<VerifyUpdatesJob> verifyUpdatesJobMembersInjector;

  private MembersInjector<FilesUpdateReceiver> filesUpdateReceiverMembersInjector;

  private MembersInjector<NBanner> nBannerMembersInjector;

  private MembersInjector<BaseBannerView<View>> baseBannerViewMembersInjector;

  private MembersInjector<NlifeGlideModule> nlifeGlideModuleMembersInjector;

  private MembersInjector<BackgroundNavigationAndroidService> backgroundNavigationAndroidServiceMembersInjector;

  private MembersInjector<BackgroundDownloadsAndroidService> backgroundDownloadsAndroidServiceMembersInjector;

  private MembersInjector<HelpArticleFragment> helpArticleFragmentMembersInjector;

  private MembersInjector<DeveloperSettingsFragment> developerSettingsFragmentMembersInjector;

  private MembersInjector<LegalSettingsFragment> legalSettingsFragmentMembersInjector;

  private MembersInjector<MeoWebFragment> meoWebFragmentMembersInjector;

  private MembersInjector<MeoGdprFragment> meoGdprFragmentMembersInjector;

  private MembersInjector<XModeConsentDialogFragment> xModeConsentDialogFragmentMembersInjector;

  /**
   * RxJava 2 scheduler, assigned in initialize2. Every presenter injector from there on, and all
   * four in initialize3, read it, so it must stay ahead of them.
   */
  private Provider<io.reactivex.Scheduler> schedulerProvider;

  private MembersInjector<ViewPresenter<Object>> viewPresenterMembersInjector;

  private MembersInjector<SortedResultsFragment> sortedResultsFragmentMembersInjector;

  private MembersInjector<SearchResultsFragment> searchResultsFragmentMembersInjector;

  private MembersInjector<StoreCatalogFragment> storeCatalogFragmentMembersInjector;

  private MembersInjector<CompassFragment> compassFragmentMembersInjector;

  private MembersInjector<StoreOfferDetailsPresenter> storeOfferDetailsPresenterMembersInjector;

  private MembersInjector<StoreProductsPresenter> storeProductsPresenterMembersInjector;

  private Provider<com.sysator.common.services.adspoi.AdsPoiService> styleRepositoryProvider;

  private Provider<com.sysator.common.services.adspoi.AdsPoiCallback> styleServiceProvider;

  /**
   * Holds LocationFetcher built from SearchRepository, favorites, recents, search service and the
   * AdsPoiCallback. It is read by the NFragment family and the details presenter.
   */
  private Provider<com.sysator.common.services.listeners.LocationFetcher> lookupServiceProvider;

  private Provider<com.sysator.common.services.map.CameraModePresets> mapViewSettingsProvider;

  /**
   * Cached LocationStatusProvider over the LocationController. Location warnings, the compass,
   * route planner and quick search presenters read it.
   */
  private Provider<LocationStatusProvider> locationStatusProviderProvider;

  private Provider<com.sysator.common.services.location.GpsEnabledListener> locationSettingsServiceProvider;

  private Provider<AdControllerFactory> adControllerFactoryProvider;

  private Provider<AdvertisementService> advertisementServiceProvider;

  private Provider<EniroSearchService> eniroSearchServiceProvider;

  private Provider<SearchResultMarker> searchResultMarkerProvider;

  private Provider<SearchSource> searchSourceProvider;

  private Provider<com.sysator.common.services.routing.Lifecycle> routeOptionsServiceProvider;

  private Provider<DistanceFormatter> distanceFormatterProvider;

  /**
   * Not cached. It is handed straight to the NFragment-style injectors, so each injection reads
   * this provider again.
   */
  private Provider<Vibrator> vibratorProvider;

  private Provider<AlertsService> alertsServiceProvider;

  private Provider<LocatorService> locatorServiceProvider;

  /**
   * The shared fragment injector. The other fragment injectors in initialize2 receive the same
   * leading list of providers in the same order, plus, for all but sound alerts, one extra
   * provider at the end.
   */
  private MembersInjector<NFragment> nFragmentMembersInjector;

  /**
   * Not cached. Its only reader is the StartupService injector.
   */
  private Provider<ActivityManager> activityManagerProvider;

  private Provider<com.sysator.common.services.appcontext.AppContextAware> deviceCapabilitiesProvider;

  private Provider<ShareLinkService> shareLinkServiceProvider;

  private Provider<TrackingService> trackingServiceProvider;

  private Provider<com.sysator.common.services.routing.RouteDataSource> routeDisplayServiceProvider;

  private Provider<com.sysator.common.services.analytics.AnalyticsHook> navigationTrackerProvider;

  private Provider<com.sysator.common.services.routing.Startable> voiceGuidanceServiceProvider;

  private MembersInjector<StartupService> startupServiceMembersInjector;

  private MembersInjector<LocationWarningsPresenter> locationWarningsPresenterMembersInjector;

  /**
   * The base of the graph. It must be assigned before any factory that takes a Context, starting
   * with the locale provider on the line right after it.
   */
  private Provider<Context> contextProvider;

  private MembersInjector<NavigationFragment2> navigationFragment2MembersInjector;

  private MembersInjector<DiscoverFragment2> discoverFragment2MembersInjector;

  private MembersInjector<SearchFragment> searchFragmentMembersInjector;

  private MembersInjector<StoreFrontPageFragment> storeFrontPageFragmentMembersInjector;

  private MembersInjector<NearbyParkingPresenter> nearbyParkingPresenterMembersInjector;

  private MembersInjector<NearByPresenter> nearByPresenterMembersInjector;

  private MembersInjector<RecentsSelectPresenter> recentsSelectPresenterMembersInjector;

  private MembersInjector<FavouritesListPresenter> favouritesListPresenterMembersInjector;

  private MembersInjector<NearBySearchPresenter> nearBySearchPresenterMembersInjector;

  private MembersInjector<LocatorsSelectionPresenter> locatorsSelectionPresenterMembersInjector;

  private MembersInjector<LocatorsPreviewPresenter> locatorsPreviewPresenterMembersInjector;

  private MembersInjector<StoreFragment2> storeFragment2MembersInjector;

  private MembersInjector<com.google.android.vending.expansion.downloader.impl.DownloadNotification> licenseCheckerMembersInjector;

  private MembersInjector<SettingsFragment2> settingsFragment2MembersInjector;

  private MembersInjector<SoundAlertsSettingsFragment> soundAlertsSettingsFragmentMembersInjector;

  private MembersInjector<com.sysator.automotive.ui.quick_search.SearchResultsFragment> automotiveSearchResultsFragmentMembersInjector;

  private MembersInjector<RecentItemsFragment> recentItemsFragmentMembersInjector;

  private MembersInjector<AutomotiveRadarsPresenter> automotiveRadarsPresenterMembersInjector;

  private MembersInjector<AutomotiveLocationWarningsPresenter> automotiveLocationWarningsPresenterMembersInjector;

  private MembersInjector<AlternativesPresenter> alternativesPresenterMembersInjector;

  private MembersInjector<AutomotiveNearbyPresenter> automotiveNearbyPresenterMembersInjector;

  private MembersInjector<AutomotiveApkUpdateProgressPresenter> automotiveApkUpdateProgressPresenterMembersInjector;

  private MembersInjector<AutomotiveTokenVerifyFragment2> automotiveTokenVerifyFragment2MembersInjector;

  private MembersInjector<NavigationCardPresenter> navigationCardPresenterMembersInjector;

  private MembersInjector<BetterRoutePresenter> betterRoutePresenterMembersInjector;

  private MembersInjector<OnboardMapSelectorPresenter> onboardMapSelectorPresenterMembersInjector;

  private MembersInjector<StoreLoadOsmCatalogPresenter> storeLoadOsmCatalogPresenterMembersInjector;

  private MembersInjector<DetailsPresenter> detailsPresenterMembersInjector;

  private MembersInjector<OnboardFragment> onboardFragmentMembersInjector;

  private Provider<com.sysator.common.services.lane.LaneProvider> laneInfoServiceProvider;

  private MembersInjector<LaneGuidancePresenter> laneGuidancePresenterMembersInjector;

  private MembersInjector<TripInfoPresenter> tripInfoPresenterMembersInjector;

  private MembersInjector<DistancePresenter> distancePresenterMembersInjector;

  private MembersInjector<RouteStopPresenter> routeStopPresenterMembersInjector;

  private MembersInjector<RouteSimulationPresenter> routeSimulationPresenterMembersInjector;

  private MembersInjector<SpeedPresenter> speedPresenterMembersInjector;

  private MembersInjector<SpeedLimitPresenter> speedLimitPresenterMembersInjector;

  private MembersInjector<ProductInstallFragment> productInstallFragmentMembersInjector;

  private MembersInjector<ArrivalPresenter> arrivalPresenterMembersInjector;

  private MembersInjector<HelpCenterFragment2> helpCenterFragment2MembersInjector;

  private MembersInjector<ConnectionStatusFragment> connectionStatusFragmentMembersInjector;

  private MembersInjector<SupportFilesFragment> supportFilesFragmentMembersInjector;

  private MembersInjector<AboutPresenter> aboutPresenterMembersInjector;

  private MembersInjector<SupportPreferencesFragment> supportPreferencesFragmentMembersInjector;

  private MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector;

  private MembersInjector<QuickSearchTextPresenter> quickSearchTextPresenterMembersInjector;

  private MembersInjector<YellowPagesQuickSearchPresenter> yellowPagesQuickSearchPresenterMembersInjector;

  private MembersInjector<PeoplesListPresenter> peoplesListPresenterMembersInjector;

  private MembersInjector<RoutePlannerPresenter> routePlannerPresenterMembersInjector;

  /**
   * Cached LocaleProvider from the context. It feeds the App2 injector, the SpeechSynthesizer,
   * AccountManager2, product offers, search and connector providers.
   */
  private Provider<com.sysator.common.services.text.LocaleProvider> localeServiceProvider;

  private MembersInjector<App2> app2MembersInjector;

  /**
   * Holds ResourceReader, although the field name says app config. Its factory takes only the
   * module.
   */
  private Provider<com.sysator.config.ResourceReader> appConfigProvider;

  /**
   * Holds ConnectivityMonitor, although the field name says app info. It feeds the ClientFactory,
   * LocationController and many services and injectors.
   */
  private Provider<com.sysator.common.services.ConnectivityMonitor> appInfoServiceProvider;

  private Provider<com.sysator.common.services.analytics.CrashlyticsTracker> consoleTrackerProvider;

  private Provider<com.sysator.common.services.analytics.GoogleAnalyticsService> eventTrackerProvider;

  private Provider<com.sysator.common.services.analytics.LeadTracker> sessionTrackerProvider;

  private Provider<App2> applicationProvider;

  /**
   * Holds com.sysator.config.AppConfig, not AppSettings. It is built from the context.
   */
  private Provider<com.sysator.config.AppConfig> appSettingsProvider;

  /**
   * Holds DeviceIdSource built from the App2 provider and AppConfig. Analytics trackers,
   * AccountManager2 and others read it.
   */
  private Provider<com.sysator.common.services.identity.DeviceIdSource> appStateServiceProvider;

  private Provider<com.sysator.common.services.analytics.ListingActionTagger> userPropertiesTrackerProvider;

  private Provider<com.sysator.common.services.analytics.FirebaseTracker> screenTrackerProvider;

  private Provider<AppEnvironment> appEnvironmentProvider;

  /**
   * Holds OkHttpClientFactory built from AppEnvironment. It feeds the ClientFactory, the APK
   * update repository, AdsPoiService and the Glide module injector.
   */
  private Provider<com.sysator.common.services.client.OkHttpClientFactory> storageLocationsProvider;

  private Provider<com.sysator.common.services.client.ClientFactory> storageManagerProvider;

  /**
   * Holds AppPreferences, although the field name says background executor. Its factory takes only
   * the module.
   */
  private Provider<com.sysator.preference.AppPreferences> backgroundExecutorProvider;

  private Provider<com.sysator.common.services.api.ApiService> fileDownloaderProvider;

  private Provider<com.sysator.common.services.analytics.AdsPoisTracker> productTrackerProvider;

  /**
   * Holds AnalyticsSink, built from the context and six tracker providers. Nearly every presenter
   * injector reads it.
   */
  private Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsServiceProvider;

  /**
   * Start of a chain: MessageSender, then ServiceSet, then FontService. Any MessageSender reached
   * through this provider, including through testCor3Mux, is the one cached instance.
   */
  private Provider<com.sysator.cor3.client.MessageSender> cor3MuxProvider;

  private Provider<com.sysator.cor3.services.ServiceSet> cor3ClientProvider;

  private Provider<com.sysator.common.services.fonts.FontService> cor3ServiceProvider;

  /**
   * Not cached. Its only reader is the cached GpsState.
   */
  private Provider<SensorManager> sensorManagerProvider;

  /**
   * The only way to reach this constructor is Builder.build(), which has already checked that the
   * module is set.
   */
  private AutomotiveAppComponentImpl(Builder builder) {
    // This check runs only when Java assertions are enabled. build() always passes a non-null
    // builder in any case.
    assert builder != null;
    // The three passes must run in this order. initialize2 reads fields set in initialize, and
    // initialize3 reads the scheduler from initialize2 and the APK task, LicenseManager and
    // startup flow controller from initialize.
    initialize(builder);
    initialize2(builder);
    initialize3(builder);
  }

  /**
   * Entry point for building the component: call setAppModule on the returned Builder, then call
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the core services, analytics, location, routing, licensing, store and startup
   * providers, plus the App2 and MainActivity injectors. Statement order follows dependencies:
   * each create call reads the field values as they are at that moment.
   */
  private void initialize(Builder builder) {
    // DoubleCheck.provider does not call get(), so wrapping builds nothing yet. The
    // StartupController is created on the first get(), which may come from App2 injection or from
    // testBootService.
    startupControllerProvider = dagger.internal.DoubleCheck.provider(StartupFactory.create(builder.appModule));
    contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.appModule));
    // Reads contextProvider from the line above. If the two lines were swapped, this factory would
    // receive null, because the field would still hold its default value.
    localeServiceProvider = dagger.internal.DoubleCheck.provider(LocaleProviderFactory.create(builder.appModule, contextProvider));
    // App2 injection needs only the StartupController and LocaleProvider, and both are assigned
    // just above.
    app2MembersInjector = com.sysator.app.App2_MembersInjector.create(startupControllerProvider, localeServiceProvider);
    appConfigProvider = dagger.internal.DoubleCheck.provider(ProvidedDataFactory.create(builder.appModule));
    appInfoServiceProvider = dagger.internal.DoubleCheck.provider(ProvidedCommonFactory.create(builder.appModule, contextProvider));
    consoleTrackerProvider = dagger.internal.DoubleCheck.provider(CrashlyticsTrackerFactory.create(builder.appModule));
    // The GoogleAnalyticsService and LeadTracker both depend only on the module and the
    // ResourceReader.
    eventTrackerProvider = dagger.internal.DoubleCheck.provider(SimpleServiceFactory.create(builder.appModule, appConfigProvider));
    sessionTrackerProvider = dagger.internal.DoubleCheck.provider(LeadTrackerFactory.create(builder.appModule, appConfigProvider));
    applicationProvider = dagger.internal.DoubleCheck.provider(ProvidedAppFactory.create(builder.appModule));
    appSettingsProvider = dagger.internal.DoubleCheck.provider(ProvidedCoreFactory.create(builder.appModule, contextProvider));
    // DeviceIdSource needs the App2 provider and AppConfig. Both of those must be assigned first,
    // so they sit on the lines just above.
    appStateServiceProvider = dagger.internal.DoubleCheck.provider(LocationServiceFactory.create(builder.appModule,
        applicationProvider, appSettingsProvider));
    // The ListingActionTagger takes the GoogleAnalyticsService as well as the ResourceReader and
    // DeviceIdSource.
    userPropertiesTrackerProvider = dagger.internal.DoubleCheck.provider(ConfiguredServiceFactory.create(
        builder.appModule, appConfigProvider, appStateServiceProvider, eventTrackerProvider));
    screenTrackerProvider = dagger.internal.DoubleCheck.provider(ServiceFactory2.create(builder.appModule,
        appConfigProvider, appStateServiceProvider));
    appEnvironmentProvider = dagger.internal.DoubleCheck.provider(ProvidedProfileFactory.create(builder.appModule,
        contextProvider, appSettingsProvider));
    // The first get() on the ClientFactory builds, in turn: the ConnectivityMonitor (from the
    // context), the AppEnvironment (from the context and AppConfig) and the OkHttpClientFactory,
    // each of which is cached.
    storageLocationsProvider = dagger.internal.DoubleCheck.provider(HttpServiceFactory.create(builder.appModule,
        appEnvironmentProvider));
    storageManagerProvider = dagger.internal.DoubleCheck.provider(ServiceFactory.create(builder.appModule,
        appInfoServiceProvider, storageLocationsProvider));
    backgroundExecutorProvider = dagger.internal.DoubleCheck.provider(StorageFactory.create(builder.appModule));
    // The ApiService needs the ClientFactory, ResourceReader and AppPreferences, so all three are
    // assigned above it.
    fileDownloaderProvider = dagger.internal.DoubleCheck.provider(MapServiceFactory.create(builder.appModule,
        storageManagerProvider, appConfigProvider, backgroundExecutorProvider));
    productTrackerProvider = dagger.internal.DoubleCheck.provider(AccountServiceFactory.create(builder.appModule,
        appSettingsProvider, fileDownloaderProvider, storageManagerProvider));
    // AnalyticsSink is the last tracker step. Its first get() can build the CrashlyticsTracker,
    // GoogleAnalyticsService, LeadTracker, ListingActionTagger and FirebaseTracker, and, through
    // the AdsPoisTracker, the ApiService and the ClientFactory chain.
    analyticsServiceProvider = dagger.internal.DoubleCheck.provider(ServiceManagerFactory.create(builder.appModule,
        contextProvider, consoleTrackerProvider, eventTrackerProvider, sessionTrackerProvider,
        userPropertiesTrackerProvider, screenTrackerProvider, productTrackerProvider));
    cor3MuxProvider = dagger.internal.DoubleCheck.provider(MessageSenderFactory.create(builder.appModule));
    // ServiceSet gets the cached MessageSender, and FontService gets the ServiceSet. So a first
    // get() on the font service builds all three objects once.
    cor3ClientProvider = dagger.internal.DoubleCheck.provider(ProvidedAudioFactory.create(builder.appModule, cor3MuxProvider));
    cor3ServiceProvider = dagger.internal.DoubleCheck.provider(ProvidedLocationFactory.create(builder.appModule, cor3ClientProvider));
    // Passed to its factory without the dagger.internal.DoubleCheck.provider wrapper that most other providers here use.
    // The location, notification, telephony, audio, vibrator, activity manager, main activity
    // class and deep link parser providers are passed the same way. Keep that difference if these
    // lines are moved.
    sensorManagerProvider = SensorManagerFactory.create(builder.appModule, contextProvider);
    // GpsState is cached, so the unwrapped sensor manager provider is read only while this object
    // is being built.
    compassServiceProvider = dagger.internal.DoubleCheck.provider(SensorServiceFactory.create(builder.appModule,
        contextProvider, sensorManagerProvider));
    deviceInfoProvider = dagger.internal.DoubleCheck.provider(CoreDependencyFactory.create(builder.appModule));
    // The AssetRepository needs AppEnvironment, which was assigned earlier in this pass.
    connectivityServiceProvider = dagger.internal.DoubleCheck.provider(ProvidedSyncFactory.create(
        builder.appModule, contextProvider, appSettingsProvider, appEnvironmentProvider));
    locationManagerProvider = LocationManagerFactory.create(builder.appModule, contextProvider);
    androidLocationProviderProvider = dagger.internal.DoubleCheck.provider(LocationProviderFactory.create(
        builder.appModule, contextProvider, locationManagerProvider));
    locationLogProvider = dagger.internal.DoubleCheck.provider(LocationLogFactory.create(builder.appModule,
        appEnvironmentProvider));
    // The ActivityCallbacks and the IntentLauncher built from them are both cached, so
    // MainActivity and the launcher's consumers share a single callbacks object.
    intentStarterProvider = dagger.internal.DoubleCheck.provider(PreferenceStoreFactory.create(builder.appModule,
        contextProvider));
    intentLauncherProvider = dagger.internal.DoubleCheck.provider(PreferenceServiceFactory.create(builder.appModule,
        intentStarterProvider));
    // LocationController is built from seven providers: context, LocationProvider2, LocationLog,
    // ConnectivityMonitor, AppPreferences, IntentLauncher and AppConfig. Every one of them is
    // assigned above this line.
    locationServiceProvider = dagger.internal.DoubleCheck.provider(ServiceHubFactory.create(builder.appModule,
        contextProvider, androidLocationProviderProvider, locationLogProvider, appInfoServiceProvider,
        backgroundExecutorProvider, intentLauncherProvider, appSettingsProvider));
    // The NavigationObserver takes GpsState, so the compass line must stay above it.
    guidanceServiceProvider = dagger.internal.DoubleCheck.provider(NavigationObserverFactory.create(builder.appModule,
        cor3ClientProvider, locationServiceProvider, compassServiceProvider, appSettingsProvider));
    // The CameraController is the first consumer of the NavigationObserver, and that is why it
    // follows the guidance line.
    mapServiceProvider = dagger.internal.DoubleCheck.provider(CameraControllerFactory.create(builder.appModule,
        cor3ServiceProvider, compassServiceProvider, deviceInfoProvider, backgroundExecutorProvider,
        connectivityServiceProvider, appSettingsProvider, guidanceServiceProvider));
    notificationManagerProvider = NotificationManagerFactory.create(builder.appModule,
        contextProvider);
    // The extension files manager receives the unwrapped notification manager provider.
    extensionFilesManagerProvider = dagger.internal.DoubleCheck.provider(ExtensionFilesServiceFactory.create(
        builder.appModule, notificationManagerProvider));
    fragmentNavigatorProvider = dagger.internal.DoubleCheck.provider(FragmentFactory.create(builder.appModule));
    telephonyManagerProvider = TelephonyManagerFactory.create(builder.appModule, contextProvider);
    audioManagerProvider = AudioManagerFactory.create(builder.appModule, contextProvider);
    // Audio chain: AudioManager (unwrapped), then AudioFocusHelper, then TtsEngine, then
    // SpeechSynthesizer. Each cached step pulls the step before it only on its own first get().
    audioFocusHelperProvider = dagger.internal.DoubleCheck.provider(AudioManagerServiceFactory.create(builder.appModule,
        audioManagerProvider));
    ttsEngineProvider = dagger.internal.DoubleCheck.provider(TtsEngineFactory.create(builder.appModule,
        audioFocusHelperProvider));
    // UnitSystemSource depends only on the AppSettings provider.
    unitSystemSourceProvider = dagger.internal.DoubleCheck.provider(FileStorageServiceFactory.create(builder.appModule,
        deviceInfoProvider));
    speechSynthesizerProvider = dagger.internal.DoubleCheck.provider(SpeechSynthesizerFactory.create(
        builder.appModule, telephonyManagerProvider, ttsEngineProvider, deviceInfoProvider, unitSystemSourceProvider,
        localeServiceProvider));
    cor3ConfigProvider = dagger.internal.DoubleCheck.provider(SettingsServiceFactory.create(builder.appModule));
    // RouteController needs nine providers: LocationController, AnalyticsSink, NavigationObserver,
    // SpeechSynthesizer, CameraController, ServiceSet, RendererController, AppPreferences and
    // AppConfig. It must stay below all of them.
    routeCalculationServiceProvider = dagger.internal.DoubleCheck.provider(LocationFactory.create(
        builder.appModule, locationServiceProvider, analyticsServiceProvider, guidanceServiceProvider,
        speechSynthesizerProvider, mapServiceProvider, cor3ClientProvider, cor3ConfigProvider,
        backgroundExecutorProvider, appSettingsProvider));
    navigationServiceProvider = dagger.internal.DoubleCheck.provider(FragmentLoaderFactory.create(
        builder.appModule, fragmentNavigatorProvider, analyticsServiceProvider, appConfigProvider));
    licensingApiProvider = dagger.internal.DoubleCheck.provider(LicensingFactory.create(builder.appModule));
    // The LicensingService wraps the cached LicensingApi.
    licensingControllerProvider = dagger.internal.DoubleCheck.provider(LicensedServiceFactory.create(
        builder.appModule, licensingApiProvider));
    serverEndpointsProvider = dagger.internal.DoubleCheck.provider(StorageAccessFactory.create(builder.appModule,
        appConfigProvider));
    // AccountManager2 needs the push token provider, so that line stays above it. Many later
    // services, including product offers, the store and help center, read AccountManager2.
    contentCatalogProvider = dagger.internal.DoubleCheck.provider(RoutingServiceFactory.create(builder.appModule,
        cor3ServiceProvider, storageManagerProvider, backgroundExecutorProvider, appSettingsProvider,
        fileDownloaderProvider, appStateServiceProvider, localeServiceProvider, serverEndpointsProvider));
    // VoiceCatalog shares the SpeechSynthesizer and TtsEngine with the rest of the graph.
    voiceCatalogProvider = dagger.internal.DoubleCheck.provider(AuthServiceFactory.create(builder.appModule,
        contextProvider, speechSynthesizerProvider, ttsEngineProvider, deviceInfoProvider, appConfigProvider,
        connectivityServiceProvider));
    signatureVerifierProvider = dagger.internal.DoubleCheck.provider(ProvidedNavFactory.create(builder.appModule));
    propertyReaderProvider = dagger.internal.DoubleCheck.provider(ReportStoreFactory.create(builder.appModule));
    // ProductOfferService takes sixteen providers. Among the ones assigned most recently are the
    // extension files manager, AccountManager2, VoiceCatalog, signature verifier and property
    // reader, so it cannot move above them.
    licenseManagerProvider = dagger.internal.DoubleCheck.provider(MainServiceFactory.create(builder.appModule,
        licensingControllerProvider, extensionFilesManagerProvider, contentCatalogProvider, fileDownloaderProvider,
        storageManagerProvider, backgroundExecutorProvider, appEnvironmentProvider, cor3ClientProvider,
        voiceCatalogProvider, connectivityServiceProvider, appInfoServiceProvider, signatureVerifierProvider,
        propertyReaderProvider, localeServiceProvider, appStateServiceProvider, appSettingsProvider));
    // LicenseManager wraps the ProductOfferService. Most screens read licensing through this
    // provider, not through the LicensingService.
    licensingServiceProvider = dagger.internal.DoubleCheck.provider(SubServiceFactory.create(builder.appModule,
        licenseManagerProvider));
    // TrafficLayerController needs the CameraController, AccountManager2, NavigationObserver and
    // LocationController.
    mapDataServiceProvider = dagger.internal.DoubleCheck.provider(GraphServiceFactory.create(builder.appModule,
        cor3ServiceProvider, mapServiceProvider, contentCatalogProvider, guidanceServiceProvider,
        locationServiceProvider, deviceInfoProvider, appSettingsProvider, appStateServiceProvider));
    storeConnectorProvider = dagger.internal.DoubleCheck.provider(DownloadServiceFactory.create(builder.appModule,
        intentLauncherProvider));
    // ProductStore needs the LicenseManager and the StoreConnector from the two lines above it.
    storeServiceProvider = dagger.internal.DoubleCheck.provider(ProductStoreFactory.create(builder.appModule,
        contextProvider, analyticsServiceProvider, storageManagerProvider, contentCatalogProvider,
        fileDownloaderProvider, licensingServiceProvider, storeConnectorProvider, appInfoServiceProvider));
    // LicensingController takes both the TrafficLayerController and the ProductStore, so it must
    // come after both.
    mapDataManagerProvider = dagger.internal.DoubleCheck.provider(SessionServiceFactory.create(builder.appModule,
        mapDataServiceProvider, licensingServiceProvider, deviceInfoProvider, appSettingsProvider,
        backgroundExecutorProvider, storeServiceProvider));
    meoAuthServiceProvider = dagger.internal.DoubleCheck.provider(AccountAuthServiceFactory.create(builder.appModule,
        appSettingsProvider, storageManagerProvider, backgroundExecutorProvider, contentCatalogProvider));
    // The StartupFlow depends only on the account auth service above it.
    startupFlowProvider = dagger.internal.DoubleCheck.provider(StartupServiceFactory.create(builder.appModule,
        meoAuthServiceProvider));
    mapClientSourceProvider = dagger.internal.DoubleCheck.provider(MapClientSourceFactory.create(builder.appModule,
        mapServiceProvider));
    // The IndexApi is built from the ServiceSet and later feeds the SearchRepository, favorites
    // and recents.
    reverseGeocoderProvider = dagger.internal.DoubleCheck.provider(CacheServiceFactory.create(builder.appModule,
        cor3ClientProvider));
    // SearchRepository needs the map client source and IndexApi assigned just above, plus
    // ServiceSet and LocaleProvider.
    cor3SearchServiceProvider = dagger.internal.DoubleCheck.provider(SearchRepositoryFactory.create(
        builder.appModule, cor3ClientProvider, mapClientSourceProvider, reverseGeocoderProvider,
        localeServiceProvider));
    timeSourceProvider = dagger.internal.DoubleCheck.provider(ContextServiceFactory.create(builder.appModule,
        contextProvider));
    // FavoritesService reads the TimeSource from the line above, along with the IndexApi,
    // CameraController, AppEnvironment and AppSettings.
    favoritesServiceProvider = dagger.internal.DoubleCheck.provider(SearchServiceFactory.create(builder.appModule,
        reverseGeocoderProvider, mapServiceProvider, appEnvironmentProvider, deviceInfoProvider, timeSourceProvider));
    // Left uncached. The deep link parser is reached only through the cached DeepLinkListener,
    // which reads it when that listener is first built.
    deepLinkParserProvider = NetworkServiceFactory.create(builder.appModule, contextProvider,
        cor3SearchServiceProvider, favoritesServiceProvider);
    recentsRepositoryProvider = dagger.internal.DoubleCheck.provider(SyncServiceFactory.create(
        builder.appModule, analyticsServiceProvider, appEnvironmentProvider, reverseGeocoderProvider,
        appConfigProvider));
    poiServiceProvider = dagger.internal.DoubleCheck.provider(DownloadFactory.create(builder.appModule,
        mapServiceProvider, cor3SearchServiceProvider, fragmentNavigatorProvider, analyticsServiceProvider));
    // PointSelectionManager takes nine providers, including recents and the POI listener from the
    // lines just above it.
    placeActionServiceProvider = dagger.internal.DoubleCheck.provider(ActionServiceFactory.create(
        builder.appModule, navigationServiceProvider, fragmentNavigatorProvider, favoritesServiceProvider,
        routeCalculationServiceProvider, recentsRepositoryProvider, analyticsServiceProvider,
        locationServiceProvider, poiServiceProvider, appConfigProvider));
    rxSchedulerProvider = dagger.internal.DoubleCheck.provider(RxFactory.create(builder.appModule));
    // The DeepLinkListener needs the RxJava 1 scheduler, so the scheduler line sits right before
    // it.
    deepLinkHandlerProvider = dagger.internal.DoubleCheck.provider(MessagingServiceFactory.create(builder.appModule,
        deepLinkParserProvider, routeCalculationServiceProvider, placeActionServiceProvider,
        fragmentNavigatorProvider, navigationServiceProvider, analyticsServiceProvider, rxSchedulerProvider));
    helpCenterServiceProvider = dagger.internal.DoubleCheck.provider(LocationServiceFactory2.create(
        builder.appModule, appConfigProvider, contentCatalogProvider, analyticsServiceProvider,
        appInfoServiceProvider, fileDownloaderProvider, storageManagerProvider));
    remoteConfigApi2Provider = dagger.internal.DoubleCheck.provider(AdServiceFactory.create(builder.appModule,
        appInfoServiceProvider, appSettingsProvider, backgroundExecutorProvider));
    // The support service needs the help center service and RemoteConfigApi from the two lines
    // above.
    supportServiceProvider = dagger.internal.DoubleCheck.provider(SupportServiceFactory.create(builder.appModule,
        applicationProvider, helpCenterServiceProvider, appConfigProvider, backgroundExecutorProvider,
        contentCatalogProvider, remoteConfigApi2Provider, appEnvironmentProvider));
    apkUpdateRepositoryProvider = dagger.internal.DoubleCheck.provider(ConnectionServiceFactory.create(
        builder.appModule, fileDownloaderProvider, storageLocationsProvider));
    mainActivityClassProvider = ActivityClassFactory.create(builder.appModule);
    // InstallationManager needs the unwrapped activity class provider from the line above, plus
    // licensing, store and analytics providers.
    installationManagerProvider = dagger.internal.DoubleCheck.provider(ActivityLauncherFactory.create(
        builder.appModule, contextProvider, appInfoServiceProvider, licensingServiceProvider, contentCatalogProvider,
        storageManagerProvider, storeServiceProvider, appEnvironmentProvider, analyticsServiceProvider,
        mainActivityClassProvider));
    // APK chain: ApkUpdateRepository, then ApkDownloadTask (which also takes the
    // InstallationManager), then StartupTask. All are cached.
    apkDownloadTaskProvider = dagger.internal.DoubleCheck.provider(SyncServiceFactory2.create(builder.appModule,
        appInfoServiceProvider, apkUpdateRepositoryProvider, installationManagerProvider, appEnvironmentProvider,
        backgroundExecutorProvider, appSettingsProvider));
    startupTaskProvider = dagger.internal.DoubleCheck.provider(StartupServiceFactory2.create(builder.appModule,
        apkDownloadTaskProvider));
    xModeManagerProvider = dagger.internal.DoubleCheck.provider(RoutingServiceFactory2.create(builder.appModule,
        contextProvider, remoteConfigApi2Provider, intentLauncherProvider, backgroundExecutorProvider));
    // The list combines six already cached providers. Every one of them must be assigned before
    // this line, and the last two, StartupTask and XModeManager, are set just above.
    permissionObserversProvider = dagger.internal.DoubleCheck.provider(ItemListFactory.create(
        builder.appModule, deepLinkHandlerProvider, mapDataManagerProvider, supportServiceProvider,
        meoAuthServiceProvider, startupTaskProvider, xModeManagerProvider));
    tripStoreProvider = dagger.internal.DoubleCheck.provider(AutomotiveFactory.create(builder.appModule,
        backgroundExecutorProvider, routeCalculationServiceProvider, appSettingsProvider));
    // The startup flow controller is built from thirteen providers. The permission observer list
    // and TripStore are the ones assigned closest before it.
    startupFlowControllerProvider = dagger.internal.DoubleCheck.provider(StartupFlowControllerFactory.create(
        builder.appModule, fragmentNavigatorProvider, analyticsServiceProvider, routeCalculationServiceProvider,
        navigationServiceProvider, licensingServiceProvider, backgroundExecutorProvider, cor3ConfigProvider,
        appSettingsProvider, mapDataManagerProvider, startupFlowProvider, permissionObserversProvider,
        tripStoreProvider, placeActionServiceProvider));
    imageLoaderProvider = dagger.internal.DoubleCheck.provider(ImageLoaderFactory.create(builder.appModule));
    // The DrawerView needs the ImageLoader from the line above, plus licensing, store, support and
    // account auth providers.
    drawerViewProvider = dagger.internal.DoubleCheck.provider(FragmentUiFactory.create(builder.appModule,
        fragmentNavigatorProvider, analyticsServiceProvider, navigationServiceProvider, imageLoaderProvider,
        licensingServiceProvider, storeServiceProvider, supportServiceProvider, appConfigProvider,
        meoAuthServiceProvider));
    // The route stopper takes the activity class provider, and reads it only when the stopper is
    // first built.
    navigationStopperProvider = dagger.internal.DoubleCheck.provider(NotificationFactory.create(
        builder.appModule, contextProvider, locationServiceProvider, routeCalculationServiceProvider,
        deviceInfoProvider, backgroundExecutorProvider, appSettingsProvider, mainActivityClassProvider));
    userActionListenerProvider = dagger.internal.DoubleCheck.provider(UserActionListenerFactory.create(
        builder.appModule, applicationProvider, routeCalculationServiceProvider, guidanceServiceProvider,
        deviceInfoProvider, appSettingsProvider));
    notificationHelperProvider = dagger.internal.DoubleCheck.provider(NotificationServiceFactory.create(
        builder.appModule, contextProvider, notificationManagerProvider));
    jobManagerProvider = dagger.internal.DoubleCheck.provider(JobManagerFactory.create(builder.appModule,
        contextProvider));
    // UpdateService needs the JobManager and notification helper assigned just above it, plus the
    // StartupController, which was the first provider set in this pass.
    updateServiceProvider = dagger.internal.DoubleCheck.provider(UpdatesServiceFactory.create(builder.appModule,
        contextProvider, jobManagerProvider, startupControllerProvider, backgroundExecutorProvider,
        appInfoServiceProvider, contentCatalogProvider, licensingServiceProvider, analyticsServiceProvider,
        notificationManagerProvider, notificationHelperProvider));
    // Batch lifecycle depends on UpdateService, so it must follow that line.
    batchLifecycleProvider = dagger.internal.DoubleCheck.provider(ActivityServiceFactory.create(builder.appModule,
        applicationProvider, appSettingsProvider, analyticsServiceProvider, storeServiceProvider,
        locationServiceProvider, notificationHelperProvider, updateServiceProvider));
    shareServiceProvider = dagger.internal.DoubleCheck.provider(ContentLoaderFactory.create(builder.appModule,
        analyticsServiceProvider, appConfigProvider, intentLauncherProvider));
    // The MainActivity injector takes twenty-six providers, all of them assigned earlier in this
    // pass. The share service on the line above is the latest of them.
    mainActivityMembersInjector = com.sysator.ui.main_activity.MainActivity_MembersInjector.create(appConfigProvider,
        appInfoServiceProvider, analyticsServiceProvider, mapServiceProvider, extensionFilesManagerProvider,
        fragmentNavigatorProvider, startupControllerProvider, startupFlowControllerProvider,
        routeCalculationServiceProvider, drawerViewProvider, voiceCatalogProvider, speechSynthesizerProvider,
        mapDataServiceProvider, locationServiceProvider, notificationManagerProvider, navigationStopperProvider,
        intentStarterProvider, userActionListenerProvider, poiServiceProvider, deepLinkHandlerProvider,
        batchLifecycleProvider, navigationServiceProvider, shareServiceProvider, appEnvironmentProvider,
        cor3ConfigProvider, backgroundExecutorProvider);
    searchSuggestionServiceProvider = dagger.internal.DoubleCheck.provider(ProvidedSettingsFactory.create(
        builder.appModule, cor3SearchServiceProvider));
    // The connector provider needs the country code provider from the line above, plus locale,
    // ClientFactory and ApiService.
    connectorProviderProvider = dagger.internal.DoubleCheck.provider(ProvidedTrackingFactory.create(
        builder.appModule, searchSuggestionServiceProvider, localeServiceProvider, storageManagerProvider,
        fileDownloaderProvider));
    contactsSearchProviderProvider = dagger.internal.DoubleCheck.provider(ProvidedStorageFactory.create(
        builder.appModule, appSettingsProvider, contextProvider));
    // The last assignment in this pass is the Foursquare provider. The geocoder and Yelp providers
    // follow at the start of initialize2.
    placesSearchProviderProvider = dagger.internal.DoubleCheck.provider(AnalyticsServiceFactory.create(
        builder.appModule, storageManagerProvider, appConfigProvider, connectorProviderProvider));
  }

  /**
   * Assigns search, ads, alerts and locator services, the RxJava 2 scheduler, and most members
   * injectors. It relies on every field set by initialize.
   */
  private void initialize2(Builder builder) {
    geocoderSearchProviderProvider = dagger.internal.DoubleCheck.provider(DelegatingFactory.create(
        builder.appModule, appConfigProvider));
    businessSearchProviderProvider = dagger.internal.DoubleCheck.provider(CacheServiceFactory2.create(
        builder.appModule, storageManagerProvider, appSettingsProvider, connectorProviderProvider));
    // SearchService combines the connector, contacts, Foursquare, geocoder and Yelp providers with
    // the ConnectivityMonitor and LocationController.
    searchServiceProvider = dagger.internal.DoubleCheck.provider(MapFactory.create(builder.appModule,
        appInfoServiceProvider, locationServiceProvider, connectorProviderProvider, contactsSearchProviderProvider,
        placesSearchProviderProvider, geocoderSearchProviderProvider, businessSearchProviderProvider));
    styleRepositoryProvider = dagger.internal.DoubleCheck.provider(CoreServiceFactory.create(builder.appModule,
        storageLocationsProvider, fileDownloaderProvider, backgroundExecutorProvider));
    // AdsPoiCallback is built from the AdsPoiService above, plus the CameraController, map client
    // source, AppConfig, AppEnvironment and ClientFactory.
    styleServiceProvider = dagger.internal.DoubleCheck.provider(ExtendedServiceFactory.create(builder.appModule,
        styleRepositoryProvider, mapServiceProvider, mapClientSourceProvider, appSettingsProvider,
        appEnvironmentProvider, storageManagerProvider));
    // LocationFetcher needs the AdsPoiCallback, so the style lines must stay above it.
    lookupServiceProvider = dagger.internal.DoubleCheck.provider(CompositeServiceFactory.create(builder.appModule,
        cor3SearchServiceProvider, favoritesServiceProvider, recentsRepositoryProvider, searchServiceProvider,
        styleServiceProvider));
    mapViewSettingsProvider = dagger.internal.DoubleCheck.provider(BillingFactory.create(builder.appModule,
        appSettingsProvider));
    locationStatusProviderProvider = dagger.internal.DoubleCheck.provider(LocationStatusProviderFactory.create(
        builder.appModule, locationServiceProvider));
    locationSettingsServiceProvider = dagger.internal.DoubleCheck.provider(GpsEnabledListenerFactory.create(
        builder.appModule, locationServiceProvider, intentLauncherProvider));
    adControllerFactoryProvider = dagger.internal.DoubleCheck.provider(AdvertisementServiceFactory.create(
        builder.appModule));
    // The advertisement service takes the ProductOfferService, not the LicenseManager, along with
    // the ad controller factory and RemoteConfigApi.
    advertisementServiceProvider = dagger.internal.DoubleCheck.provider(AdvertisementServiceFactory2.create(
        builder.appModule, appSettingsProvider, appInfoServiceProvider, backgroundExecutorProvider,
        licenseManagerProvider, adControllerFactoryProvider, remoteConfigApi2Provider, analyticsServiceProvider,
        timeSourceProvider));
    eniroSearchServiceProvider = dagger.internal.DoubleCheck.provider(EniroServiceFactory.create(
        builder.appModule, cor3SearchServiceProvider, appInfoServiceProvider, storageManagerProvider,
        appConfigProvider));
    searchResultMarkerProvider = dagger.internal.DoubleCheck.provider(SearchResultMarkerFactory.create(
        builder.appModule, guidanceServiceProvider, locationServiceProvider, appInfoServiceProvider,
        storageManagerProvider, appConfigProvider, appStateServiceProvider));
    searchSourceProvider = dagger.internal.DoubleCheck.provider(SearchSourceFactory.create(builder.appModule,
        guidanceServiceProvider, locationServiceProvider, appInfoServiceProvider, storageManagerProvider,
        appConfigProvider));
    routeOptionsServiceProvider = dagger.internal.DoubleCheck.provider(MapRouteFactory.create(
        builder.appModule, guidanceServiceProvider, appInfoServiceProvider, contentCatalogProvider,
        storageManagerProvider, appEnvironmentProvider, appConfigProvider));
    distanceFormatterProvider = dagger.internal.DoubleCheck.provider(PlacesServiceFactory.create(
        builder.appModule, contextProvider, speechSynthesizerProvider, unitSystemSourceProvider, deviceInfoProvider));
    // Not cached. Fragments read it at each injection.
    vibratorProvider = VibratorFactory.create(builder.appModule, contextProvider);
    alertsServiceProvider = dagger.internal.DoubleCheck.provider(ConfigFactory.create(builder.appModule,
        fileDownloaderProvider, storageManagerProvider, contentCatalogProvider, mapServiceProvider,
        appInfoServiceProvider));
    locatorServiceProvider = dagger.internal.DoubleCheck.provider(LocatorServiceFactory.create(builder.appModule,
        contextProvider, mapServiceProvider, appConfigProvider, deviceInfoProvider, licensingServiceProvider));
    // The shared fragment injector reads sixty providers. Every one must already be assigned, so
    // the vibrator, alerts and locator providers come on the lines just above.
    nFragmentMembersInjector = com.sysator.ui.common.fragments.CommonFragmentMembersInjector.create(appConfigProvider,
        appSettingsProvider, deviceInfoProvider, backgroundExecutorProvider, analyticsServiceProvider,
        poiServiceProvider, lookupServiceProvider, cor3SearchServiceProvider, mapServiceProvider,
        mapViewSettingsProvider, placeActionServiceProvider, fragmentNavigatorProvider, startupControllerProvider,
        appInfoServiceProvider, favoritesServiceProvider, recentsRepositoryProvider, contentCatalogProvider,
        installationManagerProvider, searchServiceProvider, contactsSearchProviderProvider,
        startupFlowControllerProvider, routeCalculationServiceProvider, drawerViewProvider, speechSynthesizerProvider,
        voiceCatalogProvider, guidanceServiceProvider, mapDataServiceProvider, mapDataManagerProvider,
        locationServiceProvider, locationStatusProviderProvider, locationSettingsServiceProvider,
        advertisementServiceProvider, compassServiceProvider, notificationManagerProvider, storeServiceProvider,
        eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider, navigationServiceProvider,
        shareServiceProvider, appEnvironmentProvider, routeOptionsServiceProvider, connectivityServiceProvider,
        imageLoaderProvider, storageManagerProvider, distanceFormatterProvider, unitSystemSourceProvider,
        fileDownloaderProvider, extensionFilesManagerProvider, licensingServiceProvider, vibratorProvider,
        intentLauncherProvider, alertsServiceProvider, cor3ServiceProvider, cor3ConfigProvider, locationLogProvider,
        appStateServiceProvider, localeServiceProvider, locatorServiceProvider, updateServiceProvider);
    // Not cached. Its only reader is the StartupService injector.
    activityManagerProvider = ActivityManagerFactory.create(builder.appModule, contextProvider);
    deviceCapabilitiesProvider = dagger.internal.DoubleCheck.provider(AnalyticsServiceFactory2.create(
        builder.appModule, deviceInfoProvider));
    shareLinkServiceProvider = dagger.internal.DoubleCheck.provider(StartupFlowFactory.create(
        builder.appModule, appConfigProvider, analyticsServiceProvider, deepLinkHandlerProvider,
        startupFlowControllerProvider));
    // The tracking service is built from the same four inputs as XModeManager: context,
    // RemoteConfigApi, IntentLauncher and AppPreferences.
    trackingServiceProvider = dagger.internal.DoubleCheck.provider(ContextServiceFactory2.create(builder.appModule,
        contextProvider, remoteConfigApi2Provider, intentLauncherProvider, backgroundExecutorProvider));
    routeDisplayServiceProvider = dagger.internal.DoubleCheck.provider(RouteDataSourceFactory.create(
        builder.appModule, guidanceServiceProvider, mapServiceProvider, appEnvironmentProvider));
    navigationTrackerProvider = dagger.internal.DoubleCheck.provider(AnalyticsHookFactory.create(
        builder.appModule, locationServiceProvider, routeCalculationServiceProvider, analyticsServiceProvider));
    // The Startable takes the RouteController, NavigationObserver and SpeechSynthesizer.
    voiceGuidanceServiceProvider = dagger.internal.DoubleCheck.provider(StartableFactory.create(
        builder.appModule, routeCalculationServiceProvider, guidanceServiceProvider, speechSynthesizerProvider));
    // StartupService is the only consumer of the activity manager, device capabilities, tracking,
    // navigation tracker and voice guidance providers. Removing it would leave those providers
    // unread.
    startupServiceMembersInjector = com.sysator.common.services.startup.StartupService_MembersInjector.create(
        analyticsServiceProvider, cor3MuxProvider, cor3SearchServiceProvider, mapServiceProvider,
        mapClientSourceProvider, contextProvider, favoritesServiceProvider, recentsRepositoryProvider,
        alertsServiceProvider, searchServiceProvider, routeCalculationServiceProvider, voiceCatalogProvider,
        cor3ServiceProvider, mapDataServiceProvider, locationServiceProvider, activityManagerProvider,
        cor3ConfigProvider, appEnvironmentProvider, routeOptionsServiceProvider, connectivityServiceProvider,
        imageLoaderProvider, deviceInfoProvider, appConfigProvider, licensingServiceProvider, guidanceServiceProvider,
        advertisementServiceProvider, remoteConfigApi2Provider, supportServiceProvider, deviceCapabilitiesProvider,
        batchLifecycleProvider, locatorServiceProvider, jobManagerProvider, shareLinkServiceProvider,
        trackingServiceProvider, xModeManagerProvider, apkDownloadTaskProvider, routeDisplayServiceProvider,
        navigationTrackerProvider, voiceGuidanceServiceProvider, notificationHelperProvider, tripStoreProvider,
        speechSynthesizerProvider, styleServiceProvider);
    locationWarningsPresenterMembersInjector = com.sysator.ui.route_planner.LocationWarningsPresenterMembersInjector.create(
        locationStatusProviderProvider, locationSettingsServiceProvider, shareServiceProvider);
    roadbookPresenterMembersInjector = com.sysator.ui.route_planner.RoadbookPresenterMembersInjector.create(
        distanceFormatterProvider, routeCalculationServiceProvider, analyticsServiceProvider);
    // The play loop factory shares the cached AudioFocusHelper with the TtsEngine.
    atPlayLoopConfigProvider = dagger.internal.DoubleCheck.provider(PlayLoopFactory.create(builder.appModule,
        audioFocusHelperProvider));
    atPlayLoopFactoryJniMembersInjector =
        com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopFactoryJniMembersInjector.create(atPlayLoopConfigProvider);
    // The two update receivers and the two update jobs each receive only the cached UpdateService.
    updateReceiverMembersInjector = com.sysator.common.services.updates.UpdateReceiverMembersInjector.create(
        updateServiceProvider);
    guaranteeLicenseJobMembersInjector = com.sysator.common.services.updates.GuaranteeLicenseJobMembersInjector.create(
        updateServiceProvider);
    verifyUpdatesJobMembersInjector = com.sysator.common.services.updates.VerifyUpdatesJobMembersInjector.create(
        updateServiceProvider);
    filesUpdateReceiverMembersInjector = com.sysator.common.services.updates.FilesUpdateReceiverMembersInjector.create(
        updateServiceProvider);
    // The banner injectors take only the advertisement service.
    nBannerMembersInjector = com.sysator.common.services.advertisement.BannerMembersInjector.create(
        advertisementServiceProvider);
    baseBannerViewMembersInjector =
        com.sysator.common.services.advertisement.banner.BannerViewMembersInjector.create(
            advertisementServiceProvider);
    nlifeGlideModuleMembersInjector = com.sysator.ui.image_loader.glide.NlifeGlideModuleMembersInjector.create(
        storageLocationsProvider);
    // The background navigation service reads the route stopper and notification helper along with
    // routing and location.
    backgroundNavigationAndroidServiceMembersInjector =
        com.sysator.common.services.notification.BackgroundNavigationInjector.create(
            contextProvider, routeCalculationServiceProvider, locationServiceProvider, navigationStopperProvider,
            notificationHelperProvider);
    // The background downloads service gets the InstallationManager plus both notification
    // providers.
    backgroundDownloadsAndroidServiceMembersInjector =
        com.sysator.common.services.notification.BackgroundDownloadsInjector.create(
            contextProvider, installationManagerProvider, notificationManagerProvider, notificationHelperProvider);
    // Same leading list as the NFragment injector, with the help center service added at the end.
    helpArticleFragmentMembersInjector = com.sysator.ui.support.HelpArticleFragment_MembersInjector.create(
        appConfigProvider, appSettingsProvider, deviceInfoProvider, backgroundExecutorProvider,
        analyticsServiceProvider, poiServiceProvider, lookupServiceProvider, cor3SearchServiceProvider,
        mapServiceProvider, mapViewSettingsProvider, placeActionServiceProvider, fragmentNavigatorProvider,
        startupControllerProvider, appInfoServiceProvider, favoritesServiceProvider, recentsRepositoryProvider,
        contentCatalogProvider, installationManagerProvider, searchServiceProvider, contactsSearchProviderProvider,
        startupFlowControllerProvider, routeCalculationServiceProvider, drawerViewProvider, speechSynthesizerProvider,
        voiceCatalogProvider, guidanceServiceProvider, mapDataServiceProvider, mapDataManagerProvider,
        locationServiceProvider, locationStatusProviderProvider, locationSettingsServiceProvider,
        advertisementServiceProvider, compassServiceProvider, notificationManagerProvider, storeServiceProvider,
        eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider, navigationServiceProvider,
        shareServiceProvider, appEnvironmentProvider, routeOptionsServiceProvider, connectivityServiceProvider,
        imageLoaderProvider, storageManagerProvider, distanceFormatterProvider, unitSystemSourceProvider,
        fileDownloaderProvider, extensionFilesManagerProvider, licensingServiceProvider, vibratorProvider,
        intentLauncherProvider, alertsServiceProvider, cor3ServiceProvider, cor3ConfigProvider, locationLogProvider,
        appStateServiceProvider, localeServiceProvider, locatorServiceProvider, updateServiceProvider,
        helpCenterServiceProvider);
    // Same leading list, with RemoteConfigApi added at the end.
    developerSettingsFragmentMembersInjector = com.sysator.ui.settings.DeveloperSettingsFragmentMembersInjector.create(
        appConfigProvider, appSettingsProvider, deviceInfoProvider, backgroundExecutorProvider,
        analyticsServiceProvider, poiServiceProvider, lookupServiceProvider, cor3SearchServiceProvider,
        mapServiceProvider, mapViewSettingsProvider, placeActionServiceProvider, fragmentNavigatorProvider,
        startupControllerProvider, appInfoServiceProvider, favoritesServiceProvider, recentsRepositoryProvider,
        contentCatalogProvider, installationManagerProvider, searchServiceProvider, contactsSearchProviderProvider,
        startupFlowControllerProvider, routeCalculationServiceProvider, drawerViewProvider, speechSynthesizerProvider,
        voiceCatalogProvider, guidanceServiceProvider, mapDataServiceProvider, mapDataManagerProvider,
        locationServiceProvider, locationStatusProviderProvider, locationSettingsServiceProvider,
        advertisementServiceProvider, compassServiceProvider, notificationManagerProvider, storeServiceProvider,
        eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider, navigationServiceProvider,
        shareServiceProvider, appEnvironmentProvider, routeOptionsServiceProvider, connectivityServiceProvider,
        imageLoaderProvider, storageManagerProvider, distanceFormatterProvider, unitSystemSourceProvider,
        fileDownloaderProvider, extensionFilesManagerProvider, licensingServiceProvider, vibratorProvider,
        intentLauncherProvider, alertsServiceProvider, cor3ServiceProvider, cor3ConfigProvider, locationLogProvider,
        appStateServiceProvider, localeServiceProvider, locatorServiceProvider, updateServiceProvider,
        remoteConfigApi2Provider);
    // Same leading list, with XModeManager added at the end.
    legalSettingsFragmentMembersInjector = com.sysator.ui.settings.SettingsMembersInjector.create(
        appConfigProvider, appSettingsProvider, deviceInfoProvider, backgroundExecutorProvider,
        analyticsServiceProvider, poiServiceProvider, lookupServiceProvider, cor3SearchServiceProvider,
        mapServiceProvider, mapViewSettingsProvider, placeActionServiceProvider, fragmentNavigatorProvider,
        startupControllerProvider, appInfoServiceProvider, favoritesServiceProvider, recentsRepositoryProvider,
        contentCatalogProvider, installationManagerProvider, searchServiceProvider, contactsSearchProviderProvider,
        startupFlowControllerProvider, routeCalculationServiceProvider, drawerViewProvider, speechSynthesizerProvider,
        voiceCatalogProvider, guidanceServiceProvider, mapDataServiceProvider, mapDataManagerProvider,
        locationServiceProvider, locationStatusProviderProvider, locationSettingsServiceProvider,
        advertisementServiceProvider, compassServiceProvider, notificationManagerProvider, storeServiceProvider,
        eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider, navigationServiceProvider,
        shareServiceProvider, appEnvironmentProvider, routeOptionsServiceProvider, connectivityServiceProvider,
        imageLoaderProvider, storageManagerProvider, distanceFormatterProvider, unitSystemSourceProvider,
        fileDownloaderProvider, extensionFilesManagerProvider, licensingServiceProvider, vibratorProvider,
        intentLauncherProvider, alertsServiceProvider, cor3ServiceProvider, cor3ConfigProvider, locationLogProvider,
        appStateServiceProvider, localeServiceProvider, locatorServiceProvider, updateServiceProvider,
        xModeManagerProvider);
    // Same leading list, with the account auth service added at the end. The next injector uses
    // the same extra provider.
    meoWebFragmentMembersInjector = com.sysator.ui.meo_login.MeoWebFragment_MembersInjector.create(appConfigProvider,
        appSettingsProvider, deviceInfoProvider, backgroundExecutorProvider, analyticsServiceProvider,
        poiServiceProvider, lookupServiceProvider, cor3SearchServiceProvider, mapServiceProvider,
        mapViewSettingsProvider, placeActionServiceProvider, fragmentNavigatorProvider, startupControllerProvider,
        appInfoServiceProvider, favoritesServiceProvider, recentsRepositoryProvider, contentCatalogProvider,
        installationManagerProvider, searchServiceProvider, contactsSearchProviderProvider,
        startupFlowControllerProvider, routeCalculationServiceProvider, drawerViewProvider, speechSynthesizerProvider,
        voiceCatalogProvider, guidanceServiceProvider, mapDataServiceProvider, mapDataManagerProvider,
        locationServiceProvider, locationStatusProviderProvider, locationSettingsServiceProvider,
        advertisementServiceProvider, compassServiceProvider, notificationManagerProvider, storeServiceProvider,
        eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider, navigationServiceProvider,
        shareServiceProvider, appEnvironmentProvider, routeOptionsServiceProvider, connectivityServiceProvider,
        imageLoaderProvider, storageManagerProvider, distanceFormatterProvider, unitSystemSourceProvider,
        fileDownloaderProvider, extensionFilesManagerProvider, licensingServiceProvider, vibratorProvider,
        intentLauncherProvider, alertsServiceProvider, cor3ServiceProvider, cor3ConfigProvider, locationLogProvider,
        appStateServiceProvider, localeServiceProvider, locatorServiceProvider, updateServiceProvider,
        meoAuthServiceProvider);
    meoGdprFragmentMembersInjector = com.sysator.ui.meo_startup_consent.MeoGdprFragment_MembersInjector.create(
        appConfigProvider, appSettingsProvider, deviceInfoProvider, backgroundExecutorProvider,
        analyticsServiceProvider, poiServiceProvider, lookupServiceProvider, cor3SearchServiceProvider,
        mapServiceProvider, mapViewSettingsProvider, placeActionServiceProvider, fragmentNavigatorProvider,
        startupControllerProvider, appInfoServiceProvider, favoritesServiceProvider, recentsRepositoryProvider,
        contentCatalogProvider, installationManagerProvider, searchServiceProvider, contactsSearchProviderProvider,
        startupFlowControllerProvider, routeCalculationServiceProvider, drawerViewProvider, speechSynthesizerProvider,
        voiceCatalogProvider, guidanceServiceProvider, mapDataServiceProvider, mapDataManagerProvider,
        locationServiceProvider, locationStatusProviderProvider, locationSettingsServiceProvider,
        advertisementServiceProvider, compassServiceProvider, notificationManagerProvider, storeServiceProvider,
        eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider, navigationServiceProvider,
        shareServiceProvider, appEnvironmentProvider, routeOptionsServiceProvider, connectivityServiceProvider,
        imageLoaderProvider, storageManagerProvider, distanceFormatterProvider, unitSystemSourceProvider,
        fileDownloaderProvider, extensionFilesManagerProvider, licensingServiceProvider, vibratorProvider,
        intentLauncherProvider, alertsServiceProvider, cor3ServiceProvider, cor3ConfigProvider, locationLogProvider,
        appStateServiceProvider, localeServiceProvider, locatorServiceProvider, updateServiceProvider,
        meoAuthServiceProvider);
    // Same leading list, with XModeManager added at the end, which matches the legal settings
    // injector.
    xModeConsentDialogFragmentMembersInjector = com.sysator.ui.main.ConsentDialogInjector.create(
        appConfigProvider, appSettingsProvider, deviceInfoProvider, backgroundExecutorProvider,
        analyticsServiceProvider, poiServiceProvider, lookupServiceProvider, cor3SearchServiceProvider,
        mapServiceProvider, mapViewSettingsProvider, placeActionServiceProvider, fragmentNavigatorProvider,
        startupControllerProvider, appInfoServiceProvider, favoritesServiceProvider, recentsRepositoryProvider,
        contentCatalogProvider, installationManagerProvider, searchServiceProvider, contactsSearchProviderProvider,
        startupFlowControllerProvider, routeCalculationServiceProvider, drawerViewProvider, speechSynthesizerProvider,
        voiceCatalogProvider, guidanceServiceProvider, mapDataServiceProvider, mapDataManagerProvider,
        locationServiceProvider, locationStatusProviderProvider, locationSettingsServiceProvider,
        advertisementServiceProvider, compassServiceProvider, notificationManagerProvider, storeServiceProvider,
        eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider, navigationServiceProvider,
        shareServiceProvider, appEnvironmentProvider, routeOptionsServiceProvider, connectivityServiceProvider,
        imageLoaderProvider, storageManagerProvider, distanceFormatterProvider, unitSystemSourceProvider,
        fileDownloaderProvider, extensionFilesManagerProvider, licensingServiceProvider, vibratorProvider,
        intentLauncherProvider, alertsServiceProvider, cor3ServiceProvider, cor3ConfigProvider, locationLogProvider,
        appStateServiceProvider, localeServiceProvider, locatorServiceProvider, updateServiceProvider,
        xModeManagerProvider);
    // Must be assigned before every presenter injector below it and before initialize3, which all
    // read it.
    schedulerProvider = dagger.internal.DoubleCheck.provider(SchedulerFactory.create(builder.appModule));
    // The base presenter injector takes only the two schedulers' RxJava 2 side and analytics. Most
    // presenter injectors below begin with the RxJava 2 scheduler, analytics and the RxJava 1
    // scheduler.
    viewPresenterMembersInjector = com.sysator.ui.common.fragments.BasePresenter_MembersInjector.create(schedulerProvider,
        analyticsServiceProvider);
    sortedResultsFragmentMembersInjector = com.sysator.ui.quick_search.SortedResultsFragmentMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, favoritesServiceProvider,
        locationServiceProvider);
    searchResultsFragmentMembersInjector = com.sysator.ui.quick_search.SearchResultsFragmentMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, recentsRepositoryProvider,
        locationServiceProvider);
    storeCatalogFragmentMembersInjector = com.sysator.ui.store.StoreCatalogFragment_MembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, storeServiceProvider);
    // The compass injector receives location, map, licensing, routing and LicensingController
    // providers on top of the common three.
    compassFragmentMembersInjector = com.sysator.ui.main.CompassFragmentMembersInjector.create(schedulerProvider,
        analyticsServiceProvider, rxSchedulerProvider, appConfigProvider, backgroundExecutorProvider,
        locationStatusProviderProvider, locationSettingsServiceProvider, intentLauncherProvider,
        compassServiceProvider, mapServiceProvider, mapViewSettingsProvider, licensingServiceProvider,
        guidanceServiceProvider, routeCalculationServiceProvider, fragmentNavigatorProvider, mapDataManagerProvider,
        mapDataServiceProvider);
    storeOfferDetailsPresenterMembersInjector = com.sysator.ui.store.StoreOfferDetailsPresenter_MembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, licensingServiceProvider,
        storeServiceProvider, appInfoServiceProvider, installationManagerProvider, advertisementServiceProvider,
        backgroundExecutorProvider);
    storeProductsPresenterMembersInjector = com.sysator.ui.store.StoreProductsPresenter_MembersInjector.create(schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, installationManagerProvider, advertisementServiceProvider);
    navigationCardPresenterMembersInjector =
        com.sysator.ui.navigation.presenters.CardPresenterInjector.create(schedulerProvider,
            analyticsServiceProvider, rxSchedulerProvider, guidanceServiceProvider, routeCalculationServiceProvider,
            routeDisplayServiceProvider, distanceFormatterProvider);
    betterRoutePresenterMembersInjector = com.sysator.ui.navigation.presenters.BetterRoutePresenter_MembersInjector.create(schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, routeCalculationServiceProvider);
    onboardMapSelectorPresenterMembersInjector = com.sysator.ui.onboard.OnboardMapSelectorPresenter_Factory.newInstance(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, startupFlowControllerProvider,
        storageManagerProvider, contentCatalogProvider, licensingServiceProvider, storeServiceProvider);
    storeLoadOsmCatalogPresenterMembersInjector = com.sysator.ui.store.StoreLoadOsmCatalogPresenter_MembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, storeServiceProvider,
        appInfoServiceProvider);
    // The details presenter is the other reader of the share link service, besides StartupService.
    detailsPresenterMembersInjector = com.sysator.ui.details.DetailsPresenter_MembersInjector.create(schedulerProvider,
        analyticsServiceProvider, rxSchedulerProvider, lookupServiceProvider, locationStatusProviderProvider,
        placeActionServiceProvider, distanceFormatterProvider, recentsRepositoryProvider, favoritesServiceProvider,
        shareServiceProvider, mapServiceProvider, advertisementServiceProvider, routeCalculationServiceProvider,
        cor3SearchServiceProvider, appConfigProvider, shareLinkServiceProvider);
    onboardFragmentMembersInjector = com.sysator.ui.onboard.OnboardFragment_MembersInjector.create(schedulerProvider,
        analyticsServiceProvider, rxSchedulerProvider, installationManagerProvider);
    // The LaneProvider wraps the NavigationObserver, and only the lane guidance presenter reads
    // it.
    laneInfoServiceProvider = dagger.internal.DoubleCheck.provider(LaneProviderFactory.create(builder.appModule,
        guidanceServiceProvider));
    laneGuidancePresenterMembersInjector =
        com.sysator.ui.navigation.presenters.LaneGuidancePresenter_MembersInjector.create(schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, laneInfoServiceProvider);
    tripInfoPresenterMembersInjector = com.sysator.ui.navigation.presenters.TripInfoPresenterInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, guidanceServiceProvider,
        distanceFormatterProvider, appConfigProvider, routeCalculationServiceProvider);
    distancePresenterMembersInjector = com.sysator.ui.navigation.presenters.DistancePresenterMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, guidanceServiceProvider,
        distanceFormatterProvider);
    routeStopPresenterMembersInjector = com.sysator.ui.navigation.presenters.RouteStopPresenterMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, routeCalculationServiceProvider,
        guidanceServiceProvider, appConfigProvider);
    routeSimulationPresenterMembersInjector = com.sysator.ui.route_planner.RouteSimulationPresenterMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, guidanceServiceProvider,
        routeCalculationServiceProvider, mapServiceProvider, mapViewSettingsProvider);
    speedPresenterMembersInjector = com.sysator.ui.navigation.presenters.SpeedPresenterMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, guidanceServiceProvider,
        deviceInfoProvider, distanceFormatterProvider);
    speedLimitPresenterMembersInjector = com.sysator.ui.navigation.presenters.SpeedLimitPresenterMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, guidanceServiceProvider,
        distanceFormatterProvider);
    productInstallFragmentMembersInjector = com.sysator.ui.store.ProductInstallFragment_MembersInjector.create(
        schedulerProvider, fragmentNavigatorProvider, rxSchedulerProvider, licensingServiceProvider,
        storeServiceProvider);
    arrivalPresenterMembersInjector = com.sysator.ui.navigation.presenters.ArrivalPresenterMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, routeCalculationServiceProvider);
    helpCenterFragment2MembersInjector = com.sysator.ui.support.HelpCenterFragmentMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, appInfoServiceProvider,
        helpCenterServiceProvider);
    connectionStatusFragmentMembersInjector = com.sysator.ui.support.ConnectionStatusFragmentMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, supportServiceProvider);
    supportFilesFragmentMembersInjector = com.sysator.ui.support.SupportFilesFragmentMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, supportServiceProvider);
    aboutPresenterMembersInjector = com.sysator.ui.settings.AboutPresenter_MembersInjector.create(schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, storeServiceProvider, appStateServiceProvider);
    supportPreferencesFragmentMembersInjector = com.sysator.ui.support.SupportPreferencesFragmentMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, backgroundExecutorProvider);
    feedbackPresenterMembersInjector = com.sysator.ui.support.SubmitRequestFragmentMembersInjector.create(schedulerProvider,
        analyticsServiceProvider, rxSchedulerProvider, supportServiceProvider, helpCenterServiceProvider);
    quickSearchTextPresenterMembersInjector = com.sysator.ui.quick_search.QuickSearchTextPresenterMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, appConfigProvider,
        cor3SearchServiceProvider, searchServiceProvider, contactsSearchProviderProvider, appInfoServiceProvider,
        locationStatusProviderProvider);
    yellowPagesQuickSearchPresenterMembersInjector =
        com.sysator.ui.quick_search.YellowPagesQuickSearchPresenterMembersInjector.create(schedulerProvider,
            analyticsServiceProvider, rxSchedulerProvider, appConfigProvider, cor3SearchServiceProvider,
            searchServiceProvider, contactsSearchProviderProvider, appInfoServiceProvider,
            locationStatusProviderProvider, eniroSearchServiceProvider);
    peoplesListPresenterMembersInjector = com.sysator.ui.people.PeoplesListPresenter_MembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, locationServiceProvider,
        searchServiceProvider);
    routePlannerPresenterMembersInjector = com.sysator.ui.route_planner.RoutePlannerPresenterMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, routeCalculationServiceProvider,
        locationServiceProvider, locationStatusProviderProvider);
    navigationFragment2MembersInjector = com.sysator.ui.navigation.NavigationFragmentInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, routeCalculationServiceProvider);
    discoverFragment2MembersInjector = com.sysator.ui.near_by.DiscoverFragment2_MembersInjector.create(schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, searchServiceProvider, appInfoServiceProvider);
    searchFragmentMembersInjector = com.sysator.ui.near_by.SearchFragment_MembersInjector.create(schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, searchServiceProvider, appInfoServiceProvider);
    storeFrontPageFragmentMembersInjector = com.sysator.ui.store.StoreFrontPageFragment_MembersInjector.create(schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, storeServiceProvider, appInfoServiceProvider);
    nearbyParkingPresenterMembersInjector =
        com.sysator.automotive.ui.navigation.presenters.NearbyParkingPresenter_MembersInjector.create(schedulerProvider,
            analyticsServiceProvider, rxSchedulerProvider, routeCalculationServiceProvider, cor3SearchServiceProvider,
            locationServiceProvider, appConfigProvider);
    nearByPresenterMembersInjector = com.sysator.ui.near_by.NearByPresenter_MembersInjector.create(schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, cor3SearchServiceProvider);
    recentsSelectPresenterMembersInjector = com.sysator.ui.quick_search.RecentsSelectPresenterMembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, locationServiceProvider,
        recentsRepositoryProvider);
    favouritesListPresenterMembersInjector = com.sysator.ui.quick_search.FavouritesListPresenter_MembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, locationServiceProvider,
        favoritesServiceProvider);
    nearBySearchPresenterMembersInjector = com.sysator.ui.near_by.NearBySearchPresenter_MembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, cor3SearchServiceProvider,
        locationServiceProvider);
    locatorsSelectionPresenterMembersInjector = com.sysator.ui.settings.LocatorsSelectionPresenter_MembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, locatorServiceProvider);
    locatorsPreviewPresenterMembersInjector = com.sysator.ui.settings.LocatorsPreviewPresenter_MembersInjector.create(
        schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, mapServiceProvider, locatorServiceProvider,
        locationServiceProvider, mapViewSettingsProvider, appConfigProvider);
    storeFragment2MembersInjector = com.sysator.ui.store.StoreFragmentMembersInjector.create(schedulerProvider,
        analyticsServiceProvider, rxSchedulerProvider, appInfoServiceProvider, storeServiceProvider);
    // This injector receives only the notification helper.
    licenseCheckerMembersInjector = com.google.android.vending.expansion.downloader.impl.DownloadNotification_MembersInjector.create(notificationHelperProvider);
    // Same leading list as the NFragment injector, with ApkDownloadTask added at the end.
    settingsFragment2MembersInjector = com.sysator.automotive.ui.settings.SettingsFragment_MembersInjector.create(
        appConfigProvider, appSettingsProvider, deviceInfoProvider, backgroundExecutorProvider,
        analyticsServiceProvider, poiServiceProvider, lookupServiceProvider, cor3SearchServiceProvider,
        mapServiceProvider, mapViewSettingsProvider, placeActionServiceProvider, fragmentNavigatorProvider,
        startupControllerProvider, appInfoServiceProvider, favoritesServiceProvider, recentsRepositoryProvider,
        contentCatalogProvider, installationManagerProvider, searchServiceProvider, contactsSearchProviderProvider,
        startupFlowControllerProvider, routeCalculationServiceProvider, drawerViewProvider, speechSynthesizerProvider,
        voiceCatalogProvider, guidanceServiceProvider, mapDataServiceProvider, mapDataManagerProvider,
        locationServiceProvider, locationStatusProviderProvider, locationSettingsServiceProvider,
        advertisementServiceProvider, compassServiceProvider, notificationManagerProvider, storeServiceProvider,
        eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider, navigationServiceProvider,
        shareServiceProvider, appEnvironmentProvider, routeOptionsServiceProvider, connectivityServiceProvider,
        imageLoaderProvider, storageManagerProvider, distanceFormatterProvider, unitSystemSourceProvider,
        fileDownloaderProvider, extensionFilesManagerProvider, licensingServiceProvider, vibratorProvider,
        intentLauncherProvider, alertsServiceProvider, cor3ServiceProvider, cor3ConfigProvider, locationLogProvider,
        appStateServiceProvider, localeServiceProvider, locatorServiceProvider, updateServiceProvider,
        apkDownloadTaskProvider);
    // The sound alerts injector has the same leading list and no extra provider.
    soundAlertsSettingsFragmentMembersInjector =
        com.sysator.automotive.ui.settings.SoundAlertsSettingsFragmentMembersInjector.create(appConfigProvider,
            appSettingsProvider, deviceInfoProvider, backgroundExecutorProvider, analyticsServiceProvider,
            poiServiceProvider, lookupServiceProvider, cor3SearchServiceProvider, mapServiceProvider,
            mapViewSettingsProvider, placeActionServiceProvider, fragmentNavigatorProvider, startupControllerProvider,
            appInfoServiceProvider, favoritesServiceProvider, recentsRepositoryProvider, contentCatalogProvider,
            installationManagerProvider, searchServiceProvider, contactsSearchProviderProvider,
            startupFlowControllerProvider, routeCalculationServiceProvider, drawerViewProvider,
            speechSynthesizerProvider, voiceCatalogProvider, guidanceServiceProvider, mapDataServiceProvider,
            mapDataManagerProvider, locationServiceProvider, locationStatusProviderProvider,
            locationSettingsServiceProvider, advertisementServiceProvider, compassServiceProvider,
            notificationManagerProvider, storeServiceProvider, eniroSearchServiceProvider, searchResultMarkerProvider,
            searchSourceProvider, navigationServiceProvider, shareServiceProvider, appEnvironmentProvider,
            routeOptionsServiceProvider, connectivityServiceProvider, imageLoaderProvider, storageManagerProvider,
            distanceFormatterProvider, unitSystemSourceProvider, fileDownloaderProvider, extensionFilesManagerProvider,
            licensingServiceProvider, vibratorProvider, intentLauncherProvider, alertsServiceProvider,
            cor3ServiceProvider, cor3ConfigProvider, locationLogProvider, appStateServiceProvider,
            localeServiceProvider, locatorServiceProvider, updateServiceProvider);
    automotiveSearchResultsFragmentMembersInjector =
        com.sysator.automotive.ui.quick_search.SearchResultsFragment_MembersInjector.create(schedulerProvider,
            analyticsServiceProvider, rxSchedulerProvider, recentsRepositoryProvider, locationServiceProvider);
    recentItemsFragmentMembersInjector =
        com.sysator.automotive.ui.quick_search.RecentItemsFragment_MembersInjector.create(schedulerProvider,
            analyticsServiceProvider, rxSchedulerProvider, favoritesServiceProvider, locationServiceProvider);
    // The radars presenter takes a provider list close to the compass fragment's but without the
    // location status and GpsEnabledListener providers, and with LicensingController and
    // TrafficLayerController in the opposite order.
    automotiveRadarsPresenterMembersInjector =
        com.sysator.automotive.ui.main.AutomotiveRadarsPresenter_MembersInjector.create(schedulerProvider,
            analyticsServiceProvider, rxSchedulerProvider, appConfigProvider, backgroundExecutorProvider,
            locationServiceProvider, intentLauncherProvider, compassServiceProvider, mapServiceProvider,
            mapViewSettingsProvider, licensingServiceProvider, guidanceServiceProvider,
            routeCalculationServiceProvider, fragmentNavigatorProvider, mapDataServiceProvider,
            mapDataManagerProvider);
    automotiveLocationWarningsPresenterMembersInjector =
        com.sysator.automotive.ui.route_planner.AutomotiveLocationWarningsPresenter_MembersInjector.create(
            locationStatusProviderProvider, locationSettingsServiceProvider, shareServiceProvider);
  }

  /**
   * Assigns the last four injectors. It needs the RxJava 2 scheduler from initialize2 and the
   * ApkDownloadTask, LicenseManager and startup flow controller from initialize.
   */
  private void initialize3(Builder builder) {
    alternativesPresenterMembersInjector =
        com.sysator.automotive.ui.route_planner.alternatives.AlternativesPresenter_MembersInjector.create(
            schedulerProvider, analyticsServiceProvider, rxSchedulerProvider, routeCalculationServiceProvider);
    automotiveNearbyPresenterMembersInjector =
        com.sysator.automotive.ui.nearby.search.NearbySearchPresenter_MembersInjector.create(schedulerProvider,
            analyticsServiceProvider, rxSchedulerProvider, appConfigProvider, cor3SearchServiceProvider);
    // The APK update progress injector has no RxJava 1 scheduler. It reads ApkDownloadTask, which
    // is the same cached instance that StartupTask and the settings fragment use.
    automotiveApkUpdateProgressPresenterMembersInjector =
        com.sysator.automotive.ui.apk_update.AutomotiveApkUpdateProgressPresenter_MembersInjector.create(
            schedulerProvider, analyticsServiceProvider, apkDownloadTaskProvider, appInfoServiceProvider);
    // The token verify injector also skips the RxJava 1 scheduler and reads the LicenseManager and
    // startup flow controller.
    automotiveTokenVerifyFragment2MembersInjector =
        com.sysator.automotive.ui.authentication.AutomotiveTokenVerifyFragment2_MembersInjector.create(
            schedulerProvider, analyticsServiceProvider, licensingServiceProvider, startupFlowControllerProvider,
            appInfoServiceProvider, backgroundExecutorProvider);
  }

  /**
   * The injector reads the cached StartupController and LocaleProvider, so repeated calls hand
   * over the same two instances.
   */
  @Override
  public void inject(App2 app) {
    app2MembersInjector.injectMembers(app);
  }

  /**
   * The MainActivity injector reads twenty-six providers, including the unwrapped notification
   * manager, which is consulted again on each call.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Used for fragments that take only the shared provider list. Subclasses with extra members have
   * their own inject overloads below.
   */
  @Override
  public void inject(NFragment fragment) {
    nFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * StartupService pulls the widest set of services. Calling this can trigger the first creation
   * of any cached object that is not built yet.
   */
  @Override
  public void inject(StartupService service) {
    startupServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(LocationWarningsPresenter presenter) {
    locationWarningsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(RoadbookPresenter presenter) {
    roadbookPresenterMembersInjector.injectMembers(presenter);
  }

  /**
   * Hands the sound player the cached play loop factory built over the AudioFocusHelper.
   */
  @Override
  public void inject(AtPlayLoopFactoryJni jni) {
    atPlayLoopFactoryJniMembersInjector.injectMembers(jni);
  }

  /**
   * The receivers and the jobs from here on all receive the same cached UpdateService.
   */
  @Override
  public void inject(UpdateReceiver receiver) {
    updateReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(GuaranteeLicenseJob job) {
    guaranteeLicenseJobMembersInjector.injectMembers(job);
  }

  @Override
  public void inject(VerifyUpdatesJob job) {
    verifyUpdatesJobMembersInjector.injectMembers(job);
  }

  @Override
  public void inject(FilesUpdateReceiver receiver) {
    filesUpdateReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(NBanner banner) {
    nBannerMembersInjector.injectMembers(banner);
  }

  /**
   * Accepts only a BaseBannerView typed to View, matching the injector's generic type.
   */
  @Override
  public void inject(BaseBannerView<View> view) {
    baseBannerViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(NlifeGlideModule module) {
    nlifeGlideModuleMembersInjector.injectMembers(module);
  }

  /**
   * The background navigation and background download services are injected from the
   * notification-related providers wired in initialize2.
   */
  @Override
  public void inject(BackgroundNavigationAndroidService service) {
    backgroundNavigationAndroidServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(BackgroundDownloadsAndroidService service) {
    backgroundDownloadsAndroidServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(HelpArticleFragment fragment) {
    helpArticleFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DeveloperSettingsFragment fragment) {
    developerSettingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LegalSettingsFragment fragment) {
    legalSettingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MeoWebFragment fragment) {
    meoWebFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MeoGdprFragment fragment) {
    meoGdprFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(XModeConsentDialogFragment fragment) {
    xModeConsentDialogFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Accepts only ViewPresenter of Object. The injector supplies the RxJava 2 scheduler and
   * analytics.
   */
  @Override
  public void inject(ViewPresenter<Object> presenter) {
    viewPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SortedResultsFragment fragment) {
    sortedResultsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchResultsFragment fragment) {
    searchResultsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StoreCatalogFragment fragment) {
    storeCatalogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CompassFragment fragment) {
    compassFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StoreOfferDetailsPresenter presenter) {
    storeOfferDetailsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(StoreProductsPresenter presenter) {
    storeProductsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(NavigationCardPresenter presenter) {
    navigationCardPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(BetterRoutePresenter presenter) {
    betterRoutePresenterMembersInjector.injectMembers(presenter);
  }

  /**
   * Delegates to the onboarding map selector field assigned in initialize2.
   */
  @Override
  public void inject(OnboardMapSelectorPresenter presenter) {
    onboardMapSelectorPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(StoreLoadOsmCatalogPresenter presenter) {
    storeLoadOsmCatalogPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(DetailsPresenter presenter) {
    detailsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(OnboardFragment fragment) {
    onboardFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LaneGuidancePresenter presenter) {
    laneGuidancePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(TripInfoPresenter presenter) {
    tripInfoPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(DistancePresenter presenter) {
    distancePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(RouteStopPresenter presenter) {
    routeStopPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(RouteSimulationPresenter presenter) {
    routeSimulationPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SpeedPresenter presenter) {
    speedPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SpeedLimitPresenter presenter) {
    speedLimitPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ProductInstallFragment fragment) {
    productInstallFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ArrivalPresenter presenter) {
    arrivalPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(HelpCenterFragment2 fragment) {
    helpCenterFragment2MembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ConnectionStatusFragment fragment) {
    connectionStatusFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SupportFilesFragment fragment) {
    supportFilesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AboutPresenter presenter) {
    aboutPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SupportPreferencesFragment fragment) {
    supportPreferencesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FeedbackPresenter presenter) {
    feedbackPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(QuickSearchTextPresenter presenter) {
    quickSearchTextPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(YellowPagesQuickSearchPresenter presenter) {
    yellowPagesQuickSearchPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(PeoplesListPresenter presenter) {
    peoplesListPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(RoutePlannerPresenter presenter) {
    routePlannerPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(NavigationFragment2 fragment) {
    navigationFragment2MembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DiscoverFragment2 fragment) {
    discoverFragment2MembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchFragment fragment) {
    searchFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StoreFrontPageFragment fragment) {
    storeFrontPageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NearbyParkingPresenter presenter) {
    nearbyParkingPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(NearByPresenter presenter) {
    nearByPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(RecentsSelectPresenter presenter) {
    recentsSelectPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FavouritesListPresenter presenter) {
    favouritesListPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(NearBySearchPresenter presenter) {
    nearBySearchPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LocatorsSelectionPresenter presenter) {
    locatorsSelectionPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LocatorsPreviewPresenter presenter) {
    locatorsPreviewPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(StoreFragment2 fragment) {
    storeFragment2MembersInjector.injectMembers(fragment);
  }

  /**
   * The DownloadNotification injector receives only the notification helper.
   */
  @Override
  public void inject(com.google.android.vending.expansion.downloader.impl.DownloadNotification licenseChecker) {
    licenseCheckerMembersInjector.injectMembers(licenseChecker);
  }

  /**
   * Returns the cached SearchRepository. The first call can build the MessageSender, ServiceSet,
   * CameraController chain, IndexApi and LocaleProvider.
   */
  @Override
  public com.sysator.common.services.cor3.search.SearchRepository testCor3SearchService() {
    return cor3SearchServiceProvider.get();
  }

  /**
   * Returns the same cached StartupController that App2, MainActivity and the fragments receive.
   */
  @Override
  public StartupController testBootService() {
    return startupControllerProvider.get();
  }

  /**
   * Returns the cached MessageSender at the root of the ServiceSet and FontService chain.
   */
  @Override
  public com.sysator.cor3.client.MessageSender testCor3Mux() {
    return cor3MuxProvider.get();
  }

  /**
   * Returns the cached RouteController. The first call builds its nine dependencies if they are
   * not built yet.
   */
  @Override
  public com.sysator.common.services.routing.RouteController testRouteCalculationService() {
    return routeCalculationServiceProvider.get();
  }

  /**
   * Uses the settings injector whose extra last provider is ApkDownloadTask.
   */
  @Override
  public void inject(SettingsFragment2 fragment) {
    settingsFragment2MembersInjector.injectMembers(fragment);
  }

  /**
   * Uses the sound alerts injector, which has only the shared list.
   */
  @Override
  public void inject(SoundAlertsSettingsFragment fragment) {
    soundAlertsSettingsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * This overload takes the automotive SearchResultsFragment, a different type from the quick
   * search one injected earlier, so each type picks its own overload.
   */
  @Override
  public void inject(com.sysator.automotive.ui.quick_search.SearchResultsFragment fragment) {
    automotiveSearchResultsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RecentItemsFragment fragment) {
    recentItemsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AutomotiveRadarsPresenter presenter) {
    automotiveRadarsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(AutomotiveLocationWarningsPresenter presenter) {
    automotiveLocationWarningsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(AlternativesPresenter presenter) {
    alternativesPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(AutomotiveNearbyPresenter presenter) {
    automotiveNearbyPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(AutomotiveApkUpdateProgressPresenter presenter) {
    automotiveApkUpdateProgressPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(AutomotiveTokenVerifyFragment2 fragment) {
    automotiveTokenVerifyFragment2MembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the one required module. The constructor is private, so instances come only from
   * builder().
   */
  public static final class Builder {
    /**
     * Stays null until setAppModule is called, and build() rejects the null state.
     */
    private ApplicationModule appModule;

    private Builder() {
    }

    /**
     * Each call creates a new component with its own cached objects, so two components built from
     * one builder do not share instances.
     */
    public AutomotiveAppComponent build() {
      // Calling build() without setAppModule throws IllegalStateException naming the module class,
      // and no component is created.
      if (appModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new AutomotiveAppComponentImpl(this);
    }

    public Builder setAppModule(ApplicationModule appModule) {
      // The module passes through dagger.internal.Preconditions.checkNotNull before it is stored. build() then checks only the
      // stored field for null.
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      // Returns the same builder so the calls can chain, for example
      // builder().setAppModule(module).build().
      return this;
    }
  }
}
