/*
 * Fills the dependency fields of a SoundAlertsSettingsFragment from sixty javax.inject Providers.
 * The constructor, or the static create factory that forwards to it, only stores each Provider and
 * calls get() on none of them. When injectMembers is called, injectFields rejects a null fragment
 * and then runs one step per Provider in a fixed order. Fifty-nine of those steps pass the
 * Provider itself to a static helper on CommonFragmentMembersInjector. Two steps call get() here
 * and write the result straight into a fragment field. Each call of injectMembers runs the whole
 * sequence again, so one injector can fill any number of fragment instances.
 */
package com.sysator.automotive.ui.settings;

import android.app.NotificationManager;
import android.os.Vibrator;

import com.sysator.common.contact.ContactsSearchProvider;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.intents.ShareService;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.alerts.AlertsService;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.search.SearchListener;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.routing.Lifecycle;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.eniro.EniroSearchService;
import com.sysator.common.services.extension_files.ExtensionFilesManager;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.listeners.LocationFetcher;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationLog;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.common.services.text.UnitSystemSource;
import com.sysator.common.services.updates.UpdateService;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.place.SearchResultMarker;
import com.sysator.common.services.search2.SearchSource;
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.config.AppConfig;
import com.sysator.config.AppSettings;
import com.sysator.config.ResourceReader;
import com.sysator.preference.AppPreferences;
import com.sysator.ui.common.fragments.CommonFragmentMembersInjector;
import com.sysator.ui.common.fragments.DrawerView;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.image_loader.ImageLoader;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract for the fragment. The injector keeps no reference
 * to any fragment, only the Providers, so it holds no per-fragment state between calls.
 */
public final class SoundAlertsSettingsFragmentMembersInjector implements dagger.MembersInjector<SoundAlertsSettingsFragment> {
  /**
   * Every field below is final and holds a Provider, not the dependency itself. The constructor
   * sets each one once and nothing else writes them, so the set of sources is fixed for the life
   * of the injector.
   */
  private final Provider<ResourceReader> resourceReader;
  private final Provider<AppConfig> appConfig;
  private final Provider<AppSettings> appSettings;
  private final Provider<AppPreferences> appPreferences;
  /**
   * Named amManager but typed as a Provider of AnalyticsSink. Unlike its neighbours it is never
   * handed to a helper: injectFields calls get() on it and stores the result in the fragment's
   * analyticsSink field.
   */
  private final Provider<AnalyticsSink> amManager;
  private final Provider<SearchListener> searchListener;
  private final Provider<LocationFetcher> locationFetcher;
  private final Provider<SearchRepository> searchRepository;
  private final Provider<CameraController> cameraController;
  private final Provider<CameraModePresets> cameraModePresets;
  private final Provider<PointSelectionManager> pointSelectionManager;
  private final Provider<FragmentNavigator> fragmentNavigator;
  private final Provider<StartupController> startupController;
  private final Provider<ConnectivityMonitor> connectivityMonitor;
  private final Provider<FavoritesService> favoritesService;
  private final Provider<RecentsRepository> recentsRepository;
  private final Provider<AccountManager2> accountManager;
  private final Provider<InstallationManager> installationManager;
  private final Provider<SearchService> searchService;
  private final Provider<ContactsSearchProvider> contactsSearchProvider;
  private final Provider<StartupFlowController> startupFlowController;
  private final Provider<RouteController> routeController;
  private final Provider<DrawerView> drawerView;
  private final Provider<SpeechSynthesizer> speechSynthesizer;
  private final Provider<VoiceCatalog> voiceCatalog;
  private final Provider<NavigationObserver> navigationObserver;
  private final Provider<TrafficLayerController> trafficLayerController;
  /**
   * Used twice during injection. It is passed as a Provider to injectLicensingController, and it
   * is also resolved with get() for the fragment's settingsStore field at the very end of
   * injectFields. Under javax.inject, get() may return a fresh instance on each call, so whether
   * both uses see the same object depends on how this Provider is bound.
   */
  private final Provider<LicensingController> licensingController;
  private final Provider<LocationController> locationController;
  private final Provider<LocationStatusProvider> locationStatusProvider;
  private final Provider<GpsEnabledListener> gpsEnabledListener;
  private final Provider<AdvertisementService> advertisementService;
  private final Provider<GpsState> gpsState;
  /**
   * NotificationManager here and Vibrator further down are Android platform types. They reach the
   * fragment through Providers and helper calls in the same way as the app's own services.
   */
  private final Provider<NotificationManager> notificationManager;
  private final Provider<ProductStore> productStore;
  private final Provider<EniroSearchService> eniroSearchService;
  private final Provider<SearchResultMarker> searchResultMarker;
  private final Provider<SearchSource> searchSource;
  private final Provider<NavigationService> navigationService;
  private final Provider<ShareService> shareService;
  private final Provider<AppEnvironment> appEnvironment;
  private final Provider<Lifecycle> lifecycle;
  private final Provider<AssetRepository> assetRepository;
  private final Provider<ImageLoader> imageLoader;
  private final Provider<ClientFactory> clientFactory;
  private final Provider<DistanceFormatter> distanceFormatter;
  private final Provider<UnitSystemSource> unitSystemSource;
  private final Provider<ApiService> apiService;
  private final Provider<ExtensionFilesManager> extensionFilesManager;
  private final Provider<LicenseManager> licenseManager;
  private final Provider<Vibrator> vibrator;
  private final Provider<IntentLauncher> intentLauncher;
  private final Provider<AlertsService> alertsService;
  private final Provider<FontService> fontService;
  private final Provider<RendererController> rendererController;
  private final Provider<LocationLog> locationLog;
  private final Provider<DeviceIdSource> deviceIdSource;
  private final Provider<LocaleProvider> localeProvider;
  private final Provider<LocatorService> locatorService;
  /**
   * Last of the sixty fields. Declaration order matches the constructor parameters, the create
   * parameters and the order of steps in injectFields. Adding a dependency takes a field, a
   * constructor parameter and assignment, a create parameter and argument, and an injectFields
   * step. Leaving out the create argument fails to compile, but leaving out the injectFields step
   * only leaves the fragment's field unset.
   */
  private final Provider<UpdateService> updateService;

  /**
   * Takes the Providers by position. Every parameter has a distinct Provider type, so passing two
   * of them in swapped order fails to compile rather than silently crossing dependencies.
   */
  public SoundAlertsSettingsFragmentMembersInjector(
      Provider<ResourceReader> resourceReaderProvider, 
      Provider<AppConfig> appConfigProvider, 
      Provider<AppSettings> appSettingsProvider, 
      Provider<AppPreferences> appPreferencesProvider, 
      Provider<AnalyticsSink> amManagerProvider, 
      Provider<SearchListener> searchListenerProvider, 
      Provider<LocationFetcher> locationFetcherProvider, 
      Provider<SearchRepository> searchRepositoryProvider, 
      Provider<CameraController> cameraControllerProvider, 
      Provider<CameraModePresets> cameraModePresetsProvider, 
      Provider<PointSelectionManager> pointSelectionManagerProvider, 
      Provider<FragmentNavigator> fragmentNavigatorProvider, 
      Provider<StartupController> startupControllerProvider, 
      Provider<ConnectivityMonitor> connectivityMonitorProvider, 
      Provider<FavoritesService> favoritesServiceProvider, 
      Provider<RecentsRepository> recentsRepositoryProvider, 
      Provider<AccountManager2> accountManagerProvider, 
      Provider<InstallationManager> installationManagerProvider, 
      Provider<SearchService> searchServiceProvider, 
      Provider<ContactsSearchProvider> contactsSearchProviderProvider, 
      Provider<StartupFlowController> startupFlowControllerProvider, 
      Provider<RouteController> routeControllerProvider, 
      Provider<DrawerView> drawerViewProvider, 
      Provider<SpeechSynthesizer> speechSynthesizerProvider, 
      Provider<VoiceCatalog> voiceCatalogProvider, 
      Provider<NavigationObserver> navigationObserverProvider, 
      Provider<TrafficLayerController> trafficLayerControllerProvider, 
      Provider<LicensingController> licensingControllerProvider, 
      Provider<LocationController> locationControllerProvider, 
      Provider<LocationStatusProvider> locationStatusProviderProvider, 
      Provider<GpsEnabledListener> gpsEnabledListenerProvider, 
      Provider<AdvertisementService> advertisementServiceProvider, 
      Provider<GpsState> gpsStateProvider, 
      Provider<NotificationManager> notificationManagerProvider, 
      Provider<ProductStore> productStoreProvider, 
      Provider<EniroSearchService> eniroSearchServiceProvider, 
      Provider<SearchResultMarker> searchResultMarkerProvider, 
      Provider<SearchSource> searchSourceProvider, 
      Provider<NavigationService> navigationServiceProvider, 
      Provider<ShareService> shareServiceProvider, 
      Provider<AppEnvironment> appEnvironmentProvider, 
      Provider<Lifecycle> lifecycleProvider, 
      Provider<AssetRepository> assetRepositoryProvider, 
      Provider<ImageLoader> imageLoaderProvider, 
      Provider<ClientFactory> clientFactoryProvider, 
      Provider<DistanceFormatter> distanceFormatterProvider, 
      Provider<UnitSystemSource> unitSystemSourceProvider, 
      Provider<ApiService> apiServiceProvider, 
      Provider<ExtensionFilesManager> extensionFilesManagerProvider, 
      Provider<LicenseManager> licenseManagerProvider, 
      Provider<Vibrator> vibratorProvider, 
      Provider<IntentLauncher> intentLauncherProvider, 
      Provider<AlertsService> alertsServiceProvider, 
      Provider<FontService> fontServiceProvider, 
      Provider<RendererController> rendererControllerProvider, 
      Provider<LocationLog> locationLogProvider, 
      Provider<DeviceIdSource> deviceIdSourceProvider, 
      Provider<LocaleProvider> localeProviderProvider, 
      Provider<LocatorService> locatorServiceProvider, 
      Provider<UpdateService> updateServiceProvider) {  
      // Each assert checks one Provider before it is stored. Java asserts run only when assertions
      // are enabled for the runtime. When they are off, a null Provider is stored without
      // complaint and the failure moves to injection time, for example a NullPointerException at
      // amManager.get() or licensingController.get().
      assert resourceReaderProvider != null;
      this.resourceReader = resourceReaderProvider;  
      assert appConfigProvider != null;
      this.appConfig = appConfigProvider;  
      assert appSettingsProvider != null;
      this.appSettings = appSettingsProvider;  
      assert appPreferencesProvider != null;
      this.appPreferences = appPreferencesProvider;  
      assert amManagerProvider != null;
      this.amManager = amManagerProvider;  
      assert searchListenerProvider != null;
      this.searchListener = searchListenerProvider;  
      assert locationFetcherProvider != null;
      this.locationFetcher = locationFetcherProvider;  
      assert searchRepositoryProvider != null;
      this.searchRepository = searchRepositoryProvider;  
      assert cameraControllerProvider != null;
      this.cameraController = cameraControllerProvider;  
      assert cameraModePresetsProvider != null;
      this.cameraModePresets = cameraModePresetsProvider;  
      assert pointSelectionManagerProvider != null;
      this.pointSelectionManager = pointSelectionManagerProvider;  
      assert fragmentNavigatorProvider != null;
      this.fragmentNavigator = fragmentNavigatorProvider;  
      assert startupControllerProvider != null;
      this.startupController = startupControllerProvider;  
      assert connectivityMonitorProvider != null;
      this.connectivityMonitor = connectivityMonitorProvider;  
      assert favoritesServiceProvider != null;
      this.favoritesService = favoritesServiceProvider;  
      assert recentsRepositoryProvider != null;
      this.recentsRepository = recentsRepositoryProvider;  
      assert accountManagerProvider != null;
      this.accountManager = accountManagerProvider;  
      assert installationManagerProvider != null;
      this.installationManager = installationManagerProvider;  
      assert searchServiceProvider != null;
      this.searchService = searchServiceProvider;  
      assert contactsSearchProviderProvider != null;
      this.contactsSearchProvider = contactsSearchProviderProvider;  
      assert startupFlowControllerProvider != null;
      this.startupFlowController = startupFlowControllerProvider;  
      assert routeControllerProvider != null;
      this.routeController = routeControllerProvider;  
      assert drawerViewProvider != null;
      this.drawerView = drawerViewProvider;  
      assert speechSynthesizerProvider != null;
      this.speechSynthesizer = speechSynthesizerProvider;  
      assert voiceCatalogProvider != null;
      this.voiceCatalog = voiceCatalogProvider;  
      assert navigationObserverProvider != null;
      this.navigationObserver = navigationObserverProvider;  
      assert trafficLayerControllerProvider != null;
      this.trafficLayerController = trafficLayerControllerProvider;  
      // A null licensingController would affect two injection steps, the helper call and the later
      // settingsStore assignment, because this one stored Provider serves both.
      assert licensingControllerProvider != null;
      this.licensingController = licensingControllerProvider;  
      assert locationControllerProvider != null;
      this.locationController = locationControllerProvider;  
      assert locationStatusProviderProvider != null;
      this.locationStatusProvider = locationStatusProviderProvider;  
      assert gpsEnabledListenerProvider != null;
      this.gpsEnabledListener = gpsEnabledListenerProvider;  
      assert advertisementServiceProvider != null;
      this.advertisementService = advertisementServiceProvider;  
      assert gpsStateProvider != null;
      this.gpsState = gpsStateProvider;  
      assert notificationManagerProvider != null;
      this.notificationManager = notificationManagerProvider;  
      assert productStoreProvider != null;
      this.productStore = productStoreProvider;  
      assert eniroSearchServiceProvider != null;
      this.eniroSearchService = eniroSearchServiceProvider;  
      assert searchResultMarkerProvider != null;
      this.searchResultMarker = searchResultMarkerProvider;  
      assert searchSourceProvider != null;
      this.searchSource = searchSourceProvider;  
      assert navigationServiceProvider != null;
      this.navigationService = navigationServiceProvider;  
      assert shareServiceProvider != null;
      this.shareService = shareServiceProvider;  
      assert appEnvironmentProvider != null;
      this.appEnvironment = appEnvironmentProvider;  
      assert lifecycleProvider != null;
      this.lifecycle = lifecycleProvider;  
      assert assetRepositoryProvider != null;
      this.assetRepository = assetRepositoryProvider;  
      assert imageLoaderProvider != null;
      this.imageLoader = imageLoaderProvider;  
      assert clientFactoryProvider != null;
      this.clientFactory = clientFactoryProvider;  
      assert distanceFormatterProvider != null;
      this.distanceFormatter = distanceFormatterProvider;  
      assert unitSystemSourceProvider != null;
      this.unitSystemSource = unitSystemSourceProvider;  
      assert apiServiceProvider != null;
      this.apiService = apiServiceProvider;  
      assert extensionFilesManagerProvider != null;
      this.extensionFilesManager = extensionFilesManagerProvider;  
      assert licenseManagerProvider != null;
      this.licenseManager = licenseManagerProvider;  
      assert vibratorProvider != null;
      this.vibrator = vibratorProvider;  
      assert intentLauncherProvider != null;
      this.intentLauncher = intentLauncherProvider;  
      assert alertsServiceProvider != null;
      this.alertsService = alertsServiceProvider;  
      assert fontServiceProvider != null;
      this.fontService = fontServiceProvider;  
      assert rendererControllerProvider != null;
      this.rendererController = rendererControllerProvider;  
      assert locationLogProvider != null;
      this.locationLog = locationLogProvider;  
      assert deviceIdSourceProvider != null;
      this.deviceIdSource = deviceIdSourceProvider;  
      assert localeProviderProvider != null;
      this.localeProvider = localeProviderProvider;  
      assert locatorServiceProvider != null;
      this.locatorService = locatorServiceProvider;  
      assert updateServiceProvider != null;
      // After this assignment every field is set. The constructor does no other work and calls no
      // get(), so building the injector creates none of the dependencies.
      this.updateService = updateServiceProvider;  
  }

  /**
   * Static factory with the same sixty parameters in the same order as the constructor. It adds no
   * caching or checks, so each call returns a new injector.
   */
  public static dagger.MembersInjector<SoundAlertsSettingsFragment> create(
      Provider<ResourceReader> resourceReaderProvider, 
      Provider<AppConfig> appConfigProvider, 
      Provider<AppSettings> appSettingsProvider, 
      Provider<AppPreferences> appPreferencesProvider, 
      Provider<AnalyticsSink> amManagerProvider, 
      Provider<SearchListener> searchListenerProvider, 
      Provider<LocationFetcher> locationFetcherProvider, 
      Provider<SearchRepository> searchRepositoryProvider, 
      Provider<CameraController> cameraControllerProvider, 
      Provider<CameraModePresets> cameraModePresetsProvider, 
      Provider<PointSelectionManager> pointSelectionManagerProvider, 
      Provider<FragmentNavigator> fragmentNavigatorProvider, 
      Provider<StartupController> startupControllerProvider, 
      Provider<ConnectivityMonitor> connectivityMonitorProvider, 
      Provider<FavoritesService> favoritesServiceProvider, 
      Provider<RecentsRepository> recentsRepositoryProvider, 
      Provider<AccountManager2> accountManagerProvider, 
      Provider<InstallationManager> installationManagerProvider, 
      Provider<SearchService> searchServiceProvider, 
      Provider<ContactsSearchProvider> contactsSearchProviderProvider, 
      Provider<StartupFlowController> startupFlowControllerProvider, 
      Provider<RouteController> routeControllerProvider, 
      Provider<DrawerView> drawerViewProvider, 
      Provider<SpeechSynthesizer> speechSynthesizerProvider, 
      Provider<VoiceCatalog> voiceCatalogProvider, 
      Provider<NavigationObserver> navigationObserverProvider, 
      Provider<TrafficLayerController> trafficLayerControllerProvider, 
      Provider<LicensingController> licensingControllerProvider, 
      Provider<LocationController> locationControllerProvider, 
      Provider<LocationStatusProvider> locationStatusProviderProvider, 
      Provider<GpsEnabledListener> gpsEnabledListenerProvider, 
      Provider<AdvertisementService> advertisementServiceProvider, 
      Provider<GpsState> gpsStateProvider, 
      Provider<NotificationManager> notificationManagerProvider, 
      Provider<ProductStore> productStoreProvider, 
      Provider<EniroSearchService> eniroSearchServiceProvider, 
      Provider<SearchResultMarker> searchResultMarkerProvider, 
      Provider<SearchSource> searchSourceProvider, 
      Provider<NavigationService> navigationServiceProvider, 
      Provider<ShareService> shareServiceProvider, 
      Provider<AppEnvironment> appEnvironmentProvider, 
      Provider<Lifecycle> lifecycleProvider, 
      Provider<AssetRepository> assetRepositoryProvider, 
      Provider<ImageLoader> imageLoaderProvider, 
      Provider<ClientFactory> clientFactoryProvider, 
      Provider<DistanceFormatter> distanceFormatterProvider, 
      Provider<UnitSystemSource> unitSystemSourceProvider, 
      Provider<ApiService> apiServiceProvider, 
      Provider<ExtensionFilesManager> extensionFilesManagerProvider, 
      Provider<LicenseManager> licenseManagerProvider, 
      Provider<Vibrator> vibratorProvider, 
      Provider<IntentLauncher> intentLauncherProvider, 
      Provider<AlertsService> alertsServiceProvider, 
      Provider<FontService> fontServiceProvider, 
      Provider<RendererController> rendererControllerProvider, 
      Provider<LocationLog> locationLogProvider, 
      Provider<DeviceIdSource> deviceIdSourceProvider, 
      Provider<LocaleProvider> localeProviderProvider, 
      Provider<LocatorService> locatorServiceProvider, 
      Provider<UpdateService> updateServiceProvider) {  
      return new SoundAlertsSettingsFragmentMembersInjector(resourceReaderProvider, appConfigProvider, appSettingsProvider, appPreferencesProvider, amManagerProvider, searchListenerProvider, locationFetcherProvider, searchRepositoryProvider, cameraControllerProvider, cameraModePresetsProvider, pointSelectionManagerProvider, fragmentNavigatorProvider, startupControllerProvider, connectivityMonitorProvider, favoritesServiceProvider, recentsRepositoryProvider, accountManagerProvider, installationManagerProvider, searchServiceProvider, contactsSearchProviderProvider, startupFlowControllerProvider, routeControllerProvider, drawerViewProvider, speechSynthesizerProvider, voiceCatalogProvider, navigationObserverProvider, trafficLayerControllerProvider, licensingControllerProvider, locationControllerProvider, locationStatusProviderProvider, gpsEnabledListenerProvider, advertisementServiceProvider, gpsStateProvider, notificationManagerProvider, productStoreProvider, eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider, navigationServiceProvider, shareServiceProvider, appEnvironmentProvider, lifecycleProvider, assetRepositoryProvider, imageLoaderProvider, clientFactoryProvider, distanceFormatterProvider, unitSystemSourceProvider, apiServiceProvider, extensionFilesManagerProvider, licenseManagerProvider, vibratorProvider, intentLauncherProvider, alertsServiceProvider, fontServiceProvider, rendererControllerProvider, locationLogProvider, deviceIdSourceProvider, localeProviderProvider, locatorServiceProvider, updateServiceProvider);
  }

  /**
   * Dagger calls this entry point of the MembersInjector contract. It only forwards to
   * injectFields, so both methods behave the same, including the null check.
   */
  @Override
  public void injectMembers(SoundAlertsSettingsFragment instance) {
    injectFields(instance);
  }

  /**
   * Can be called directly to run the field injection. A null fragment is rejected with a
   * NullPointerException before any Provider is touched, so nothing is created for it.
   */
  public void injectFields(SoundAlertsSettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // From here the steps follow field declaration order. Most pass the Provider object to a
    // static helper on CommonFragmentMembersInjector, which leaves resolving those Providers to
    // the helpers rather than to this method.
    CommonFragmentMembersInjector.injectResourceReader(instance, resourceReader);
    CommonFragmentMembersInjector.injectAppConfig(instance, appConfig);
    CommonFragmentMembersInjector.injectAppSettings(instance, appSettings);
    CommonFragmentMembersInjector.injectAppPreferences(instance, appPreferences);
    // The fifth step is the first to resolve its Provider here: get() runs and its result is
    // written to the fragment's analyticsSink field. If the Provider is null or get() throws, the
    // exception leaves this method. The four helper steps before it have then already run, and
    // none of the later steps do.
    instance.analyticsSink = amManager.get();
    CommonFragmentMembersInjector.injectSearchListener(instance, searchListener);
    CommonFragmentMembersInjector.injectLocationFetcher(instance, locationFetcher);
    CommonFragmentMembersInjector.injectSearchRepository(instance, searchRepository);
    CommonFragmentMembersInjector.injectCameraController(instance, cameraController);
    CommonFragmentMembersInjector.injectCameraModePresets(instance, cameraModePresets);
    CommonFragmentMembersInjector.injectPointSelectionManager(instance, pointSelectionManager);
    CommonFragmentMembersInjector.injectFragmentNavigator(instance, fragmentNavigator);
    CommonFragmentMembersInjector.injectStartupController(instance, startupController);
    CommonFragmentMembersInjector.injectConnectivityMonitor(instance, connectivityMonitor);
    CommonFragmentMembersInjector.injectFavoritesService(instance, favoritesService);
    CommonFragmentMembersInjector.injectRecentsRepository(instance, recentsRepository);
    CommonFragmentMembersInjector.injectAccountManager(instance, accountManager);
    CommonFragmentMembersInjector.injectInstallationManager(instance, installationManager);
    CommonFragmentMembersInjector.injectSearchService(instance, searchService);
    CommonFragmentMembersInjector.injectContactsSearchProvider(instance, contactsSearchProvider);
    CommonFragmentMembersInjector.injectStartupFlowController(instance, startupFlowController);
    CommonFragmentMembersInjector.injectRouteController(instance, routeController);
    CommonFragmentMembersInjector.injectDrawerView(instance, drawerView);
    CommonFragmentMembersInjector.injectSpeechSynthesizer(instance, speechSynthesizer);
    CommonFragmentMembersInjector.injectVoiceCatalog(instance, voiceCatalog);
    CommonFragmentMembersInjector.injectNavigationObserver(instance, navigationObserver);
    CommonFragmentMembersInjector.injectTrafficLayerController(instance, trafficLayerController);
    // This step and the final settingsStore assignment both draw on the licensingController
    // Provider. Changing how it is bound affects both fields.
    CommonFragmentMembersInjector.injectLicensingController(instance, licensingController);
    CommonFragmentMembersInjector.injectLocationController(instance, locationController);
    CommonFragmentMembersInjector.injectLocationStatusProvider(instance, locationStatusProvider);
    CommonFragmentMembersInjector.injectGpsEnabledListener(instance, gpsEnabledListener);
    CommonFragmentMembersInjector.injectAdvertisementService(instance, advertisementService);
    CommonFragmentMembersInjector.injectGpsState(instance, gpsState);
    CommonFragmentMembersInjector.injectNotificationManager(instance, notificationManager);
    CommonFragmentMembersInjector.injectProductStore(instance, productStore);
    CommonFragmentMembersInjector.injectEniroSearchService(instance, eniroSearchService);
    CommonFragmentMembersInjector.injectSearchResultMarker(instance, searchResultMarker);
    CommonFragmentMembersInjector.injectSearchSource(instance, searchSource);
    CommonFragmentMembersInjector.injectNavigationService(instance, navigationService);
    CommonFragmentMembersInjector.injectShareService(instance, shareService);
    CommonFragmentMembersInjector.injectAppEnvironment(instance, appEnvironment);
    CommonFragmentMembersInjector.injectLifecycle(instance, lifecycle);
    CommonFragmentMembersInjector.injectAssetRepository(instance, assetRepository);
    CommonFragmentMembersInjector.injectImageLoader(instance, imageLoader);
    CommonFragmentMembersInjector.injectClientFactory(instance, clientFactory);
    CommonFragmentMembersInjector.injectDistanceFormatter(instance, distanceFormatter);
    CommonFragmentMembersInjector.injectUnitSystemSource(instance, unitSystemSource);
    CommonFragmentMembersInjector.injectApiService(instance, apiService);
    CommonFragmentMembersInjector.injectExtensionFilesManager(instance, extensionFilesManager);
    CommonFragmentMembersInjector.injectLicenseManager(instance, licenseManager);
    CommonFragmentMembersInjector.injectVibrator(instance, vibrator);
    CommonFragmentMembersInjector.injectIntentLauncher(instance, intentLauncher);
    CommonFragmentMembersInjector.injectAlertsService(instance, alertsService);
    CommonFragmentMembersInjector.injectFontService(instance, fontService);
    CommonFragmentMembersInjector.injectRendererController(instance, rendererController);
    CommonFragmentMembersInjector.injectLocationLog(instance, locationLog);
    CommonFragmentMembersInjector.injectDeviceIdSource(instance, deviceIdSource);
    CommonFragmentMembersInjector.injectLocaleProvider(instance, localeProvider);
    CommonFragmentMembersInjector.injectLocatorService(instance, locatorService);
    // Last helper call. Sixty steps run from resourceReader down to here, one of which, the
    // analyticsSink step, is a direct assignment, so fifty-nine helper calls are made in total.
    CommonFragmentMembersInjector.injectUpdateService(instance, updateService);
    // Resolves licensingController again and assigns the result to settingsStore, a field whose
    // type accepts a LicensingController. Because it runs after every helper step, a failure in
    // get() here leaves all the other fields already injected and only this one unset.
    instance.settingsStore = licensingController.get();
  }
}
