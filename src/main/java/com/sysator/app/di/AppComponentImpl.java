/*
 * Builds the application's object graph from one ApplicationModule and hands its objects out
 * through typed inject methods and four test accessors. The Builder checks that a module was
 * supplied and calls the private constructor, which runs initialize and then initialize2. Those
 * two methods create one factory per dependency and wire it with the provider fields it needs, so
 * a provider must be assigned before any later statement passes it on. Most providers are wrapped
 * in DoubleCheck, which makes each one a lazily created singleton for the life of this component;
 * the Android system-service providers and a few others run their factory again on every get().
 * Each inject method hands its target to a prebuilt MembersInjector that fills the target's
 * injected members from these shared providers, so objects injected at different times see the
 * same singletons.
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
import com.sysator.app.App2_MembersInjector;
import com.sysator.app.VendorApplication;
import com.sysator.app.VendorApplication_MembersInjector;
import com.sysator.automotive.persistence.TripStore;
import com.sysator.automotive.ui.navigation.presenters.NearbyParkingPresenter;
import com.sysator.automotive.ui.navigation.presenters.NearbyParkingPresenter_MembersInjector;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.intents.PermissionObserver;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.advertisement.AdControllerFactory;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.common.services.advertisement.BannerMembersInjector;
import com.sysator.common.services.advertisement.banner.BaseBannerView;
import com.sysator.common.services.advertisement.banner.BannerViewMembersInjector;
import com.sysator.common.services.alerts.AlertsService;
import com.sysator.common.services.analytics.AdsPoisTracker;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.analytics.CrashlyticsTracker;
import com.sysator.common.services.analytics.FirebaseTracker;
import com.sysator.common.services.analytics.GoogleAnalyticsService;
import com.sysator.common.services.analytics.LeadTracker;
import com.sysator.common.services.analytics.ListingActionTagger;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.apkupdate.ApkDownloadTask;
import com.sysator.common.services.apkupdate.ApkUpdateRepository;
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.deeplink.DeepLinkHandler;
import com.sysator.common.services.deeplink.DeepLinkListener;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.search.SearchListener;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.routing.Lifecycle;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.eniro.EniroSearchService;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.extension_files.ExtensionFilesManager;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.index.IndexApi;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.licensing2.LicensingService;
import com.sysator.common.services.licensing2.ProductOfferService;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.common.services.text.TimeSource;
import com.sysator.common.services.text.UnitSystemSource;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationLog;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.location2.LocationProvider2;
import com.sysator.common.services.listeners.LocationFetcher;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.mapclient.MapClientSource;
import com.sysator.common.services.place.SearchResultMarker;
import com.sysator.common.services.login.AccountAuthService;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.OkHttpClientFactory;
import com.sysator.common.services.notification.BackgroundDownloadsAndroidService;
import com.sysator.common.services.notification.BackgroundDownloadsInjector;
import com.sysator.common.services.notification.BackgroundNavigationAndroidService;
import com.sysator.common.services.notification.BackgroundNavigationInjector;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.properties.PropertyReader;
import com.sysator.common.services.push.PushTokenProvider;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.remoteconfig.RemoteConfigApi;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.search2.SearchSource;
import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.startup.StartupFlow;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.common.services.startup.StartupService;
import com.sysator.common.services.startup.StartupService_MembersInjector;
import com.sysator.common.services.startup.StartupTask;
import com.sysator.common.services.billing.StoreConnector;
import com.sysator.common.services.support.HelpCenterService;
import com.sysator.common.services.support.SupportService;
import com.sysator.common.services.updates.FilesUpdateReceiver;
import com.sysator.common.services.updates.FilesUpdateReceiverMembersInjector;
import com.sysator.common.services.updates.GuaranteeLicenseJob;
import com.sysator.common.services.updates.GuaranteeLicenseJobMembersInjector;
import com.sysator.common.services.updates.UpdateReceiver;
import com.sysator.common.services.updates.UpdateReceiverMembersInjector;
import com.sysator.common.services.updates.VerifyUpdatesJob;
import com.sysator.common.services.updates.VerifyUpdatesJobMembersInjector;
import com.sysator.common.services.speech.AudioFocusHelper;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.TtsEngine;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.common.services.tracking.XModeManager;
import com.sysator.config.AppConfig;
import com.sysator.config.AppSettings;
import com.sysator.config.ResourceReader;
import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceSet;
import com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopFactoryJni;
import com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopFactoryJniMembersInjector;
import com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopJni;
import com.sysator.libmi9.liblicensing.LicensingApi;
import com.sysator.preference.AppPreferences;
import com.sysator.signature.SignatureVerifier;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.CommonFragmentMembersInjector;
import com.sysator.ui.common.fragments.ViewPresenter;
import com.sysator.ui.common.fragments.BasePresenter_MembersInjector;
import com.sysator.ui.details.DetailsPresenter;
import com.sysator.ui.details.DetailsPresenter_MembersInjector;
import com.sysator.ui.image_loader.ImageLoader;
import com.sysator.ui.image_loader.glide.NlifeGlideModule;
import com.sysator.ui.image_loader.glide.NlifeGlideModuleMembersInjector;
import com.sysator.ui.main.CompassFragment;
import com.sysator.ui.main.CompassFragmentMembersInjector;
import com.sysator.ui.main.XModeConsentDialogFragment;
import com.sysator.ui.main.ConsentDialogInjector;
import com.sysator.ui.main_activity.MainActivity;
import com.sysator.ui.main_activity.MainActivity_MembersInjector;
import com.sysator.ui.meo_login.MeoWebFragment;
import com.sysator.ui.meo_login.MeoWebFragment_MembersInjector;
import com.sysator.ui.meo_startup_consent.MeoGdprFragment;
import com.sysator.ui.meo_startup_consent.MeoGdprFragment_MembersInjector;
import com.sysator.ui.navigation.NavigationFragment2;
import com.sysator.ui.navigation.NavigationFragmentInjector;
import com.sysator.ui.navigation.presenters.SpeedLimitPresenter;
import com.sysator.ui.navigation.presenters.SpeedLimitPresenterMembersInjector;
import com.sysator.ui.navigation.presenters.TripInfoPresenter;
import com.sysator.ui.navigation.presenters.TripInfoPresenterInjector;
import com.sysator.ui.navigation.presenters.LaneGuidancePresenter;
import com.sysator.ui.navigation.presenters.LaneGuidancePresenter_MembersInjector;
import com.sysator.ui.navigation.presenters.BetterRoutePresenter;
import com.sysator.ui.navigation.presenters.BetterRoutePresenter_MembersInjector;
import com.sysator.ui.navigation.presenters.DistancePresenter;
import com.sysator.ui.navigation.presenters.DistancePresenterMembersInjector;
import com.sysator.ui.navigation.presenters.NavigationCardPresenter;
import com.sysator.ui.navigation.presenters.CardPresenterInjector;
import com.sysator.ui.navigation.presenters.RouteStopPresenter;
import com.sysator.ui.navigation.presenters.RouteStopPresenterMembersInjector;
import com.sysator.ui.navigation.presenters.ArrivalPresenter;
import com.sysator.ui.navigation.presenters.ArrivalPresenterMembersInjector;
import com.sysator.ui.navigation.presenters.SpeedPresenter;
import com.sysator.ui.navigation.presenters.SpeedPresenterMembersInjector;
import com.sysator.ui.near_by.NearByPresenter;
import com.sysator.ui.near_by.NearByPresenter_MembersInjector;
import com.sysator.ui.near_by.DiscoverFragment2;
import com.sysator.ui.near_by.DiscoverFragment2_MembersInjector;
import com.sysator.ui.near_by.SearchFragment;
import com.sysator.ui.near_by.SearchFragment_MembersInjector;
import com.sysator.ui.near_by.NearBySearchPresenter;
import com.sysator.ui.near_by.NearBySearchPresenter_MembersInjector;
import com.sysator.ui.onboard.OnboardFragment;
import com.sysator.ui.onboard.OnboardFragment_MembersInjector;
import com.sysator.ui.onboard.OnboardMapSelectorPresenter;
import com.sysator.ui.onboard.OnboardMapSelectorPresenter_Factory;
import com.sysator.ui.people.PeoplesListPresenter;
import com.sysator.ui.people.PeoplesListPresenter_MembersInjector;
import com.sysator.ui.quick_search.FavouritesListPresenter;
import com.sysator.ui.quick_search.FavouritesListPresenter_MembersInjector;
import com.sysator.ui.quick_search.SortedResultsFragment;
import com.sysator.ui.quick_search.SortedResultsFragmentMembersInjector;
import com.sysator.ui.quick_search.RecentsSelectPresenter;
import com.sysator.ui.quick_search.RecentsSelectPresenterMembersInjector;
import com.sysator.ui.quick_search.SearchResultsFragment;
import com.sysator.ui.quick_search.SearchResultsFragmentMembersInjector;
import com.sysator.ui.quick_search.YellowPagesQuickSearchPresenter;
import com.sysator.ui.quick_search.YellowPagesQuickSearchPresenterMembersInjector;
import com.sysator.ui.quick_search.QuickSearchTextPresenter;
import com.sysator.ui.quick_search.QuickSearchTextPresenterMembersInjector;
import com.sysator.ui.route_planner.LocationWarningsPresenter;
import com.sysator.ui.route_planner.LocationWarningsPresenterMembersInjector;
import com.sysator.ui.route_planner.RoadbookPresenter;
import com.sysator.ui.route_planner.RoadbookPresenterMembersInjector;
import com.sysator.ui.route_planner.RoutePlannerPresenter;
import com.sysator.ui.route_planner.RoutePlannerPresenterMembersInjector;
import com.sysator.ui.route_planner.RouteSimulationPresenter;
import com.sysator.ui.route_planner.RouteSimulationPresenterMembersInjector;
import com.sysator.ui.settings.DeveloperSettingsFragment;
import com.sysator.ui.settings.DeveloperSettingsFragmentMembersInjector;
import com.sysator.ui.settings.LegalSettingsFragment;
import com.sysator.ui.settings.SettingsMembersInjector;
import com.sysator.ui.settings.LocatorsPreviewPresenter;
import com.sysator.ui.settings.LocatorsPreviewPresenter_MembersInjector;
import com.sysator.ui.settings.LocatorsSelectionPresenter;
import com.sysator.ui.settings.LocatorsSelectionPresenter_MembersInjector;
import com.sysator.ui.settings.AboutPresenter;
import com.sysator.ui.settings.AboutPresenter_MembersInjector;
import com.sysator.ui.store.ProductInstallFragment;
import com.sysator.ui.store.ProductInstallFragment_MembersInjector;
import com.sysator.ui.store.StoreLoadOsmCatalogPresenter;
import com.sysator.ui.store.StoreLoadOsmCatalogPresenter_MembersInjector;
import com.sysator.ui.store.StoreOfferDetailsPresenter;
import com.sysator.ui.store.StoreOfferDetailsPresenter_MembersInjector;
import com.sysator.ui.store.StoreProductsPresenter;
import com.sysator.ui.store.StoreProductsPresenter_MembersInjector;
import com.sysator.ui.store.StoreCatalogFragment;
import com.sysator.ui.store.StoreCatalogFragment_MembersInjector;
import com.sysator.ui.store.StoreFragment2;
import com.sysator.ui.store.StoreFragmentMembersInjector;
import com.sysator.ui.store.StoreFrontPageFragment;
import com.sysator.ui.store.StoreFrontPageFragment_MembersInjector;
import com.sysator.ui.support.HelpArticleFragment;
import com.sysator.ui.support.HelpArticleFragment_MembersInjector;
import com.sysator.ui.support.HelpCenterFragment2;
import com.sysator.ui.support.HelpCenterFragmentMembersInjector;
import com.sysator.ui.support.SupportFilesFragment;
import com.sysator.ui.support.SupportFilesFragmentMembersInjector;
import com.sysator.ui.support.FeedbackPresenter;
import com.sysator.ui.support.SubmitRequestFragmentMembersInjector;
import com.sysator.ui.support.SupportPreferencesFragment;
import com.sysator.ui.support.SupportPreferencesFragmentMembersInjector;
import com.sysator.ui.support.ConnectionStatusFragment;
import com.sysator.ui.support.ConnectionStatusFragmentMembersInjector;

import java.util.List;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import rx.Scheduler;

/**
 * Implements VendorAppComponent. Its only state is the provider and injector fields below; they
 * are assigned once, during construction, and no method of this class reassigns them afterwards.
 * After build() returns, any number of inject calls and test accessors can use the same component.
 */
public final class AppComponentImpl implements VendorAppComponent {
    /**
     * Singleton StartupController made by the module alone. This one instance goes to the App2,
     * VendorApplication and MainActivity injectors, to the fragment injectors and to
     * UpdatesServiceFactory, and testBootService returns it.
     */
    private Provider<StartupController> startupServiceDep;
    /**
     * Application Context singleton. Every Android system-service provider in this class is
     * derived from it through a factory that is not cached, so those factories run again on each
     * get().
     */
    private Provider<Context> contextProvider;
    private Provider<LocaleProvider> localeProvider;
    /**
     * Members injector for App2. It holds startupServiceDep and localeProvider, the same two
     * providers vendorAppInjector holds, so App2 and VendorApplication share both singletons.
     */
    private MembersInjector<App2> appInjector;
    private Provider<ResourceReader> resourcesProvider;
    /**
     * Holds the ConnectivityMonitor singleton built from the Context. It is passed widely: to the
     * HTTP ClientFactory, the store, search, support, advertising and many presenter injectors.
     */
    private Provider<ConnectivityMonitor> settingsProvider;
    private Provider<CrashlyticsTracker> crashlyticsTrackerProvider;
    /**
     * GoogleAnalyticsService singleton built from the ResourceReader. It reaches the analytics
     * sink twice, directly and through listingActionTaggerProvider.
     */
    private Provider<GoogleAnalyticsService> googleAnalyticsProvider;
    private Provider<LeadTracker> leadTrackerProvider;
    private Provider<App2> appProvider;
    private Provider<AppConfig> appConfigProvider;
    /**
     * DeviceIdSource singleton built from the App2 and AppConfig providers. The analytics
     * trackers, account manager, product offers, traffic layer, search marker and About screen
     * injector all read this same instance.
     */
    private Provider<DeviceIdSource> deviceIdSourceProvider;
    private Provider<ListingActionTagger> listingActionTaggerProvider;
    private Provider<FirebaseTracker> firebaseTrackerProvider;
    private Provider<AppEnvironment> appEnvironmentProvider;
    /**
     * OkHttpClientFactory singleton tied to the AppEnvironment. The ClientFactory, the APK update
     * repository, AdsPoiService and the Glide module injector all take this one instance.
     */
    private Provider<OkHttpClientFactory> okHttpClientProvider;
    private Provider<ClientFactory> clientFactoryProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<AdsPoisTracker> adsPoisTrackerProvider;
    /**
     * AnalyticsSink singleton that combines six tracker singletons. Almost every presenter
     * injector and many services receive it, so events from all screens flow into one sink.
     */
    private Provider<AnalyticsSink> analyticsSinkProvider;
    private Provider<MessageSender> messageSenderProvider;
    /**
     * ServiceSet singleton built on the MessageSender. Fonts, the navigation observer, the route
     * controller, product offers, the index API and the search repository all draw on it.
     */
    private Provider<ServiceSet> serviceSetProvider;
    private Provider<FontService> fontServiceProvider;
    /**
     * Not cached: each get() runs SensorManagerFactory again. Its only reader is the GpsState
     * factory.
     */
    private Provider<SensorManager> sensorManagerProvider;
    private Provider<GpsState> gpsStateProvider;
    private Provider<AppSettings> appSettingsProvider;
    private Provider<AssetRepository> assetRepositoryProvider;
    private Provider<LocationManager> locationManagerProvider;
    private Provider<LocationProvider2> locationProvider2Provider;
    private Provider<LocationLog> locationLogProvider;
    /**
     * Singleton IntentLauncher.ActivityCallbacks built from the Context. It feeds
     * intentLauncherProvider and is also injected straight into MainActivity.
     */
    private Provider<IntentLauncher.ActivityCallbacks> activityCallbacksProvider;
    private Provider<IntentLauncher> intentLauncherProvider;
    /**
     * LocationController singleton assembled from the location provider, the location log,
     * connectivity, preferences, the intent launcher and config. Navigation, routing, search,
     * notifications and many presenters share it.
     */
    private Provider<LocationController> locationControllerProvider;
    /**
     * NavigationObserver singleton. The camera controller, the route controller and several
     * navigation presenters observe this one instance.
     */
    private Provider<NavigationObserver> navigationStateProvider;
    /**
     * Holds the CameraController singleton. Map, search, favorites, traffic, alerts and locator
     * services all take it, as do several presenter injectors.
     */
    private Provider<CameraController> routePlannerProvider;
    private Provider<NotificationManager> notificationManagerProvider;
    private Provider<ExtensionFilesManager> extensionFilesProvider;
    private Provider<FragmentNavigator> fragmentsProvider;
    private Provider<TelephonyManager> telephonyManagerProvider;
    private Provider<AudioManager> audioManagerProvider;
    /**
     * Holds the AudioFocusHelper singleton built from the AudioManager. Both ttsEngineProvider and
     * atPlayLoopCallbacksProvider depend on it, so speech output and the native play loop share
     * one helper.
     */
    private Provider<AudioFocusHelper> httpClientProvider;
    private Provider<TtsEngine> ttsEngineProvider;
    private Provider<UnitSystemSource> unitSystemSourceProvider;
    private Provider<SpeechSynthesizer> speechSynthesizerProvider;
    private Provider<RendererController> rendererControllerProvider;
    /**
     * Holds the RouteController singleton. Many navigation presenters, the notifications, trip
     * storage and testRouteCalculationService reach this same object.
     */
    private Provider<RouteController> routeCalculationServiceProvider;
    /**
     * Holds the NavigationService singleton, built from the fragment navigator, the analytics sink
     * and resources.
     */
    private Provider<NavigationService> navigationProvider;
    private Provider<LicensingApi> licensingApiProvider;
    private Provider<LicensingService> licensingServiceProvider;
    private Provider<PushTokenProvider> pushTokenProvider;
    private Provider<AccountManager2> accountManagerProvider;
    private Provider<VoiceCatalog> voiceCatalogProvider;
    private Provider<SignatureVerifier> signatureVerifierProvider;
    private Provider<PropertyReader> propertyReaderProvider;
    /**
     * ProductOfferService singleton. It is the only input of licenseManagerProvider and also feeds
     * advertisementServiceProvider.
     */
    private Provider<ProductOfferService> productOfferServiceProvider;
    private Provider<LicenseManager> licenseManagerProvider;
    private Provider<TrafficLayerController> trafficLayerControllerProvider;
    private Provider<StoreConnector> storeConnectorProvider;
    private Provider<ProductStore> productStoreProvider;
    private Provider<LicensingController> licensingControllerProvider;
    private Provider<AccountAuthService> meoAuthServiceProvider;
    private Provider<StartupFlow> startupFlowProvider;
    private Provider<MapClientSource> mapClientSourceProvider;
    private Provider<IndexApi> indexApiProvider;
    private Provider<SearchRepository> searchRepositoryProvider;
    private Provider<TimeSource> timeSourceProvider;
    private Provider<FavoritesService> favoritesServiceProvider;
    private Provider<DeepLinkHandler> deepLinkHandlerProvider;
    private Provider<RecentsRepository> recentsRepositoryProvider;
    private Provider<SearchListener> searchListenerProvider;
    private Provider<PointSelectionManager> pointSelectionManagerProvider;
    /**
     * rx.Scheduler singleton from the module. Presenter injectors take it beside
     * ioSchedulerProvider, which holds an io.reactivex.Scheduler, so each of the two Rx libraries
     * has its own scheduler.
     */
    private Provider<Scheduler> rxSchedulersProvider;
    private Provider<DeepLinkListener> deepLinkListenerProvider;
    private Provider<HelpCenterService> helpCenterServiceProvider;
    private Provider<RemoteConfigApi> remoteConfigApiProvider;
    private Provider<SupportService> supportServiceProvider;
    private Provider<ApkUpdateRepository> apkUpdateRepositoryProvider;
    /**
     * Not cached. It supplies the Activity class that installationManagerProvider and
     * navigationNotificationServiceProvider are built with.
     */
    private Provider<Class<? extends Activity>> activityClassProvider;
    private Provider<InstallationManager> installationManagerProvider;
    /**
     * Holds the ApkDownloadTask singleton. Both startupTaskProvider and the StartupService
     * injector take it.
     */
    private Provider<ApkDownloadTask> servicesProvider;
    private Provider<StartupTask> startupTaskProvider;
    private Provider<XModeManager> xModeManagerProvider;
    /**
     * Holds the singleton List<PermissionObserver> built from six providers: the deep-link
     * listener, licensing controller, support service, account auth, startup task and XMode
     * manager. The startup flow controller receives the whole list.
     */
    private Provider<List<PermissionObserver>> maneuverTypesProvider;
    private Provider<TripStore> tripStoreProvider;
    private Provider<StartupFlowController> startupFlowControllerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    /**
     * Holds the DrawerView singleton. The MainActivity injector and the fragment injectors take
     * it.
     */
    private Provider<com.sysator.ui.common.fragments.DrawerView> fragmentCoordinatorProvider;
    /**
     * NavigationStopper singleton shared by the MainActivity injector and the background
     * navigation service injector.
     */
    private Provider<com.sysator.common.services.notification.NavigationStopper> navigationNotificationServiceProvider;
    /**
     * UserActionListener singleton. Only the MainActivity injector reads it.
     */
    private Provider<com.sysator.common.services.screen.UserActionListener> navigationRestorerProvider;
    /**
     * NotificationHelper singleton. The update service, batch lifecycle, StartupService, both
     * background services and the DownloadNotification injector share it.
     */
    private Provider<com.sysator.common.services.notification.NotificationHelper> notificationServiceProvider;
    /**
     * JobManager singleton. It is read by the update service and the StartupService injector.
     */
    private Provider<com.evernote.android.job.JobManager> jobManagerProvider;
    /**
     * UpdateService singleton. The batch lifecycle, the fragment injectors and the four update-job
     * and receiver injectors all take it.
     */
    private Provider<com.sysator.common.services.updates.UpdateService> updatesServiceProvider;
    private Provider<com.sysator.common.services.batch.BatchLifecycle> backgroundTaskSchedulerProvider;
    private Provider<com.sysator.common.intents.ShareService> externalAppLauncherProvider;
    private MembersInjector<MainActivity> mainActivityInjector;
    /**
     * CountryCodeProvider singleton built from the search repository. Its only reader is
     * searchProviderRegistryProvider.
     */
    private Provider<com.sysator.common.services.cor3.search.CountryCodeProvider> searchEngineProvider;
    /**
     * ConnectorProvider singleton. The online search provider, the remote search provider and the
     * search service are built with it.
     */
    private Provider<com.sysator.common.services.discovery.ConnectorProvider> searchProviderRegistryProvider;
    /**
     * ContactsSearchProvider singleton. It goes to the search service, the fragment injectors and
     * both quick-search presenter injectors.
     */
    private Provider<com.sysator.common.contact.ContactsSearchProvider> localSearchProviderProvider;
    private Provider<com.sysator.common.venues.FoursquareProvider> onlineSearchProviderProvider;
    private Provider<com.sysator.common.connectors.geocoder.GeocoderSearchProvider> offlineSearchProviderProvider;
    private Provider<com.sysator.common.yelp.YelpSearchProvider> remoteSearchProviderProvider;
    /**
     * SearchService singleton that combines the four search-provider singletons declared above.
     */
    private Provider<SearchService> searchServiceProvider;
    private Provider<com.sysator.common.services.adspoi.AdsPoiService> onlineContentApiProvider;
    private Provider<com.sysator.common.services.adspoi.AdsPoiCallback> onlineContentServiceProvider;
    /**
     * LocationFetcher singleton that merges search repository, favorites, recents, search service
     * and ad-POI callback results.
     */
    private Provider<LocationFetcher> locationFetcherProvider;
    private Provider<CameraModePresets> cameraModePresetsProvider;
    private Provider<LocationStatusProvider> locationStatusProvider;
    private Provider<GpsEnabledListener> gpsEnabledListenerProvider;
    private Provider<AdControllerFactory> adControllerFactoryProvider;
    private Provider<AdvertisementService> advertisementServiceProvider;
    private Provider<EniroSearchService> eniroSearchServiceProvider;
    private Provider<SearchResultMarker> searchResultMarkerProvider;
    private Provider<SearchSource> searchSourceProvider;
    private Provider<Lifecycle> lifecycleProvider;
    private Provider<DistanceFormatter> distanceFormatterProvider;
    private Provider<Vibrator> vibratorProvider;
    private Provider<AlertsService> alertsServiceProvider;
    private Provider<LocatorService> locatorServiceProvider;
    /**
     * Injector for NFragment built from 60 providers. The six fragment injectors further down take
     * the same 60 providers in the same order, plus one extra each.
     */
    private MembersInjector<NFragment> commonFragmentInjector;
    private Provider<ActivityManager> activityManagerProvider;
    /**
     * AppContextAware singleton built from AppSettings. Only the StartupService injector reads it.
     */
    private Provider<com.sysator.common.services.appcontext.AppContextAware> debugSettingsProvider;
    /**
     * ShareLinkService singleton. It is read by the StartupService and DetailsPresenter injectors.
     */
    private Provider<com.sysator.common.services.share.ShareLinkService> launchActionsServiceProvider;
    /**
     * TrackingService singleton. Only the StartupService injector reads it.
     */
    private Provider<com.sysator.common.services.tracking.TrackingService> xModeConsentServiceProvider;
    /**
     * RouteDataSource singleton. It is read by the StartupService injector and the
     * NavigationCardPresenter injector.
     */
    private Provider<com.sysator.common.services.routing.RouteDataSource> routeCameraControllerProvider;
    /**
     * AnalyticsHook singleton. Only the StartupService injector reads it.
     */
    private Provider<com.sysator.common.services.analytics.AnalyticsHook> navigationTrackerProvider;
    /**
     * Startable singleton. Only the StartupService injector reads it.
     */
    private Provider<com.sysator.common.services.routing.Startable> routeAnnouncerProvider;
    private MembersInjector<StartupService> startupInjector;
    private MembersInjector<LocationWarningsPresenter> locationWarningsInjector;
    private MembersInjector<RoadbookPresenter> roadbookInjector;
    /**
     * AtPlayLoopFactory singleton built from the AudioFocusHelper. Its only reader is
     * atPlayLoopFactoryInjector.
     */
    private Provider<com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopJni.AtPlayLoopFactory> atPlayLoopCallbacksProvider;
    private MembersInjector<AtPlayLoopFactoryJni> atPlayLoopFactoryInjector;
    private MembersInjector<UpdateReceiver> updateReceiverInjector;
    private MembersInjector<GuaranteeLicenseJob> guaranteeLicenseJobInjector;
    private MembersInjector<VerifyUpdatesJob> verifyUpdatesJobInjector;
    private MembersInjector<FilesUpdateReceiver> filesUpdateReceiverInjector;
    private MembersInjector<NBanner> bannerInjector;
    /**
     * Injector for BaseBannerView<View>. Like bannerInjector, it takes only the advertisement
     * service.
     */
    private MembersInjector<BaseBannerView<View>> baseBannerViewInjector;
    private MembersInjector<NlifeGlideModule> glideModuleInjector;
    private MembersInjector<BackgroundNavigationAndroidService> backgroundNavigationInjector;
    private MembersInjector<BackgroundDownloadsAndroidService> backgroundDownloadsInjector;
    private MembersInjector<HelpArticleFragment> helpArticleFragmentInjector;
    private MembersInjector<DeveloperSettingsFragment> developerSettingsInjector;
    private MembersInjector<LegalSettingsFragment> legalSettingsInjector;
    private MembersInjector<MeoWebFragment> meoWebFragmentInjector;
    private MembersInjector<MeoGdprFragment> meoGdprFragmentInjector;
    private MembersInjector<XModeConsentDialogFragment> xModeConsentDialogInjector;
    /**
     * io.reactivex.Scheduler singleton. It is assigned before the presenter injectors because each
     * of them takes it first.
     */
    private Provider<io.reactivex.Scheduler> ioSchedulerProvider;
    /**
     * Injector for ViewPresenter<Object>. It takes just the io scheduler and the analytics sink.
     */
    private MembersInjector<ViewPresenter<Object>> presenterInjector;
    private MembersInjector<SortedResultsFragment> quickSearchFavoritesInjector;
    private MembersInjector<SearchResultsFragment> quickSearchRecentsInjector;
    private MembersInjector<StoreCatalogFragment> storeInjector;
    private MembersInjector<CompassFragment> mainPresenterInjector;
    private MembersInjector<StoreOfferDetailsPresenter> storeOfferDetailsInjector;
    private MembersInjector<StoreProductsPresenter> storeOffersInjector;
    private MembersInjector<NavigationCardPresenter> routeOverviewInjector;
    private MembersInjector<BetterRoutePresenter> navigationPresenterInjector;
    private MembersInjector<OnboardMapSelectorPresenter> onboardMapSelectorInjector;
    private MembersInjector<StoreLoadOsmCatalogPresenter> storeLoadOsmCatalogInjector;
    private MembersInjector<DetailsPresenter> detailsInjector;
    private MembersInjector<OnboardFragment> onboardInstallInjector;
    /**
     * LaneProvider singleton built from the navigation observer. Only the LaneGuidancePresenter
     * injector reads it.
     */
    private Provider<com.sysator.common.services.lane.LaneProvider> navigationInfoSourceProvider;
    private MembersInjector<LaneGuidancePresenter> navigationInfoInjector;
    private MembersInjector<TripInfoPresenter> maneuverInjector;
    private MembersInjector<DistancePresenter> nextManeuverInjector;
    private MembersInjector<RouteStopPresenter> routeProgressInjector;
    private MembersInjector<RouteSimulationPresenter> routeSimulationInjector;
    private MembersInjector<SpeedPresenter> speedInjector;
    private MembersInjector<SpeedLimitPresenter> arrivalInfoInjector;
    private MembersInjector<ProductInstallFragment> storeCatalogInjector;
    private MembersInjector<ArrivalPresenter> routeStatusInjector;
    private MembersInjector<HelpCenterFragment2> helpCenterInjector;
    private MembersInjector<ConnectionStatusFragment> supportTicketInjector;
    private MembersInjector<SupportFilesFragment> supportFormInjector;
    private MembersInjector<AboutPresenter> settingsInjector;
    private MembersInjector<SupportPreferencesFragment> supportSettingsInjector;
    private MembersInjector<FeedbackPresenter> supportInjector;
    private MembersInjector<QuickSearchTextPresenter> quickSearchTextInjector;
    private MembersInjector<YellowPagesQuickSearchPresenter> quickSearchResultsInjector;
    private MembersInjector<PeoplesListPresenter> peopleSearchInjector;
    private MembersInjector<RoutePlannerPresenter> routePlannerInjector;
    private MembersInjector<NavigationFragment2> navigationScreenInjector;
    private MembersInjector<DiscoverFragment2> nearbyInjector;
    private MembersInjector<SearchFragment> nearbyResultsInjector;
    private MembersInjector<StoreFrontPageFragment> storeUpdatesInjector;
    private MembersInjector<NearbyParkingPresenter> automotiveNavigationInjector;
    private MembersInjector<NearByPresenter> nearbyCategoriesInjector;
    private MembersInjector<RecentsSelectPresenter> quickSearchRecentsListInjector;
    private MembersInjector<FavouritesListPresenter> quickSearchFavoritesListInjector;
    private MembersInjector<NearBySearchPresenter> nearbySearchInjector;
    private MembersInjector<LocatorsSelectionPresenter> locatorsSettingsInjector;
    private MembersInjector<LocatorsPreviewPresenter> locatorsPreviewInjector;
    private MembersInjector<StoreFragment2> storeRestoreInjector;
    /**
     * Injector for DownloadNotification. It takes only the NotificationHelper provider.
     */
    private MembersInjector<com.google.android.vending.expansion.downloader.impl.DownloadNotification> licenseCheckerInjector;
    /**
     * Injector for VendorApplication. It takes the same two providers as appInjector.
     */
    private MembersInjector<VendorApplication> vendorAppInjector;

    /**
     * Only Builder.build calls this constructor, and build passes itself after checking that the
     * module is set. The two initialise steps must run in this order, because the second reads
     * fields that the first assigns.
     */
    private AppComponentImpl(Builder builder) {
        // This holds whenever build() is the caller, since build() passes this. The assert itself
        // only runs when the runtime enables assertions.
        assert builder != null;
        initialize(builder);
        // Must follow initialize. Its first statements already pass resourcesProvider,
        // clientFactoryProvider, appConfigProvider and searchProviderRegistryProvider, all
        // assigned in initialize; running it first would hand those factories fields that are
        // still null.
        initialize2(builder);
    }

    /**
     * Entry point for building the component. The returned Builder needs applicationModule(...)
     * before build(); otherwise build() throws IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns the first group of providers and injectors in dependency order. Each factory
     * receives the shared module plus provider fields that earlier statements have already set.
     * DoubleCheck.provider postpones the wrapped provider's get() until first use, then returns
     * that same instance for every later get(), so services come into being when an inject method
     * or test accessor first needs them.
     */
    private void initialize(final Builder builder) {
        // It depends only on the module, so it can come first; appInjector, a few statements
        // below, needs it.
        this.startupServiceDep = DoubleCheck.provider(
                StartupFactory.create(builder.applicationModule));
        // The Context is the root of most Android-facing providers below, so it is assigned before
        // any of them.
        this.contextProvider = DoubleCheck.provider(
                ContextFactory.create(builder.applicationModule));
        // Built from the Context just above. appInjector needs it next, and speech, the account
        // manager, product offers, search and the fragment injectors need it later.
        this.localeProvider = DoubleCheck.provider(
                LocaleProviderFactory.create(builder.applicationModule, this.contextProvider));
        // A MembersInjector, not a Provider, so it is not wrapped. It keeps both providers for use
        // each time inject(App2) runs.
        this.appInjector = App2_MembersInjector.create(this.startupServiceDep, this.localeProvider);
        // Module-only ResourceReader. The analytics trackers, the API service, the push token, the
        // voice catalog, help, support and many presenter injectors read it.
        this.resourcesProvider = DoubleCheck.provider(
                ProvidedDataFactory.create(builder.applicationModule));
        // The ConnectivityMonitor needs the Context. clientFactoryProvider later pairs it with the
        // OkHttp factory.
        this.settingsProvider = DoubleCheck.provider(
                ProvidedCommonFactory.create(builder.applicationModule, this.contextProvider));
        // Module-only tracker, one of the six that analyticsSinkProvider combines.
        this.crashlyticsTrackerProvider = DoubleCheck.provider(
                CrashlyticsTrackerFactory.create(builder.applicationModule));
        // Needs resourcesProvider, so it must come after that assignment.
        this.googleAnalyticsProvider = DoubleCheck.provider(
                SimpleServiceFactory.create(
                        builder.applicationModule, this.resourcesProvider));
        // Also reads resourcesProvider, so its position after that assignment matters.
        this.leadTrackerProvider = DoubleCheck.provider(
                LeadTrackerFactory.create(builder.applicationModule, this.resourcesProvider));
        // App2 supplied by the module. The device-id source, support service, user-action listener
        // and batch lifecycle receive it.
        this.appProvider = DoubleCheck.provider(
                ProvidedAppFactory.create(builder.applicationModule));
        // AppConfig from the Context. It is among the most widely passed providers in this class,
        // so it is assigned early.
        this.appConfigProvider = DoubleCheck.provider(
                ProvidedCoreFactory.create(builder.applicationModule, this.contextProvider));
        // Built from App2 and AppConfig, which is why both are assigned just above it.
        this.deviceIdSourceProvider = DoubleCheck.provider(
                LocationServiceFactory.create(
                        builder.applicationModule, this.appProvider, this.appConfigProvider));
        // Takes resources, device id and Google Analytics, and all three must already be set. The
        // tagger therefore wraps the very same GoogleAnalyticsService that the sink also receives
        // directly.
        this.listingActionTaggerProvider = DoubleCheck.provider(
                ConfiguredServiceFactory.create(
                        builder.applicationModule,
                        this.resourcesProvider,
                        this.deviceIdSourceProvider,
                        this.googleAnalyticsProvider));
        // Receives the same DeviceIdSource instance as the tagger above.
        this.firebaseTrackerProvider = DoubleCheck.provider(
                ServiceFactory2.create(
                        builder.applicationModule, this.resourcesProvider, this.deviceIdSourceProvider));
        // Built from the Context and AppConfig. The OkHttp factory below needs it, so it comes
        // first.
        this.appEnvironmentProvider = DoubleCheck.provider(
                ProvidedProfileFactory.create(
                        builder.applicationModule, this.contextProvider, this.appConfigProvider));
        // A single OkHttpClientFactory per component, configured from the AppEnvironment.
        this.okHttpClientProvider = DoubleCheck.provider(
                HttpServiceFactory.create(
                        builder.applicationModule, this.appEnvironmentProvider));
        // Combines connectivity and the OkHttp factory into the ClientFactory. The API, store,
        // account, support, search and ad services all build their clients through this one
        // instance.
        this.clientFactoryProvider = DoubleCheck.provider(
                ServiceFactory.create(
                        builder.applicationModule, this.settingsProvider, this.okHttpClientProvider));
        // Module-only AppPreferences. Like AppConfig, it reaches a large share of the later
        // factories.
        this.appPreferencesProvider = DoubleCheck.provider(
                StorageFactory.create(builder.applicationModule));
        // The ApiService needs the ClientFactory, resources and preferences, all assigned above.
        this.apiServiceProvider = DoubleCheck.provider(
                MapServiceFactory.create(
                        builder.applicationModule,
                        this.clientFactoryProvider,
                        this.resourcesProvider,
                        this.appPreferencesProvider));
        // Reads config, the API service and the ClientFactory. It is the last tracker the sink
        // below needs.
        this.adsPoisTrackerProvider = DoubleCheck.provider(
                AccountServiceFactory.create(
                        builder.applicationModule,
                        this.appConfigProvider,
                        this.apiServiceProvider,
                        this.clientFactoryProvider));
        // Combines the Context and the six trackers into one AnalyticsSink. The tracker fields are
        // read at this statement, so each of them must be assigned above it.
        this.analyticsSinkProvider = DoubleCheck.provider(
                ServiceManagerFactory.create(
                        builder.applicationModule,
                        this.contextProvider,
                        this.crashlyticsTrackerProvider,
                        this.googleAnalyticsProvider,
                        this.leadTrackerProvider,
                        this.listingActionTaggerProvider,
                        this.firebaseTrackerProvider,
                        this.adsPoisTrackerProvider));
        // Module-only MessageSender. ServiceSet is built on it, and testCor3Mux returns this same
        // instance.
        this.messageSenderProvider = DoubleCheck.provider(
                MessageSenderFactory.create(builder.applicationModule));
        // ServiceSet built on the MessageSender. Fonts, navigation and search depend on it, so it
        // precedes them.
        this.serviceSetProvider = DoubleCheck.provider(
                ProvidedAudioFactory.create(builder.applicationModule, this.messageSenderProvider));
        // FontService built from the ServiceSet. The camera controller, account manager, traffic
        // layer and StartupService injector take it.
        this.fontServiceProvider = DoubleCheck.provider(
                ProvidedLocationFactory.create(builder.applicationModule, this.serviceSetProvider));
        // Not wrapped in DoubleCheck, so every get() calls SensorManagerFactory again. Its only
        // reader is the GpsState factory.
        this.sensorManagerProvider = SensorManagerFactory.create(
                builder.applicationModule, this.contextProvider);
        // The camera controller, navigation observer, MainPresenter and NFragment injectors take
        // the GpsState from here.
        this.gpsStateProvider = DoubleCheck.provider(
                SensorServiceFactory.create(
                        builder.applicationModule, this.contextProvider, this.sensorManagerProvider));
        // Module-only AppSettings. It feeds the camera, speech, unit system, licensing and many
        // injectors.
        this.appSettingsProvider = DoubleCheck.provider(
                CoreDependencyFactory.create(builder.applicationModule));
        // Asset repository built from the Context, AppConfig and AppEnvironment. The camera
        // controller, voice catalog and product offers read it.
        this.assetRepositoryProvider = DoubleCheck.provider(
                ProvidedSyncFactory.create(
                        builder.applicationModule,
                        this.contextProvider,
                        this.appConfigProvider,
                        this.appEnvironmentProvider));
        // Not cached. Its only reader is locationProvider2Provider, which is a singleton.
        this.locationManagerProvider = LocationManagerFactory.create(
                builder.applicationModule, this.contextProvider);
        // Wraps the Context and the LocationManager into the singleton LocationProvider2 that the
        // location controller uses.
        this.locationProvider2Provider = DoubleCheck.provider(
                LocationProviderFactory.create(
                        builder.applicationModule, this.contextProvider, this.locationManagerProvider));
        // Location log built from the AppEnvironment. It feeds the location controller and the
        // fragment injectors.
        this.locationLogProvider = DoubleCheck.provider(
                LocationLogFactory.create(builder.applicationModule, this.appEnvironmentProvider));
        // ActivityCallbacks singleton built from the Context. The intent launcher below depends on
        // it.
        this.activityCallbacksProvider = DoubleCheck.provider(
                PreferenceStoreFactory.create(builder.applicationModule, this.contextProvider));
        // IntentLauncher built on the callbacks above. The location controller, store connector,
        // XMode services and GPS-enabled listener use it.
        this.intentLauncherProvider = DoubleCheck.provider(
                PreferenceServiceFactory.create(
                        builder.applicationModule, this.activityCallbacksProvider));
        // Needs seven providers: context, location provider, log, connectivity, preferences,
        // intent launcher and config. All seven are assigned above.
        this.locationControllerProvider = DoubleCheck.provider(
                ServiceHubFactory.create(
                        builder.applicationModule,
                        this.contextProvider,
                        this.locationProvider2Provider,
                        this.locationLogProvider,
                        this.settingsProvider,
                        this.appPreferencesProvider,
                        this.intentLauncherProvider,
                        this.appConfigProvider));
        // Built from the ServiceSet, the location controller, GpsState and config. The camera
        // controller comes next because it needs this observer.
        this.navigationStateProvider = DoubleCheck.provider(
                NavigationObserverFactory.create(
                        builder.applicationModule,
                        this.serviceSetProvider,
                        this.locationControllerProvider,
                        this.gpsStateProvider,
                        this.appConfigProvider));
        // Camera controller built from fonts, GpsState, settings, preferences, assets, config and
        // the navigation observer. It is placed after navigationStateProvider for that reason.
        this.routePlannerProvider = DoubleCheck.provider(
                CameraControllerFactory.create(
                        builder.applicationModule,
                        this.fontServiceProvider,
                        this.gpsStateProvider,
                        this.appSettingsProvider,
                        this.appPreferencesProvider,
                        this.assetRepositoryProvider,
                        this.appConfigProvider,
                        this.navigationStateProvider));
        // Not cached. Its readers are the extension files manager, the notification helper, the
        // update service and the MainActivity, fragment and background-downloads injectors.
        this.notificationManagerProvider = NotificationManagerFactory.create(
                builder.applicationModule, this.contextProvider);
        // Extension files manager built from the NotificationManager provider.
        this.extensionFilesProvider = DoubleCheck.provider(
                ExtensionFilesServiceFactory.create(
                        builder.applicationModule, this.notificationManagerProvider));
        // Module-only FragmentNavigator. The navigation service, search listener, point selection
        // and startup flow use it.
        this.fragmentsProvider = DoubleCheck.provider(
                FragmentFactory.create(builder.applicationModule));
        // Not cached. Its only reader is the speech synthesizer.
        this.telephonyManagerProvider = TelephonyManagerFactory.create(
                builder.applicationModule, this.contextProvider);
        // Not cached. Its only reader is the AudioFocusHelper factory on the next statement.
        this.audioManagerProvider = AudioManagerFactory.create(
                builder.applicationModule, this.contextProvider);
        // Wraps the AudioManager into the singleton AudioFocusHelper that the TTS engine and the
        // play-loop factory share.
        this.httpClientProvider = DoubleCheck.provider(
                AudioManagerServiceFactory.create(
                        builder.applicationModule, this.audioManagerProvider));
        // TTS engine built on the AudioFocusHelper. The speech synthesizer and voice catalog
        // receive it.
        this.ttsEngineProvider = DoubleCheck.provider(
                TtsEngineFactory.create(builder.applicationModule, this.httpClientProvider));
        // UnitSystemSource built from AppSettings. Speech, the distance formatter and the fragment
        // injectors read it.
        this.unitSystemSourceProvider = DoubleCheck.provider(
                FileStorageServiceFactory.create(
                        builder.applicationModule, this.appSettingsProvider));
        // Combines telephony, TTS, settings, the unit system and locale into the speech
        // synthesizer. The route controller and voice catalog need it, so it comes before both.
        this.speechSynthesizerProvider = DoubleCheck.provider(
                SpeechSynthesizerFactory.create(
                        builder.applicationModule,
                        this.telephonyManagerProvider,
                        this.ttsEngineProvider,
                        this.appSettingsProvider,
                        this.unitSystemSourceProvider,
                        this.localeProvider));
        // Module-only RendererController.
        this.rendererControllerProvider = DoubleCheck.provider(
                SettingsServiceFactory.create(builder.applicationModule));
        // Route controller built from nine providers: location, analytics, the navigation
        // observer, speech, camera, the ServiceSet, the renderer, preferences and config.
        // testRouteCalculationService returns the same instance.
        this.routeCalculationServiceProvider = DoubleCheck.provider(
                LocationFactory.create(
                        builder.applicationModule,
                        this.locationControllerProvider,
                        this.analyticsSinkProvider,
                        this.navigationStateProvider,
                        this.speechSynthesizerProvider,
                        this.routePlannerProvider,
                        this.serviceSetProvider,
                        this.rendererControllerProvider,
                        this.appPreferencesProvider,
                        this.appConfigProvider));
        // Navigation service built from the fragment navigator, the analytics sink and resources.
        this.navigationProvider = DoubleCheck.provider(
                FragmentLoaderFactory.create(
                        builder.applicationModule,
                        this.fragmentsProvider,
                        this.analyticsSinkProvider,
                        this.resourcesProvider));
        // Module-only LicensingApi, the only input of the licensing service on the next statement.
        this.licensingApiProvider = DoubleCheck.provider(
                LicensingFactory.create(builder.applicationModule));
        // Licensing service built on the LicensingApi. The product offer service depends on it.
        this.licensingServiceProvider = DoubleCheck.provider(
                LicensedServiceFactory.create(
                        builder.applicationModule, this.licensingApiProvider));
        // Push token source built from resources. Only the account manager reads it.
        this.pushTokenProvider = DoubleCheck.provider(
                StorageAccessFactory.create(
                        builder.applicationModule, this.resourcesProvider));
        // Account manager built from eight providers: fonts, the ClientFactory, preferences,
        // config, the API, device id, locale and push token. Offers, store, support, auth and
        // updates rely on it.
        this.accountManagerProvider = DoubleCheck.provider(
                RoutingServiceFactory.create(
                        builder.applicationModule,
                        this.fontServiceProvider,
                        this.clientFactoryProvider,
                        this.appPreferencesProvider,
                        this.appConfigProvider,
                        this.apiServiceProvider,
                        this.deviceIdSourceProvider,
                        this.localeProvider,
                        this.pushTokenProvider));
        // Voice catalog built from the Context, speech, TTS, settings, resources and assets.
        this.voiceCatalogProvider = DoubleCheck.provider(
                AuthServiceFactory.create(
                        builder.applicationModule,
                        this.contextProvider,
                        this.speechSynthesizerProvider,
                        this.ttsEngineProvider,
                        this.appSettingsProvider,
                        this.resourcesProvider,
                        this.assetRepositoryProvider));
        // Module-only SignatureVerifier. Only the product offer service reads it.
        this.signatureVerifierProvider = DoubleCheck.provider(
                ProvidedNavFactory.create(builder.applicationModule));
        // Module-only PropertyReader. Only the product offer service reads it.
        this.propertyReaderProvider = DoubleCheck.provider(
                ReportStoreFactory.create(builder.applicationModule));
        // Product offer service built from sixteen providers. It depends on the licensing service,
        // the account manager and the voice catalog, so it must follow all three.
        this.productOfferServiceProvider = DoubleCheck.provider(
                MainServiceFactory.create(
                        builder.applicationModule,
                        this.licensingServiceProvider,
                        this.extensionFilesProvider,
                        this.accountManagerProvider,
                        this.apiServiceProvider,
                        this.clientFactoryProvider,
                        this.appPreferencesProvider,
                        this.appEnvironmentProvider,
                        this.serviceSetProvider,
                        this.voiceCatalogProvider,
                        this.assetRepositoryProvider,
                        this.settingsProvider,
                        this.signatureVerifierProvider,
                        this.propertyReaderProvider,
                        this.localeProvider,
                        this.deviceIdSourceProvider,
                        this.appConfigProvider));
        // The license manager's only input is the product offer service. Store, installation,
        // updates, locators and many screens read it.
        this.licenseManagerProvider = DoubleCheck.provider(
                SubServiceFactory.create(
                        builder.applicationModule, this.productOfferServiceProvider));
        // Traffic layer controller built from fonts, the camera, account, the navigation observer,
        // location, settings, config and device id.
        this.trafficLayerControllerProvider = DoubleCheck.provider(
                GraphServiceFactory.create(
                        builder.applicationModule,
                        this.fontServiceProvider,
                        this.routePlannerProvider,
                        this.accountManagerProvider,
                        this.navigationStateProvider,
                        this.locationControllerProvider,
                        this.appSettingsProvider,
                        this.appConfigProvider,
                        this.deviceIdSourceProvider));
        // Store connector built from the intent launcher. Only the product store reads it.
        this.storeConnectorProvider = DoubleCheck.provider(
                DownloadServiceFactory.create(
                        builder.applicationModule, this.intentLauncherProvider));
        // Product store built from the Context, analytics, the ClientFactory, account, the API,
        // the license manager, the store connector and connectivity.
        this.productStoreProvider = DoubleCheck.provider(
                ProductStoreFactory.create(
                        builder.applicationModule,
                        this.contextProvider,
                        this.analyticsSinkProvider,
                        this.clientFactoryProvider,
                        this.accountManagerProvider,
                        this.apiServiceProvider,
                        this.licenseManagerProvider,
                        this.storeConnectorProvider,
                        this.settingsProvider));
        // Licensing controller built from the traffic layer, the license manager, settings,
        // config, preferences and the product store.
        this.licensingControllerProvider = DoubleCheck.provider(
                SessionServiceFactory.create(
                        builder.applicationModule,
                        this.trafficLayerControllerProvider,
                        this.licenseManagerProvider,
                        this.appSettingsProvider,
                        this.appConfigProvider,
                        this.appPreferencesProvider,
                        this.productStoreProvider));
        // Account auth service built from config, the ClientFactory, preferences and the account
        // manager.
        this.meoAuthServiceProvider = DoubleCheck.provider(
                AccountAuthServiceFactory.create(
                        builder.applicationModule,
                        this.appConfigProvider,
                        this.clientFactoryProvider,
                        this.appPreferencesProvider,
                        this.accountManagerProvider));
        // The StartupFlow's only input is the account auth service.
        this.startupFlowProvider = DoubleCheck.provider(
                StartupServiceFactory.create(
                        builder.applicationModule, this.meoAuthServiceProvider));
        // MapClientSource built from the camera controller.
        this.mapClientSourceProvider = DoubleCheck.provider(
                MapClientSourceFactory.create(
                        builder.applicationModule, this.routePlannerProvider));
        // IndexApi built from the ServiceSet. Favorites and recents build on it.
        this.indexApiProvider = DoubleCheck.provider(
                CacheServiceFactory.create(builder.applicationModule, this.serviceSetProvider));
        // Search repository built from the ServiceSet, the map client source, the index API and
        // locale. testCor3SearchService returns this instance.
        this.searchRepositoryProvider = DoubleCheck.provider(
                SearchRepositoryFactory.create(
                        builder.applicationModule,
                        this.serviceSetProvider,
                        this.mapClientSourceProvider,
                        this.indexApiProvider,
                        this.localeProvider));
        // TimeSource built from the Context. It is read by favorites and by the advertisement
        // service.
        this.timeSourceProvider = DoubleCheck.provider(
                ContextServiceFactory.create(builder.applicationModule, this.contextProvider));
        // Favorites service built from the index API, the camera, the AppEnvironment, settings and
        // the time source.
        this.favoritesServiceProvider = DoubleCheck.provider(
                SearchServiceFactory.create(
                        builder.applicationModule,
                        this.indexApiProvider,
                        this.routePlannerProvider,
                        this.appEnvironmentProvider,
                        this.appSettingsProvider,
                        this.timeSourceProvider));
        // Not wrapped in DoubleCheck, so each get() runs NetworkServiceFactory again. Its one
        // reader is the deep-link listener.
        this.deepLinkHandlerProvider = NetworkServiceFactory.create(
                builder.applicationModule,
                this.contextProvider,
                this.searchRepositoryProvider,
                this.favoritesServiceProvider);
        // Recents repository built from analytics, the AppEnvironment, the index API and
        // resources.
        this.recentsRepositoryProvider = DoubleCheck.provider(
                SyncServiceFactory.create(
                        builder.applicationModule,
                        this.analyticsSinkProvider,
                        this.appEnvironmentProvider,
                        this.indexApiProvider,
                        this.resourcesProvider));
        // Search listener built from the camera, the search repository, the fragment navigator and
        // analytics.
        this.searchListenerProvider = DoubleCheck.provider(
                DownloadFactory.create(
                        builder.applicationModule,
                        this.routePlannerProvider,
                        this.searchRepositoryProvider,
                        this.fragmentsProvider,
                        this.analyticsSinkProvider));
        // Point selection manager built from nine providers: navigation, fragments, favorites, the
        // route controller, recents, analytics, location, the search listener and resources.
        this.pointSelectionManagerProvider = DoubleCheck.provider(
                ActionServiceFactory.create(
                        builder.applicationModule,
                        this.navigationProvider,
                        this.fragmentsProvider,
                        this.favoritesServiceProvider,
                        this.routeCalculationServiceProvider,
                        this.recentsRepositoryProvider,
                        this.analyticsSinkProvider,
                        this.locationControllerProvider,
                        this.searchListenerProvider,
                        this.resourcesProvider));
        // Module-only rx.Scheduler, needed by the deep-link listener and most presenter injectors.
        this.rxSchedulersProvider = DoubleCheck.provider(
                RxFactory.create(builder.applicationModule));
        // Deep-link listener built from the deep-link handler, routing, point selection,
        // fragments, navigation, analytics and the rx scheduler.
        this.deepLinkListenerProvider = DoubleCheck.provider(
                MessagingServiceFactory.create(
                        builder.applicationModule,
                        this.deepLinkHandlerProvider,
                        this.routeCalculationServiceProvider,
                        this.pointSelectionManagerProvider,
                        this.fragmentsProvider,
                        this.navigationProvider,
                        this.analyticsSinkProvider,
                        this.rxSchedulersProvider));
        // Help center service built from resources, account, analytics, connectivity, the API and
        // the ClientFactory.
        this.helpCenterServiceProvider = DoubleCheck.provider(
                LocationServiceFactory2.create(
                        builder.applicationModule,
                        this.resourcesProvider,
                        this.accountManagerProvider,
                        this.analyticsSinkProvider,
                        this.settingsProvider,
                        this.apiServiceProvider,
                        this.clientFactoryProvider));
        // Remote config built from connectivity, config and preferences. Support, ads, XMode and
        // developer settings depend on it.
        this.remoteConfigApiProvider = DoubleCheck.provider(
                AdServiceFactory.create(
                        builder.applicationModule,
                        this.settingsProvider,
                        this.appConfigProvider,
                        this.appPreferencesProvider));
        // Support service built from App2, help center, resources, preferences, account, remote
        // config and the AppEnvironment.
        this.supportServiceProvider = DoubleCheck.provider(
                SupportServiceFactory.create(
                        builder.applicationModule,
                        this.appProvider,
                        this.helpCenterServiceProvider,
                        this.resourcesProvider,
                        this.appPreferencesProvider,
                        this.accountManagerProvider,
                        this.remoteConfigApiProvider,
                        this.appEnvironmentProvider));
        // APK update repository built from the API service and the OkHttp factory.
        this.apkUpdateRepositoryProvider = DoubleCheck.provider(
                ConnectionServiceFactory.create(
                        builder.applicationModule, this.apiServiceProvider, this.okHttpClientProvider));
        // Not cached. It supplies the Activity class for installation and the navigation stopper.
        this.activityClassProvider = ActivityClassFactory.create(builder.applicationModule);
        // Installation manager built from ten providers, ending with the Activity class provider
        // assigned just above.
        this.installationManagerProvider = DoubleCheck.provider(
                ActivityLauncherFactory.create(
                        builder.applicationModule,
                        this.contextProvider,
                        this.settingsProvider,
                        this.licenseManagerProvider,
                        this.accountManagerProvider,
                        this.clientFactoryProvider,
                        this.productStoreProvider,
                        this.appEnvironmentProvider,
                        this.analyticsSinkProvider,
                        this.activityClassProvider));
        // Holds the ApkDownloadTask, built from connectivity, the APK repository, installation,
        // the AppEnvironment, preferences and config.
        this.servicesProvider = DoubleCheck.provider(
                SyncServiceFactory2.create(
                        builder.applicationModule,
                        this.settingsProvider,
                        this.apkUpdateRepositoryProvider,
                        this.installationManagerProvider,
                        this.appEnvironmentProvider,
                        this.appPreferencesProvider,
                        this.appConfigProvider));
        // The StartupTask's only input is the ApkDownloadTask.
        this.startupTaskProvider = DoubleCheck.provider(
                StartupServiceFactory2.create(builder.applicationModule, this.servicesProvider));
        // XMode manager built from the Context, remote config, the intent launcher and
        // preferences.
        this.xModeManagerProvider = DoubleCheck.provider(
                RoutingServiceFactory2.create(
                        builder.applicationModule,
                        this.contextProvider,
                        this.remoteConfigApiProvider,
                        this.intentLauncherProvider,
                        this.appPreferencesProvider));
        // Collects the six observer singletons into one list. All six providers are assigned
        // above, the last being xModeManagerProvider.
        this.maneuverTypesProvider = DoubleCheck.provider(
                ItemListFactory.create(
                        builder.applicationModule,
                        this.deepLinkListenerProvider,
                        this.licensingControllerProvider,
                        this.supportServiceProvider,
                        this.meoAuthServiceProvider,
                        this.startupTaskProvider,
                        this.xModeManagerProvider));
        // Trip store built from preferences, the route controller and config.
        this.tripStoreProvider = DoubleCheck.provider(
                AutomotiveFactory.create(
                        builder.applicationModule,
                        this.appPreferencesProvider,
                        this.routeCalculationServiceProvider,
                        this.appConfigProvider));
        // Startup flow controller built from thirteen providers, including the observer list and
        // the trip store assigned just above.
        this.startupFlowControllerProvider = DoubleCheck.provider(
                StartupFlowControllerFactory.create(
                        builder.applicationModule,
                        this.fragmentsProvider,
                        this.analyticsSinkProvider,
                        this.routeCalculationServiceProvider,
                        this.navigationProvider,
                        this.licenseManagerProvider,
                        this.appPreferencesProvider,
                        this.rendererControllerProvider,
                        this.appConfigProvider,
                        this.licensingControllerProvider,
                        this.startupFlowProvider,
                        this.maneuverTypesProvider,
                        this.tripStoreProvider,
                        this.pointSelectionManagerProvider));
        // Module-only ImageLoader. It feeds the drawer, the fragment injectors and the
        // StartupService injector.
        this.imageLoaderProvider = DoubleCheck.provider(
                ImageLoaderFactory.create(builder.applicationModule));
        // Drawer view built from fragments, analytics, navigation, images, license, store,
        // support, resources and account auth.
        this.fragmentCoordinatorProvider = DoubleCheck.provider(
                FragmentUiFactory.create(
                        builder.applicationModule,
                        this.fragmentsProvider,
                        this.analyticsSinkProvider,
                        this.navigationProvider,
                        this.imageLoaderProvider,
                        this.licenseManagerProvider,
                        this.productStoreProvider,
                        this.supportServiceProvider,
                        this.resourcesProvider,
                        this.meoAuthServiceProvider));
        // Navigation stopper built from the Context, location, routing, settings, preferences,
        // config and the Activity class.
        this.navigationNotificationServiceProvider = DoubleCheck.provider(
                NotificationFactory.create(
                        builder.applicationModule,
                        this.contextProvider,
                        this.locationControllerProvider,
                        this.routeCalculationServiceProvider,
                        this.appSettingsProvider,
                        this.appPreferencesProvider,
                        this.appConfigProvider,
                        this.activityClassProvider));
        // User-action listener built from App2, routing, the navigation observer, settings and
        // config.
        this.navigationRestorerProvider = DoubleCheck.provider(
                UserActionListenerFactory.create(
                        builder.applicationModule,
                        this.appProvider,
                        this.routeCalculationServiceProvider,
                        this.navigationStateProvider,
                        this.appSettingsProvider,
                        this.appConfigProvider));
        // Notification helper built from the Context and the NotificationManager provider.
        this.notificationServiceProvider = DoubleCheck.provider(
                NotificationServiceFactory.create(
                        builder.applicationModule, this.contextProvider, this.notificationManagerProvider));
        // JobManager built from the Context. It must precede the update service, which takes it.
        this.jobManagerProvider = DoubleCheck.provider(
                JobManagerFactory.create(builder.applicationModule, this.contextProvider));
        // Update service built from eleven providers, including startupServiceDep, the job manager
        // and the notification helper.
        this.updatesServiceProvider = DoubleCheck.provider(
                UpdatesServiceFactory.create(
                        builder.applicationModule,
                        this.contextProvider,
                        this.jobManagerProvider,
                        this.startupServiceDep,
                        this.appPreferencesProvider,
                        this.settingsProvider,
                        this.accountManagerProvider,
                        this.licenseManagerProvider,
                        this.analyticsSinkProvider,
                        this.notificationManagerProvider,
                        this.notificationServiceProvider));
        // Batch lifecycle built from App2, config, analytics, the product store, location,
        // notifications and the update service.
        this.backgroundTaskSchedulerProvider = DoubleCheck.provider(
                ActivityServiceFactory.create(
                        builder.applicationModule,
                        this.appProvider,
                        this.appConfigProvider,
                        this.analyticsSinkProvider,
                        this.productStoreProvider,
                        this.locationControllerProvider,
                        this.notificationServiceProvider,
                        this.updatesServiceProvider));
        // Share service built from analytics, resources and the intent launcher.
        this.externalAppLauncherProvider = DoubleCheck.provider(
                ContentLoaderFactory.create(
                        builder.applicationModule,
                        this.analyticsSinkProvider,
                        this.resourcesProvider,
                        this.intentLauncherProvider));
        // MainActivity injector built from 26 positional providers. The order is fixed by
        // MainActivity_MembersInjector.create, so adding or moving a dependency means matching
        // that signature.
        this.mainActivityInjector = MainActivity_MembersInjector.create(
                resourcesProvider, settingsProvider, analyticsSinkProvider, routePlannerProvider,
                extensionFilesProvider, fragmentsProvider, startupServiceDep, startupFlowControllerProvider,
                routeCalculationServiceProvider, fragmentCoordinatorProvider, voiceCatalogProvider,
                speechSynthesizerProvider, trafficLayerControllerProvider, locationControllerProvider,
                notificationManagerProvider, navigationNotificationServiceProvider, activityCallbacksProvider,
                navigationRestorerProvider, searchListenerProvider, deepLinkListenerProvider,
                backgroundTaskSchedulerProvider, navigationProvider, externalAppLauncherProvider,
                appEnvironmentProvider, rendererControllerProvider, appPreferencesProvider);
        // Country-code provider built from the search repository.
        this.searchEngineProvider = DoubleCheck.provider(
                ProvidedSettingsFactory.create(
                        builder.applicationModule, this.searchRepositoryProvider));
        // Connector registry built from the country-code provider, locale, the ClientFactory and
        // the API.
        this.searchProviderRegistryProvider = DoubleCheck.provider(
                ProvidedTrackingFactory.create(
                        builder.applicationModule,
                        this.searchEngineProvider,
                        this.localeProvider,
                        this.clientFactoryProvider,
                        this.apiServiceProvider));
        // Contacts search provider built from config and the Context.
        this.localSearchProviderProvider = DoubleCheck.provider(
                ProvidedStorageFactory.create(
                        builder.applicationModule, this.appConfigProvider, this.contextProvider));
        // Last statement of initialize. The remaining search providers and search service are
        // built in initialize2.
        this.onlineSearchProviderProvider = DoubleCheck.provider(
                AnalyticsServiceFactory.create(
                        builder.applicationModule,
                        this.clientFactoryProvider,
                        this.resourcesProvider,
                        this.searchProviderRegistryProvider));
    }

    /**
     * Continues initialize in the same dependency order. Every provider read here and not assigned
     * in this method was set there.
     */
    private void initialize2(final Builder builder) {
        // Geocoder search provider built from resources alone.
        this.offlineSearchProviderProvider = DoubleCheck.provider(
                DelegatingFactory.create(
                        builder.applicationModule, this.resourcesProvider));
        // Yelp search provider built from the ClientFactory, config and the connector registry.
        this.remoteSearchProviderProvider = DoubleCheck.provider(
                CacheServiceFactory2.create(
                        builder.applicationModule,
                        this.clientFactoryProvider,
                        this.appConfigProvider,
                        this.searchProviderRegistryProvider));
        // Combines connectivity, location, the connector registry and the four search providers
        // into the SearchService. It waits until the last of those four is assigned.
        this.searchServiceProvider = DoubleCheck.provider(
                MapFactory.create(
                        builder.applicationModule,
                        this.settingsProvider,
                        this.locationControllerProvider,
                        this.searchProviderRegistryProvider,
                        this.localSearchProviderProvider,
                        this.onlineSearchProviderProvider,
                        this.offlineSearchProviderProvider,
                        this.remoteSearchProviderProvider));
        // AdsPoiService built from the OkHttp factory, the API service and preferences.
        this.onlineContentApiProvider = DoubleCheck.provider(
                CoreServiceFactory.create(
                        builder.applicationModule,
                        this.okHttpClientProvider,
                        this.apiServiceProvider,
                        this.appPreferencesProvider));
        // AdsPoiCallback built on the AdsPoiService together with the camera, map client, config,
        // AppEnvironment and ClientFactory.
        this.onlineContentServiceProvider = DoubleCheck.provider(
                ExtendedServiceFactory.create(
                        builder.applicationModule,
                        this.onlineContentApiProvider,
                        this.routePlannerProvider,
                        this.mapClientSourceProvider,
                        this.appConfigProvider,
                        this.appEnvironmentProvider,
                        this.clientFactoryProvider));
        // Location fetcher built from the search repository, favorites, recents, the search
        // service and the ad-POI callback.
        this.locationFetcherProvider = DoubleCheck.provider(
                CompositeServiceFactory.create(
                        builder.applicationModule,
                        this.searchRepositoryProvider,
                        this.favoritesServiceProvider,
                        this.recentsRepositoryProvider,
                        this.searchServiceProvider,
                        this.onlineContentServiceProvider));
        // Camera mode presets built from AppConfig alone.
        this.cameraModePresetsProvider = DoubleCheck.provider(
                BillingFactory.create(
                        builder.applicationModule, this.appConfigProvider));
        // Location status built from the location controller. Many presenter injectors read it.
        this.locationStatusProvider = DoubleCheck.provider(
                LocationStatusProviderFactory.create(
                        builder.applicationModule, this.locationControllerProvider));
        // GPS-enabled listener built from the location controller and the intent launcher.
        this.gpsEnabledListenerProvider = DoubleCheck.provider(
                GpsEnabledListenerFactory.create(
                        builder.applicationModule, this.locationControllerProvider, this.intentLauncherProvider));
        // Module-only AdControllerFactory. Only the advertisement service reads it.
        this.adControllerFactoryProvider = DoubleCheck.provider(
                AdvertisementServiceFactory.create(builder.applicationModule));
        // Advertisement service built from config, connectivity, preferences, offers, the ad
        // controller factory, remote config, analytics and time.
        this.advertisementServiceProvider = DoubleCheck.provider(
                AdvertisementServiceFactory2.create(
                        builder.applicationModule,
                        this.appConfigProvider,
                        this.settingsProvider,
                        this.appPreferencesProvider,
                        this.productOfferServiceProvider,
                        this.adControllerFactoryProvider,
                        this.remoteConfigApiProvider,
                        this.analyticsSinkProvider,
                        this.timeSourceProvider));
        // Eniro search service built from the search repository, connectivity, the ClientFactory
        // and resources.
        this.eniroSearchServiceProvider = DoubleCheck.provider(
                EniroServiceFactory.create(
                        builder.applicationModule,
                        this.searchRepositoryProvider,
                        this.settingsProvider,
                        this.clientFactoryProvider,
                        this.resourcesProvider));
        // Search result marker built from the navigation observer, location, connectivity, the
        // ClientFactory, resources and device id.
        this.searchResultMarkerProvider = DoubleCheck.provider(
                SearchResultMarkerFactory.create(
                        builder.applicationModule,
                        this.navigationStateProvider,
                        this.locationControllerProvider,
                        this.settingsProvider,
                        this.clientFactoryProvider,
                        this.resourcesProvider,
                        this.deviceIdSourceProvider));
        // Search source built from the same providers as the marker above, apart from device id.
        this.searchSourceProvider = DoubleCheck.provider(
                SearchSourceFactory.create(
                        builder.applicationModule,
                        this.navigationStateProvider,
                        this.locationControllerProvider,
                        this.settingsProvider,
                        this.clientFactoryProvider,
                        this.resourcesProvider));
        // Lifecycle built from the navigation observer, connectivity, account, the ClientFactory,
        // the AppEnvironment and resources.
        this.lifecycleProvider = DoubleCheck.provider(
                MapRouteFactory.create(
                        builder.applicationModule,
                        this.navigationStateProvider,
                        this.settingsProvider,
                        this.accountManagerProvider,
                        this.clientFactoryProvider,
                        this.appEnvironmentProvider,
                        this.resourcesProvider));
        // Distance formatter built from the Context, speech, the unit system and settings.
        this.distanceFormatterProvider = DoubleCheck.provider(
                PlacesServiceFactory.create(
                        builder.applicationModule,
                        this.contextProvider,
                        this.speechSynthesizerProvider,
                        this.unitSystemSourceProvider,
                        this.appSettingsProvider));
        // Not cached. Only the NFragment injector and the six fragment injectors read it.
        this.vibratorProvider = VibratorFactory.create(
                builder.applicationModule, this.contextProvider);
        // Alerts service built from the API, the ClientFactory, account, the camera and
        // connectivity.
        this.alertsServiceProvider = DoubleCheck.provider(
                ConfigFactory.create(
                        builder.applicationModule,
                        this.apiServiceProvider,
                        this.clientFactoryProvider,
                        this.accountManagerProvider,
                        this.routePlannerProvider,
                        this.settingsProvider));
        // Locator service built from the Context, camera, resources, settings and the license
        // manager.
        this.locatorServiceProvider = DoubleCheck.provider(
                LocatorServiceFactory.create(
                        builder.applicationModule,
                        this.contextProvider,
                        this.routePlannerProvider,
                        this.resourcesProvider,
                        this.appSettingsProvider,
                        this.licenseManagerProvider));
        // The NFragment injector needs 60 providers. Its final two, the locator service and the
        // update service, are assigned above, so this statement must stay below both.
        this.commonFragmentInjector = CommonFragmentMembersInjector.create(
                resourcesProvider, appConfigProvider, appSettingsProvider, appPreferencesProvider,
                analyticsSinkProvider, searchListenerProvider, locationFetcherProvider, searchRepositoryProvider,
                routePlannerProvider, cameraModePresetsProvider, pointSelectionManagerProvider, fragmentsProvider,
                startupServiceDep, settingsProvider, favoritesServiceProvider, recentsRepositoryProvider,
                accountManagerProvider, installationManagerProvider, searchServiceProvider,
                localSearchProviderProvider, startupFlowControllerProvider, routeCalculationServiceProvider,
                fragmentCoordinatorProvider, speechSynthesizerProvider, voiceCatalogProvider,
                navigationStateProvider, trafficLayerControllerProvider, licensingControllerProvider,
                locationControllerProvider, locationStatusProvider, gpsEnabledListenerProvider,
                advertisementServiceProvider, gpsStateProvider, notificationManagerProvider,
                productStoreProvider, eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider,
                navigationProvider, externalAppLauncherProvider, appEnvironmentProvider, lifecycleProvider,
                assetRepositoryProvider, imageLoaderProvider, clientFactoryProvider, distanceFormatterProvider,
                unitSystemSourceProvider, apiServiceProvider, extensionFilesProvider, licenseManagerProvider,
                vibratorProvider, intentLauncherProvider, alertsServiceProvider, fontServiceProvider,
                rendererControllerProvider, locationLogProvider, deviceIdSourceProvider, localeProvider,
                locatorServiceProvider, updatesServiceProvider);
        // Not cached. Only the StartupService injector reads it.
        this.activityManagerProvider = ActivityManagerFactory.create(
                builder.applicationModule, this.contextProvider);
        // Built from AppSettings alone. Only the StartupService injector reads it.
        this.debugSettingsProvider = DoubleCheck.provider(
                AnalyticsServiceFactory2.create(builder.applicationModule, this.appSettingsProvider));
        // Share-link service built from resources, analytics, the deep-link listener and the
        // startup flow controller.
        this.launchActionsServiceProvider = DoubleCheck.provider(
                StartupFlowFactory.create(
                        builder.applicationModule,
                        this.resourcesProvider,
                        this.analyticsSinkProvider,
                        this.deepLinkListenerProvider,
                        this.startupFlowControllerProvider));
        // Tracking service built from the Context, remote config, the intent launcher and
        // preferences.
        this.xModeConsentServiceProvider = DoubleCheck.provider(
                ContextServiceFactory2.create(
                        builder.applicationModule,
                        this.contextProvider,
                        this.remoteConfigApiProvider,
                        this.intentLauncherProvider,
                        this.appPreferencesProvider));
        // Route data source built from the navigation observer, the camera controller and the
        // AppEnvironment.
        this.routeCameraControllerProvider = DoubleCheck.provider(
                RouteDataSourceFactory.create(
                        builder.applicationModule,
                        this.navigationStateProvider,
                        this.routePlannerProvider,
                        this.appEnvironmentProvider));
        // Analytics hook built from location, the route controller and the analytics sink.
        this.navigationTrackerProvider = DoubleCheck.provider(
                AnalyticsHookFactory.create(
                        builder.applicationModule,
                        this.locationControllerProvider,
                        this.routeCalculationServiceProvider,
                        this.analyticsSinkProvider));
        // Startable built from the route controller, the navigation observer and the speech
        // synthesizer.
        this.routeAnnouncerProvider = DoubleCheck.provider(
                StartableFactory.create(
                        builder.applicationModule,
                        this.routeCalculationServiceProvider,
                        this.navigationStateProvider,
                        this.speechSynthesizerProvider));
        // StartupService injector. It takes the share-link, tracking, route data, analytics hook
        // and startable providers built just above, so it must follow them.
        this.startupInjector = StartupService_MembersInjector.create(
                analyticsSinkProvider, messageSenderProvider, searchRepositoryProvider, routePlannerProvider,
                mapClientSourceProvider, contextProvider, favoritesServiceProvider, recentsRepositoryProvider,
                alertsServiceProvider, searchServiceProvider, routeCalculationServiceProvider, voiceCatalogProvider,
                fontServiceProvider, trafficLayerControllerProvider, locationControllerProvider,
                activityManagerProvider, rendererControllerProvider, appEnvironmentProvider, lifecycleProvider,
                assetRepositoryProvider, imageLoaderProvider, appSettingsProvider, resourcesProvider,
                licenseManagerProvider, navigationStateProvider, advertisementServiceProvider,
                remoteConfigApiProvider, supportServiceProvider, debugSettingsProvider,
                backgroundTaskSchedulerProvider, locatorServiceProvider, jobManagerProvider,
                launchActionsServiceProvider, xModeConsentServiceProvider, xModeManagerProvider, servicesProvider,
                routeCameraControllerProvider, navigationTrackerProvider, routeAnnouncerProvider,
                notificationServiceProvider, tripStoreProvider, speechSynthesizerProvider,
                onlineContentServiceProvider);
        // Location warnings injector built from location status, the GPS-enabled listener and the
        // share service.
        this.locationWarningsInjector = LocationWarningsPresenterMembersInjector.create(
                locationStatusProvider, gpsEnabledListenerProvider, externalAppLauncherProvider);
        // Roadbook injector built from the distance formatter, the route controller and analytics.
        this.roadbookInjector = RoadbookPresenterMembersInjector.create(
                distanceFormatterProvider, routeCalculationServiceProvider, analyticsSinkProvider);
        // Play-loop factory built on the AudioFocusHelper, so native sound playback shares focus
        // handling with speech.
        this.atPlayLoopCallbacksProvider = DoubleCheck.provider(
                PlayLoopFactory.create(
                        builder.applicationModule, this.httpClientProvider));
        // Needs the play-loop factory provider assigned just above.
        this.atPlayLoopFactoryInjector = AtPlayLoopFactoryJniMembersInjector.create(atPlayLoopCallbacksProvider);
        // The four update injectors here each take only the UpdateService, so every job and
        // receiver works with the same service instance.
        this.updateReceiverInjector = UpdateReceiverMembersInjector.create(updatesServiceProvider);
        this.guaranteeLicenseJobInjector = GuaranteeLicenseJobMembersInjector.create(updatesServiceProvider);
        this.verifyUpdatesJobInjector = VerifyUpdatesJobMembersInjector.create(updatesServiceProvider);
        this.filesUpdateReceiverInjector = FilesUpdateReceiverMembersInjector.create(updatesServiceProvider);
        // Both banner injectors take only the advertisement service, so banners of either type
        // share one ad service.
        this.bannerInjector = BannerMembersInjector.create(advertisementServiceProvider);
        this.baseBannerViewInjector = BannerViewMembersInjector.create(advertisementServiceProvider);
        // The Glide module receives the same OkHttp factory as the app's HTTP clients.
        this.glideModuleInjector = NlifeGlideModuleMembersInjector.create(okHttpClientProvider);
        // Background navigation injector built from the Context, routing, location, the navigation
        // stopper and the notification helper.
        this.backgroundNavigationInjector = BackgroundNavigationInjector.create(
                contextProvider, routeCalculationServiceProvider, locationControllerProvider,
                navigationNotificationServiceProvider, notificationServiceProvider);
        // Background downloads injector built from the Context, installation, the
        // NotificationManager and the notification helper.
        this.backgroundDownloadsInjector = BackgroundDownloadsInjector.create(
                contextProvider, installationManagerProvider, notificationManagerProvider,
                notificationServiceProvider);
        // The same 60 providers as the NFragment injector, followed by the help center service.
        this.helpArticleFragmentInjector = HelpArticleFragment_MembersInjector.create(
                resourcesProvider, appConfigProvider, appSettingsProvider, appPreferencesProvider,
                analyticsSinkProvider, searchListenerProvider, locationFetcherProvider, searchRepositoryProvider,
                routePlannerProvider, cameraModePresetsProvider, pointSelectionManagerProvider, fragmentsProvider,
                startupServiceDep, settingsProvider, favoritesServiceProvider, recentsRepositoryProvider,
                accountManagerProvider, installationManagerProvider, searchServiceProvider,
                localSearchProviderProvider, startupFlowControllerProvider, routeCalculationServiceProvider,
                fragmentCoordinatorProvider, speechSynthesizerProvider, voiceCatalogProvider,
                navigationStateProvider, trafficLayerControllerProvider, licensingControllerProvider,
                locationControllerProvider, locationStatusProvider, gpsEnabledListenerProvider,
                advertisementServiceProvider, gpsStateProvider, notificationManagerProvider,
                productStoreProvider, eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider,
                navigationProvider, externalAppLauncherProvider, appEnvironmentProvider, lifecycleProvider,
                assetRepositoryProvider, imageLoaderProvider, clientFactoryProvider, distanceFormatterProvider,
                unitSystemSourceProvider, apiServiceProvider, extensionFilesProvider, licenseManagerProvider,
                vibratorProvider, intentLauncherProvider, alertsServiceProvider, fontServiceProvider,
                rendererControllerProvider, locationLogProvider, deviceIdSourceProvider, localeProvider,
                locatorServiceProvider, updatesServiceProvider, helpCenterServiceProvider);
        // The same 60 providers as the NFragment injector, followed by remote config.
        this.developerSettingsInjector = DeveloperSettingsFragmentMembersInjector.create(
                resourcesProvider, appConfigProvider, appSettingsProvider, appPreferencesProvider,
                analyticsSinkProvider, searchListenerProvider, locationFetcherProvider, searchRepositoryProvider,
                routePlannerProvider, cameraModePresetsProvider, pointSelectionManagerProvider, fragmentsProvider,
                startupServiceDep, settingsProvider, favoritesServiceProvider, recentsRepositoryProvider,
                accountManagerProvider, installationManagerProvider, searchServiceProvider,
                localSearchProviderProvider, startupFlowControllerProvider, routeCalculationServiceProvider,
                fragmentCoordinatorProvider, speechSynthesizerProvider, voiceCatalogProvider,
                navigationStateProvider, trafficLayerControllerProvider, licensingControllerProvider,
                locationControllerProvider, locationStatusProvider, gpsEnabledListenerProvider,
                advertisementServiceProvider, gpsStateProvider, notificationManagerProvider,
                productStoreProvider, eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider,
                navigationProvider, externalAppLauncherProvider, appEnvironmentProvider, lifecycleProvider,
                assetRepositoryProvider, imageLoaderProvider, clientFactoryProvider, distanceFormatterProvider,
                unitSystemSourceProvider, apiServiceProvider, extensionFilesProvider, licenseManagerProvider,
                vibratorProvider, intentLauncherProvider, alertsServiceProvider, fontServiceProvider,
                rendererControllerProvider, locationLogProvider, deviceIdSourceProvider, localeProvider,
                locatorServiceProvider, updatesServiceProvider, remoteConfigApiProvider);
        // The same 60 providers as the NFragment injector, followed by the XMode manager.
        this.legalSettingsInjector = SettingsMembersInjector.create(
                resourcesProvider, appConfigProvider, appSettingsProvider, appPreferencesProvider,
                analyticsSinkProvider, searchListenerProvider, locationFetcherProvider, searchRepositoryProvider,
                routePlannerProvider, cameraModePresetsProvider, pointSelectionManagerProvider, fragmentsProvider,
                startupServiceDep, settingsProvider, favoritesServiceProvider, recentsRepositoryProvider,
                accountManagerProvider, installationManagerProvider, searchServiceProvider,
                localSearchProviderProvider, startupFlowControllerProvider, routeCalculationServiceProvider,
                fragmentCoordinatorProvider, speechSynthesizerProvider, voiceCatalogProvider,
                navigationStateProvider, trafficLayerControllerProvider, licensingControllerProvider,
                locationControllerProvider, locationStatusProvider, gpsEnabledListenerProvider,
                advertisementServiceProvider, gpsStateProvider, notificationManagerProvider,
                productStoreProvider, eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider,
                navigationProvider, externalAppLauncherProvider, appEnvironmentProvider, lifecycleProvider,
                assetRepositoryProvider, imageLoaderProvider, clientFactoryProvider, distanceFormatterProvider,
                unitSystemSourceProvider, apiServiceProvider, extensionFilesProvider, licenseManagerProvider,
                vibratorProvider, intentLauncherProvider, alertsServiceProvider, fontServiceProvider,
                rendererControllerProvider, locationLogProvider, deviceIdSourceProvider, localeProvider,
                locatorServiceProvider, updatesServiceProvider, xModeManagerProvider);
        // The same 60 providers as the NFragment injector, followed by the account auth service.
        this.meoWebFragmentInjector = MeoWebFragment_MembersInjector.create(
                resourcesProvider, appConfigProvider, appSettingsProvider, appPreferencesProvider,
                analyticsSinkProvider, searchListenerProvider, locationFetcherProvider, searchRepositoryProvider,
                routePlannerProvider, cameraModePresetsProvider, pointSelectionManagerProvider, fragmentsProvider,
                startupServiceDep, settingsProvider, favoritesServiceProvider, recentsRepositoryProvider,
                accountManagerProvider, installationManagerProvider, searchServiceProvider,
                localSearchProviderProvider, startupFlowControllerProvider, routeCalculationServiceProvider,
                fragmentCoordinatorProvider, speechSynthesizerProvider, voiceCatalogProvider,
                navigationStateProvider, trafficLayerControllerProvider, licensingControllerProvider,
                locationControllerProvider, locationStatusProvider, gpsEnabledListenerProvider,
                advertisementServiceProvider, gpsStateProvider, notificationManagerProvider,
                productStoreProvider, eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider,
                navigationProvider, externalAppLauncherProvider, appEnvironmentProvider, lifecycleProvider,
                assetRepositoryProvider, imageLoaderProvider, clientFactoryProvider, distanceFormatterProvider,
                unitSystemSourceProvider, apiServiceProvider, extensionFilesProvider, licenseManagerProvider,
                vibratorProvider, intentLauncherProvider, alertsServiceProvider, fontServiceProvider,
                rendererControllerProvider, locationLogProvider, deviceIdSourceProvider, localeProvider,
                locatorServiceProvider, updatesServiceProvider, meoAuthServiceProvider);
        // Built with the same 61 providers as the MeoWebFragment injector above.
        this.meoGdprFragmentInjector = MeoGdprFragment_MembersInjector.create(
                resourcesProvider, appConfigProvider, appSettingsProvider, appPreferencesProvider,
                analyticsSinkProvider, searchListenerProvider, locationFetcherProvider, searchRepositoryProvider,
                routePlannerProvider, cameraModePresetsProvider, pointSelectionManagerProvider, fragmentsProvider,
                startupServiceDep, settingsProvider, favoritesServiceProvider, recentsRepositoryProvider,
                accountManagerProvider, installationManagerProvider, searchServiceProvider,
                localSearchProviderProvider, startupFlowControllerProvider, routeCalculationServiceProvider,
                fragmentCoordinatorProvider, speechSynthesizerProvider, voiceCatalogProvider,
                navigationStateProvider, trafficLayerControllerProvider, licensingControllerProvider,
                locationControllerProvider, locationStatusProvider, gpsEnabledListenerProvider,
                advertisementServiceProvider, gpsStateProvider, notificationManagerProvider,
                productStoreProvider, eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider,
                navigationProvider, externalAppLauncherProvider, appEnvironmentProvider, lifecycleProvider,
                assetRepositoryProvider, imageLoaderProvider, clientFactoryProvider, distanceFormatterProvider,
                unitSystemSourceProvider, apiServiceProvider, extensionFilesProvider, licenseManagerProvider,
                vibratorProvider, intentLauncherProvider, alertsServiceProvider, fontServiceProvider,
                rendererControllerProvider, locationLogProvider, deviceIdSourceProvider, localeProvider,
                locatorServiceProvider, updatesServiceProvider, meoAuthServiceProvider);
        // Built with the same 61 providers as the LegalSettingsFragment injector.
        this.xModeConsentDialogInjector = ConsentDialogInjector.create(
                resourcesProvider, appConfigProvider, appSettingsProvider, appPreferencesProvider,
                analyticsSinkProvider, searchListenerProvider, locationFetcherProvider, searchRepositoryProvider,
                routePlannerProvider, cameraModePresetsProvider, pointSelectionManagerProvider, fragmentsProvider,
                startupServiceDep, settingsProvider, favoritesServiceProvider, recentsRepositoryProvider,
                accountManagerProvider, installationManagerProvider, searchServiceProvider,
                localSearchProviderProvider, startupFlowControllerProvider, routeCalculationServiceProvider,
                fragmentCoordinatorProvider, speechSynthesizerProvider, voiceCatalogProvider,
                navigationStateProvider, trafficLayerControllerProvider, licensingControllerProvider,
                locationControllerProvider, locationStatusProvider, gpsEnabledListenerProvider,
                advertisementServiceProvider, gpsStateProvider, notificationManagerProvider,
                productStoreProvider, eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider,
                navigationProvider, externalAppLauncherProvider, appEnvironmentProvider, lifecycleProvider,
                assetRepositoryProvider, imageLoaderProvider, clientFactoryProvider, distanceFormatterProvider,
                unitSystemSourceProvider, apiServiceProvider, extensionFilesProvider, licenseManagerProvider,
                vibratorProvider, intentLauncherProvider, alertsServiceProvider, fontServiceProvider,
                rendererControllerProvider, locationLogProvider, deviceIdSourceProvider, localeProvider,
                locatorServiceProvider, updatesServiceProvider, xModeManagerProvider);
        // Module-only io scheduler. It must precede every presenter injector below, since each one
        // takes it first.
        this.ioSchedulerProvider = DoubleCheck.provider(
                SchedulerFactory.create(builder.applicationModule));
        // The base presenter injector takes only the io scheduler and the analytics sink.
        this.presenterInjector = BasePresenter_MembersInjector.create(ioSchedulerProvider, analyticsSinkProvider);
        // From here, most presenter and screen injectors start with the io scheduler, the
        // analytics sink and the rx scheduler, then their own providers; this one adds favorites
        // and location.
        this.quickSearchFavoritesInjector = SortedResultsFragmentMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, favoritesServiceProvider,
                locationControllerProvider);
        // Same leading three, then recents and location.
        this.quickSearchRecentsInjector = SearchResultsFragmentMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, recentsRepositoryProvider,
                locationControllerProvider);
        // Same leading three, then the product store.
        this.storeInjector = StoreCatalogFragment_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, productStoreProvider);
        // Compass fragment injector: the leading three plus fourteen map, GPS, licensing and
        // navigation providers.
        this.mainPresenterInjector = CompassFragmentMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, resourcesProvider,
                appPreferencesProvider, locationStatusProvider, gpsEnabledListenerProvider, intentLauncherProvider,
                gpsStateProvider, routePlannerProvider, cameraModePresetsProvider, licenseManagerProvider,
                navigationStateProvider, routeCalculationServiceProvider, fragmentsProvider,
                licensingControllerProvider, trafficLayerControllerProvider);
        // Offer details injector: the leading three plus license, store, connectivity,
        // installation, ads and preferences.
        this.storeOfferDetailsInjector = StoreOfferDetailsPresenter_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, licenseManagerProvider,
                productStoreProvider, settingsProvider, installationManagerProvider, advertisementServiceProvider,
                appPreferencesProvider);
        // Store products injector: the leading three plus installation and ads.
        this.storeOffersInjector = StoreProductsPresenter_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, installationManagerProvider,
                advertisementServiceProvider);
        // Navigation card injector: the leading three plus the navigation observer, routing, route
        // data and the distance formatter.
        this.routeOverviewInjector = CardPresenterInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, navigationStateProvider,
                routeCalculationServiceProvider, routeCameraControllerProvider, distanceFormatterProvider);
        // Better-route injector: the leading three plus the route controller.
        this.navigationPresenterInjector = BetterRoutePresenter_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, routeCalculationServiceProvider);
        // Built with OnboardMapSelectorPresenter_Factory.newInstance and kept as the injector that
        // inject(OnboardMapSelectorPresenter) uses. Its arguments follow the leading three with
        // startup flow, the ClientFactory, account, license and store.
        this.onboardMapSelectorInjector = OnboardMapSelectorPresenter_Factory.newInstance(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, startupFlowControllerProvider,
                clientFactoryProvider, accountManagerProvider, licenseManagerProvider, productStoreProvider);
        // OSM catalog injector: the leading three plus the product store and connectivity.
        this.storeLoadOsmCatalogInjector = StoreLoadOsmCatalogPresenter_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, productStoreProvider,
                settingsProvider);
        // Details injector: the leading three plus thirteen providers, ending with the share-link
        // service from initialize2.
        this.detailsInjector = DetailsPresenter_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, locationFetcherProvider,
                locationStatusProvider, pointSelectionManagerProvider, distanceFormatterProvider,
                recentsRepositoryProvider, favoritesServiceProvider, externalAppLauncherProvider,
                routePlannerProvider, advertisementServiceProvider, routeCalculationServiceProvider,
                searchRepositoryProvider, resourcesProvider, launchActionsServiceProvider);
        // Onboard fragment injector: the leading three plus installation.
        this.onboardInstallInjector = OnboardFragment_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, installationManagerProvider);
        // Built here, among the presenter injectors, because only the lane guidance injector right
        // after it needs it.
        this.navigationInfoSourceProvider = DoubleCheck.provider(
                LaneProviderFactory.create(
                        builder.applicationModule, this.navigationStateProvider));
        // Lane guidance injector: the leading three plus the lane provider assigned just above.
        this.navigationInfoInjector = LaneGuidancePresenter_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, navigationInfoSourceProvider);
        // Trip info injector: the leading three plus the navigation observer, the formatter,
        // resources and routing.
        this.maneuverInjector = TripInfoPresenterInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, navigationStateProvider,
                distanceFormatterProvider, resourcesProvider, routeCalculationServiceProvider);
        // Distance presenter injector: the leading three plus the navigation observer and the
        // formatter.
        this.nextManeuverInjector = DistancePresenterMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, navigationStateProvider,
                distanceFormatterProvider);
        // Route stop injector: the leading three plus routing, the navigation observer and
        // resources.
        this.routeProgressInjector = RouteStopPresenterMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, routeCalculationServiceProvider,
                navigationStateProvider, resourcesProvider);
        // Simulation injector: the leading three plus the navigation observer, routing, camera and
        // presets.
        this.routeSimulationInjector = RouteSimulationPresenterMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, navigationStateProvider,
                routeCalculationServiceProvider, routePlannerProvider, cameraModePresetsProvider);
        // Speed injector: the leading three plus the navigation observer, settings and the
        // formatter.
        this.speedInjector = SpeedPresenterMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, navigationStateProvider,
                appSettingsProvider, distanceFormatterProvider);
        // Speed-limit injector: the leading three plus the navigation observer and the formatter.
        this.arrivalInfoInjector = SpeedLimitPresenterMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, navigationStateProvider,
                distanceFormatterProvider);
        // Product install injector. Its second argument is fragmentsProvider, in the slot the
        // others fill with the analytics sink, followed by the rx scheduler, license and store.
        this.storeCatalogInjector = ProductInstallFragment_MembersInjector.create(
                ioSchedulerProvider, fragmentsProvider, rxSchedulersProvider, licenseManagerProvider,
                productStoreProvider);
        // Arrival injector: the leading three plus the route controller.
        this.routeStatusInjector = ArrivalPresenterMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, routeCalculationServiceProvider);
        // Help center fragment injector: the leading three plus connectivity and the help center
        // service.
        this.helpCenterInjector = HelpCenterFragmentMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, settingsProvider,
                helpCenterServiceProvider);
        // Connection status injector: the leading three plus the support service.
        this.supportTicketInjector = ConnectionStatusFragmentMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, supportServiceProvider);
        // Support files injector: the leading three plus the support service.
        this.supportFormInjector = SupportFilesFragmentMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, supportServiceProvider);
        // About injector: the leading three plus the product store and device id.
        this.settingsInjector = AboutPresenter_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, productStoreProvider,
                deviceIdSourceProvider);
        // Support preferences injector: the leading three plus preferences.
        this.supportSettingsInjector = SupportPreferencesFragmentMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, appPreferencesProvider);
        // Feedback injector: the leading three plus support and help center.
        this.supportInjector = SubmitRequestFragmentMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, supportServiceProvider,
                helpCenterServiceProvider);
        // Quick-search text injector: the leading three plus resources, search, contacts,
        // connectivity and location status.
        this.quickSearchTextInjector = QuickSearchTextPresenterMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, resourcesProvider,
                searchRepositoryProvider, searchServiceProvider, localSearchProviderProvider, settingsProvider,
                locationStatusProvider);
        // Same providers as the quick-search text injector, plus the Eniro search service.
        this.quickSearchResultsInjector = YellowPagesQuickSearchPresenterMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, resourcesProvider,
                searchRepositoryProvider, searchServiceProvider, localSearchProviderProvider, settingsProvider,
                locationStatusProvider, eniroSearchServiceProvider);
        // People list injector: the leading three plus location and search.
        this.peopleSearchInjector = PeoplesListPresenter_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, locationControllerProvider,
                searchServiceProvider);
        // Route planner injector: the leading three plus routing, location and location status.
        this.routePlannerInjector = RoutePlannerPresenterMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, routeCalculationServiceProvider,
                locationControllerProvider, locationStatusProvider);
        // Navigation fragment injector: the leading three plus the route controller.
        this.navigationScreenInjector = NavigationFragmentInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, routeCalculationServiceProvider);
        // Discover injector: the leading three plus search and connectivity.
        this.nearbyInjector = DiscoverFragment2_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, searchServiceProvider,
                settingsProvider);
        // Search fragment injector: same providers as the Discover injector.
        this.nearbyResultsInjector = SearchFragment_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, searchServiceProvider,
                settingsProvider);
        // Store front page injector: the leading three plus the store and connectivity.
        this.storeUpdatesInjector = StoreFrontPageFragment_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, productStoreProvider,
                settingsProvider);
        // Nearby parking injector: the leading three plus routing, search repository, location and
        // resources.
        this.automotiveNavigationInjector = NearbyParkingPresenter_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, routeCalculationServiceProvider,
                searchRepositoryProvider, locationControllerProvider, resourcesProvider);
        // Nearby injector: the leading three plus the search repository.
        this.nearbyCategoriesInjector = NearByPresenter_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, searchRepositoryProvider);
        // Recents list injector: the leading three plus location and recents.
        this.quickSearchRecentsListInjector = RecentsSelectPresenterMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, locationControllerProvider,
                recentsRepositoryProvider);
        // Favourites list injector: the leading three plus location and favorites.
        this.quickSearchFavoritesListInjector = FavouritesListPresenter_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, locationControllerProvider,
                favoritesServiceProvider);
        // Nearby search injector: the leading three plus search repository and location.
        this.nearbySearchInjector = NearBySearchPresenter_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, searchRepositoryProvider,
                locationControllerProvider);
        // Locator selection injector: the leading three plus the locator service.
        this.locatorsSettingsInjector = LocatorsSelectionPresenter_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, locatorServiceProvider);
        // Locator preview injector: the leading three plus camera, locator, location, presets and
        // resources.
        this.locatorsPreviewInjector = LocatorsPreviewPresenter_MembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, routePlannerProvider,
                locatorServiceProvider, locationControllerProvider, cameraModePresetsProvider, resourcesProvider);
        // Store fragment injector: the leading three plus connectivity and the store.
        this.storeRestoreInjector = StoreFragmentMembersInjector.create(
                ioSchedulerProvider, analyticsSinkProvider, rxSchedulersProvider, settingsProvider,
                productStoreProvider);
        // DownloadNotification injector. It takes only the notification helper.
        this.licenseCheckerInjector = com.google.android.vending.expansion.downloader.impl.DownloadNotification_MembersInjector.create(notificationServiceProvider);
        // Uses the same two providers as appInjector, so VendorApplication and App2 receive one
        // StartupController and one LocaleProvider.
        this.vendorAppInjector = VendorApplication_MembersInjector.create(
                startupServiceDep, localeProvider);
    }

    /**
     * Fills App2 from startupServiceDep and localeProvider. If this runs first, it creates the
     * StartupController, and a later testBootService() returns that very object.
     */
    @Override
    public void inject(App2 app) {
        appInjector.injectMembers(app);
    }

    /**
     * Fills the activity from the 26 providers. An activity passed in again receives the same
     * singletons; only the NotificationManager provider calls its factory anew.
     */
    @Override
    public void inject(MainActivity activity) {
        mainActivityInjector.injectMembers(activity);
    }

    /**
     * Fills an NFragment from the 60-provider injector. The six fragment overloads further down
     * use the same 60 providers plus one each.
     */
    @Override
    public void inject(NFragment fragment) {
        commonFragmentInjector.injectMembers(fragment);
    }

    /**
     * Fills the StartupService with the widest set of services in this class, including the job
     * manager and notification helper.
     */
    @Override
    public void inject(StartupService service) {
        startupInjector.injectMembers(service);
    }

    /**
     * Fills the presenter with location status, the GPS-enabled listener and the share service.
     */
    @Override
    public void inject(LocationWarningsPresenter presenter) {
        locationWarningsInjector.injectMembers(presenter);
    }

    /**
     * Fills the presenter with the distance formatter, the route controller and analytics.
     */
    @Override
    public void inject(RoadbookPresenter presenter) {
        roadbookInjector.injectMembers(presenter);
    }

    /**
     * Fills the JNI factory with the play-loop factory singleton, which itself wraps the
     * AudioFocusHelper.
     */
    @Override
    public void inject(AtPlayLoopFactoryJni jni) {
        atPlayLoopFactoryInjector.injectMembers(jni);
    }

    /**
     * Supplies the shared UpdateService, the same object the three other update entry points get.
     */
    @Override
    public void inject(UpdateReceiver receiver) {
        updateReceiverInjector.injectMembers(receiver);
    }

    /**
     * Supplies the shared UpdateService to the license job.
     */
    @Override
    public void inject(GuaranteeLicenseJob job) {
        guaranteeLicenseJobInjector.injectMembers(job);
    }

    /**
     * Supplies the shared UpdateService to the verify job.
     */
    @Override
    public void inject(VerifyUpdatesJob job) {
        verifyUpdatesJobInjector.injectMembers(job);
    }

    /**
     * Supplies the shared UpdateService to the files receiver.
     */
    @Override
    public void inject(FilesUpdateReceiver receiver) {
        filesUpdateReceiverInjector.injectMembers(receiver);
    }

    /**
     * Supplies the advertisement service singleton.
     */
    @Override
    public void inject(NBanner banner) {
        bannerInjector.injectMembers(banner);
    }

    /**
     * Supplies the same advertisement service as inject(NBanner).
     */
    @Override
    public void inject(BaseBannerView<View> bannerView) {
        baseBannerViewInjector.injectMembers(bannerView);
    }

    /**
     * Supplies the OkHttp factory singleton used by the app's HTTP clients.
     */
    @Override
    public void inject(NlifeGlideModule module) {
        glideModuleInjector.injectMembers(module);
    }

    /**
     * Fills the service with the Context, the route controller, the location controller, the
     * navigation stopper and the notification helper.
     */
    @Override
    public void inject(BackgroundNavigationAndroidService service) {
        backgroundNavigationInjector.injectMembers(service);
    }

    /**
     * Fills the service with the Context, the installation manager, the NotificationManager and
     * the notification helper.
     */
    @Override
    public void inject(BackgroundDownloadsAndroidService service) {
        backgroundDownloadsInjector.injectMembers(service);
    }

    /**
     * The 60 fragment providers plus the help center service.
     */
    @Override
    public void inject(HelpArticleFragment fragment) {
        helpArticleFragmentInjector.injectMembers(fragment);
    }

    /**
     * The 60 fragment providers plus remote config.
     */
    @Override
    public void inject(DeveloperSettingsFragment fragment) {
        developerSettingsInjector.injectMembers(fragment);
    }

    /**
     * The 60 fragment providers plus the XMode manager.
     */
    @Override
    public void inject(LegalSettingsFragment fragment) {
        legalSettingsInjector.injectMembers(fragment);
    }

    /**
     * The 60 fragment providers plus the account auth service.
     */
    @Override
    public void inject(MeoWebFragment fragment) {
        meoWebFragmentInjector.injectMembers(fragment);
    }

    /**
     * The 60 fragment providers plus the account auth service, as for MeoWebFragment.
     */
    @Override
    public void inject(MeoGdprFragment fragment) {
        meoGdprFragmentInjector.injectMembers(fragment);
    }

    /**
     * The 60 fragment providers plus the XMode manager, as for LegalSettingsFragment.
     */
    @Override
    public void inject(XModeConsentDialogFragment fragment) {
        xModeConsentDialogInjector.injectMembers(fragment);
    }

    /**
     * The parameter is ViewPresenter<Object>, so by Java's generic typing a presenter with any
     * other type argument cannot be passed without a cast.
     */
    @Override
    public void inject(ViewPresenter<Object> presenter) {
        presenterInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, favorites and location.
     */
    @Override
    public void inject(SortedResultsFragment presenter) {
        quickSearchFavoritesInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, recents and location.
     */
    @Override
    public void inject(SearchResultsFragment presenter) {
        quickSearchRecentsInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics and the product store.
     */
    @Override
    public void inject(StoreCatalogFragment presenter) {
        storeInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics and the map, GPS, licensing and navigation providers.
     */
    @Override
    public void inject(CompassFragment presenter) {
        mainPresenterInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, license, store, connectivity, installation, ads and
     * preferences.
     */
    @Override
    public void inject(StoreOfferDetailsPresenter presenter) {
        storeOfferDetailsInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, installation and ads.
     */
    @Override
    public void inject(StoreProductsPresenter presenter) {
        storeOffersInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, the navigation observer, routing, route data and the
     * formatter.
     */
    @Override
    public void inject(NavigationCardPresenter presenter) {
        routeOverviewInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics and the route controller.
     */
    @Override
    public void inject(BetterRoutePresenter presenter) {
        navigationPresenterInjector.injectMembers(presenter);
    }

    /**
     * Uses the object built by OnboardMapSelectorPresenter_Factory.newInstance during initialize2.
     */
    @Override
    public void inject(OnboardMapSelectorPresenter presenter) {
        onboardMapSelectorInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, the store and connectivity.
     */
    @Override
    public void inject(StoreLoadOsmCatalogPresenter presenter) {
        storeLoadOsmCatalogInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics and thirteen place, routing and sharing providers.
     */
    @Override
    public void inject(DetailsPresenter presenter) {
        detailsInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics and the installation manager.
     */
    @Override
    public void inject(OnboardFragment presenter) {
        onboardInstallInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics and the lane provider.
     */
    @Override
    public void inject(LaneGuidancePresenter presenter) {
        navigationInfoInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, the navigation observer, the formatter, resources and
     * routing.
     */
    @Override
    public void inject(TripInfoPresenter presenter) {
        maneuverInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, the navigation observer and the formatter.
     */
    @Override
    public void inject(DistancePresenter presenter) {
        nextManeuverInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, routing, the navigation observer and resources.
     */
    @Override
    public void inject(RouteStopPresenter presenter) {
        routeProgressInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, the navigation observer, routing, camera and presets.
     */
    @Override
    public void inject(RouteSimulationPresenter presenter) {
        routeSimulationInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, the navigation observer, settings and the formatter.
     */
    @Override
    public void inject(SpeedPresenter presenter) {
        speedInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, the navigation observer and the formatter.
     */
    @Override
    public void inject(SpeedLimitPresenter presenter) {
        arrivalInfoInjector.injectMembers(presenter);
    }

    /**
     * Supplies the io scheduler, fragment navigator, rx scheduler, license manager and store.
     */
    @Override
    public void inject(ProductInstallFragment presenter) {
        storeCatalogInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics and the route controller.
     */
    @Override
    public void inject(ArrivalPresenter presenter) {
        routeStatusInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, connectivity and the help center.
     */
    @Override
    public void inject(HelpCenterFragment2 presenter) {
        helpCenterInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics and the support service.
     */
    @Override
    public void inject(ConnectionStatusFragment presenter) {
        supportTicketInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics and the support service.
     */
    @Override
    public void inject(SupportFilesFragment presenter) {
        supportFormInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, the product store and device id.
     */
    @Override
    public void inject(AboutPresenter presenter) {
        settingsInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics and preferences.
     */
    @Override
    public void inject(SupportPreferencesFragment presenter) {
        supportSettingsInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, support and the help center.
     */
    @Override
    public void inject(FeedbackPresenter presenter) {
        supportInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, resources, search sources, connectivity and location status.
     */
    @Override
    public void inject(QuickSearchTextPresenter presenter) {
        quickSearchTextInjector.injectMembers(presenter);
    }

    /**
     * Same providers as the quick-search text presenter, plus the Eniro search service.
     */
    @Override
    public void inject(YellowPagesQuickSearchPresenter presenter) {
        quickSearchResultsInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, location and search.
     */
    @Override
    public void inject(PeoplesListPresenter presenter) {
        peopleSearchInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, routing, location and location status.
     */
    @Override
    public void inject(RoutePlannerPresenter presenter) {
        routePlannerInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics and the route controller.
     */
    @Override
    public void inject(NavigationFragment2 presenter) {
        navigationScreenInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, search and connectivity.
     */
    @Override
    public void inject(DiscoverFragment2 presenter) {
        nearbyInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, search and connectivity.
     */
    @Override
    public void inject(SearchFragment presenter) {
        nearbyResultsInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, the store and connectivity.
     */
    @Override
    public void inject(StoreFrontPageFragment presenter) {
        storeUpdatesInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, routing, the search repository, location and resources.
     */
    @Override
    public void inject(NearbyParkingPresenter presenter) {
        automotiveNavigationInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics and the search repository.
     */
    @Override
    public void inject(NearByPresenter presenter) {
        nearbyCategoriesInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, location and recents.
     */
    @Override
    public void inject(RecentsSelectPresenter presenter) {
        quickSearchRecentsListInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, location and favorites.
     */
    @Override
    public void inject(FavouritesListPresenter presenter) {
        quickSearchFavoritesListInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, the search repository and location.
     */
    @Override
    public void inject(NearBySearchPresenter presenter) {
        nearbySearchInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics and the locator service.
     */
    @Override
    public void inject(LocatorsSelectionPresenter presenter) {
        locatorsSettingsInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, camera, locator, location, presets and resources.
     */
    @Override
    public void inject(LocatorsPreviewPresenter presenter) {
        locatorsPreviewInjector.injectMembers(presenter);
    }

    /**
     * Supplies schedulers, analytics, connectivity and the store.
     */
    @Override
    public void inject(StoreFragment2 presenter) {
        storeRestoreInjector.injectMembers(presenter);
    }

    /**
     * Supplies the notification helper singleton.
     */
    @Override
    public void inject(com.google.android.vending.expansion.downloader.impl.DownloadNotification checker) {
        licenseCheckerInjector.injectMembers(checker);
    }

    /**
     * The first call from anywhere creates the repository, and every later call returns that same
     * instance, also shared with injected screens.
     */
    @Override
    public SearchRepository testCor3SearchService() {
        return searchRepositoryProvider.get();
    }

    /**
     * Returns the StartupController that App2, VendorApplication and MainActivity were given.
     */
    @Override
    public StartupController testBootService() {
        return startupServiceDep.get();
    }

    /**
     * Returns the MessageSender that the ServiceSet was built on.
     */
    @Override
    public MessageSender testCor3Mux() {
        return messageSenderProvider.get();
    }

    /**
     * Returns the RouteController that navigation presenters and services share.
     */
    @Override
    public RouteController testRouteCalculationService() {
        return routeCalculationServiceProvider.get();
    }

    /**
     * Fills the application from startupServiceDep and localeProvider, the same singletons App2
     * receives.
     */
    @Override
    public void inject(VendorApplication application) {
        vendorAppInjector.injectMembers(application);
    }

    /**
     * Collects the module before the component exists. build() can be called more than once; each
     * call makes a separate component with its own singletons, all sharing the one
     * ApplicationModule object.
     */
    public static final class Builder {
        /**
         * Null until applicationModule(...) is called; build() refuses to continue while it is
         * null.
         */
        private ApplicationModule applicationModule;

        /**
         * Private, so outside code obtains a Builder only through AppComponentImpl.builder().
         */
        private Builder() {}

        /**
         * Returns the interface type, so callers work with VendorAppComponent rather than this
         * class.
         */
        public VendorAppComponent build() {
            if (applicationModule == null) {
                // The message is the module's canonical class name followed by " must be set". It
                // is thrown when build() runs before applicationModule(...).
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            // The constructor reads the module through this Builder, so the module must be set
            // before this line runs.
            return new AppComponentImpl(this);
        }

        /**
         * Fluent setter; calling it twice keeps the second module.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            // Preconditions.checkNotNull rejects null here, so the check in build() only catches a
            // module that was never set.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        // This module provides nothing used by the component; only the null check remains.
        @Deprecated
        public Builder extrasModule(ExtrasModule extrasModule) {
            Preconditions.checkNotNull(extrasModule);
            return this;
        }
    }
}
