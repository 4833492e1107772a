/*
 * Fills a SettingsFragment2 with its dependencies from a fixed set of javax.inject Providers. The
 * constructor and create take 61 providers in one fixed order and only store them; nothing is
 * obtained from any provider until injectMembers runs. injectMembers first rejects a null target.
 * It then passes 59 providers to static CommonFragmentMembersInjector methods, assigns
 * analyticsSink directly, and sets settingsService last. Callers see the class only as a dagger
 * MembersInjector, whose one operation is injectMembers.
 */
package com.sysator.automotive.ui.settings;

import android.app.NotificationManager;
import android.os.Vibrator;

import com.sysator.common.contact.ContactsSearchProvider;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.intents.ShareService;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.search2.SearchSource;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.common.services.alerts.AlertsService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.apkupdate.ApkDownloadTask;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.eniro.EniroSearchService;
import com.sysator.common.services.extension_files.ExtensionFilesManager;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.listeners.LocationFetcher;
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationLog;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.routing.Lifecycle;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.search.SearchListener;
import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.common.services.text.UnitSystemSource;
import com.sysator.common.services.updates.UpdateService;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.place.SearchResultMarker;
import com.sysator.config.AppConfig;
import com.sysator.config.AppSettings;
import com.sysator.config.ResourceReader;
import com.sysator.preference.AppPreferences;
import com.sysator.ui.common.fragments.CommonFragmentMembersInjector;
import com.sysator.ui.common.fragments.DrawerView;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.image_loader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Final, stateless beyond its provider fields, which are set once in the constructor and never
 * changed. The same instance can therefore inject several SettingsFragment2 objects. Each call
 * asks the providers again, so whether those objects share a dependency depends on how each
 * provider is bound.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment2> {
  /**
   * Fields follow the constructor's parameter order exactly. Several field names do not match the
   * type they supply: this one supplies a ResourceReader. preferencesProvider supplies AppConfig,
   * cacheProvider supplies AppSettings and sessionProvider supplies AppPreferences. Read the
   * generic type, not the name, when tracing a dependency.
   */
  private final Provider<ResourceReader> settingsProvider;
  private final Provider<AppConfig> preferencesProvider;
  /**
   * Supplies AppSettings and is handed to injectAppSettings. SettingsFragment2 reads an
   * appSettings field for the volume, theme, units and voice rows and subscribes to its state in
   * onViewCreated.
   */
  private final Provider<AppSettings> cacheProvider;
  private final Provider<AppPreferences> sessionProvider;
  /**
   * Supplies an AnalyticsSink despite its name. It is one of the only two providers whose get is
   * called directly in injectMembers rather than passed to a helper.
   */
  private final Provider<AnalyticsSink> accountProvider;
  private final Provider<SearchListener> searchListenerProvider;
  private final Provider<LocationFetcher> locationFetcherProvider;
  private final Provider<SearchRepository> searchRepositoryProvider;
  private final Provider<CameraController> cameraControllerProvider;
  private final Provider<CameraModePresets> cameraModePresetsProvider;
  private final Provider<PointSelectionManager> pointSelectionManagerProvider;
  private final Provider<FragmentNavigator> fragmentNavigatorProvider;
  private final Provider<StartupController> startupControllerProvider;
  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
  private final Provider<FavoritesService> favoritesServiceProvider;
  private final Provider<RecentsRepository> recentsRepositoryProvider;
  private final Provider<AccountManager2> accountManagerProvider;
  private final Provider<InstallationManager> installationManagerProvider;
  private final Provider<SearchService> searchServiceProvider;
  private final Provider<ContactsSearchProvider> contactsSearchProvider;
  private final Provider<StartupFlowController> startupFlowControllerProvider;
  private final Provider<RouteController> routeControllerProvider;
  private final Provider<DrawerView> drawerViewProvider;
  private final Provider<SpeechSynthesizer> speechSynthesizerProvider;
  /**
   * Supplies the VoiceCatalog that is passed to injectVoiceCatalog. SettingsFragment2 subscribes
   * to a voiceCatalog field in onViewCreated and reads its voices in getSelectedVoiceName, so that
   * field must be set by then.
   */
  private final Provider<VoiceCatalog> voiceCatalogProvider;
  private final Provider<NavigationObserver> navigationObserverProvider;
  private final Provider<TrafficLayerController> trafficLayerControllerProvider;
  private final Provider<LicensingController> licensingControllerProvider;
  private final Provider<LocationController> locationControllerProvider;
  private final Provider<LocationStatusProvider> locationStatusProvider;
  private final Provider<GpsEnabledListener> gpsEnabledListenerProvider;
  private final Provider<AdvertisementService> advertisementServiceProvider;
  private final Provider<GpsState> gpsStateProvider;
  private final Provider<NotificationManager> notificationManagerProvider;
  private final Provider<ProductStore> productStoreProvider;
  private final Provider<EniroSearchService> eniroSearchServiceProvider;
  private final Provider<SearchResultMarker> searchResultMarkerProvider;
  private final Provider<SearchSource> searchSourceProvider;
  private final Provider<NavigationService> navigationServiceProvider;
  private final Provider<ShareService> shareServiceProvider;
  private final Provider<AppEnvironment> appEnvironmentProvider;
  private final Provider<Lifecycle> lifecycleProvider;
  private final Provider<AssetRepository> assetRepositoryProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<ClientFactory> clientFactoryProvider;
  private final Provider<DistanceFormatter> distanceFormatterProvider;
  private final Provider<UnitSystemSource> unitSystemSourceProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<ExtensionFilesManager> extensionFilesManagerProvider;
  private final Provider<LicenseManager> licenseManagerProvider;
  private final Provider<Vibrator> vibratorProvider;
  private final Provider<IntentLauncher> intentLauncherProvider;
  private final Provider<AlertsService> alertsServiceProvider;
  private final Provider<FontService> fontServiceProvider;
  private final Provider<RendererController> rendererControllerProvider;
  private final Provider<LocationLog> locationLogProvider;
  private final Provider<DeviceIdSource> deviceIdSourceProvider;
  private final Provider<LocaleProvider> localeProvider;
  private final Provider<LocatorService> locatorServiceProvider;
  private final Provider<UpdateService> updateServiceProvider;
  /**
   * Supplies the ApkDownloadTask for the one field SettingsFragment2 declares itself. Like every
   * other provider it is last-in-order consistently: it is the final constructor parameter, the
   * final create parameter and the final assignment in injectMembers.
   */
  private final Provider<ApkDownloadTask> settingsServiceProvider;

  /**
   * Only stores the providers and never calls get, so constructing the injector creates no
   * dependency objects. All resolution is deferred to injectMembers.
   */
  public SettingsFragment_MembersInjector(Provider<ResourceReader> settingsProvider, Provider<AppConfig> preferencesProvider, Provider<AppSettings> cacheProvider, Provider<AppPreferences> sessionProvider, Provider<AnalyticsSink> accountProvider, Provider<SearchListener> searchListenerProvider, Provider<LocationFetcher> locationFetcherProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<CameraController> cameraControllerProvider, Provider<CameraModePresets> cameraModePresetsProvider, Provider<PointSelectionManager> pointSelectionManagerProvider, Provider<FragmentNavigator> fragmentNavigatorProvider, Provider<StartupController> startupControllerProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<FavoritesService> favoritesServiceProvider, Provider<RecentsRepository> recentsRepositoryProvider, Provider<AccountManager2> accountManagerProvider, Provider<InstallationManager> installationManagerProvider, Provider<SearchService> searchServiceProvider, Provider<ContactsSearchProvider> contactsSearchProvider, Provider<StartupFlowController> startupFlowControllerProvider, Provider<RouteController> routeControllerProvider, Provider<DrawerView> drawerViewProvider, Provider<SpeechSynthesizer> speechSynthesizerProvider, Provider<VoiceCatalog> voiceCatalogProvider, Provider<NavigationObserver> navigationObserverProvider, Provider<TrafficLayerController> trafficLayerControllerProvider, Provider<LicensingController> licensingControllerProvider, Provider<LocationController> locationControllerProvider, Provider<LocationStatusProvider> locationStatusProvider, Provider<GpsEnabledListener> gpsEnabledListenerProvider, Provider<AdvertisementService> advertisementServiceProvider, Provider<GpsState> gpsStateProvider, Provider<NotificationManager> notificationManagerProvider, Provider<ProductStore> productStoreProvider, Provider<EniroSearchService> eniroSearchServiceProvider, Provider<SearchResultMarker> searchResultMarkerProvider, Provider<SearchSource> searchSourceProvider, Provider<NavigationService> navigationServiceProvider, Provider<ShareService> shareServiceProvider, Provider<AppEnvironment> appEnvironmentProvider, Provider<Lifecycle> lifecycleProvider, Provider<AssetRepository> assetRepositoryProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ClientFactory> clientFactoryProvider, Provider<DistanceFormatter> distanceFormatterProvider, Provider<UnitSystemSource> unitSystemSourceProvider, Provider<ApiService> apiServiceProvider, Provider<ExtensionFilesManager> extensionFilesManagerProvider, Provider<LicenseManager> licenseManagerProvider, Provider<Vibrator> vibratorProvider, Provider<IntentLauncher> intentLauncherProvider, Provider<AlertsService> alertsServiceProvider, Provider<FontService> fontServiceProvider, Provider<RendererController> rendererControllerProvider, Provider<LocationLog> locationLogProvider, Provider<DeviceIdSource> deviceIdSourceProvider, Provider<LocaleProvider> localeProvider, Provider<LocatorService> locatorServiceProvider, Provider<UpdateService> updateServiceProvider, Provider<ApkDownloadTask> settingsServiceProvider) {  
      // These assert statements only run when Java assertions are enabled. When they are disabled,
      // a null provider is stored without complaint and the failure moves to injectMembers.
      assert settingsProvider != null;
      this.settingsProvider = settingsProvider;
      assert preferencesProvider != null;
      this.preferencesProvider = preferencesProvider;
      assert cacheProvider != null;
      this.cacheProvider = cacheProvider;
      assert sessionProvider != null;
      this.sessionProvider = sessionProvider;
      // If accountProvider were null with assertions off, injectMembers would throw
      // NullPointerException at the direct get call. That would happen after the four helper calls
      // before it had already run.
      assert accountProvider != null;
      this.accountProvider = accountProvider;
      assert searchListenerProvider != null;
      this.searchListenerProvider = searchListenerProvider;
      assert locationFetcherProvider != null;
      this.locationFetcherProvider = locationFetcherProvider;
      assert searchRepositoryProvider != null;
      this.searchRepositoryProvider = searchRepositoryProvider;
      assert cameraControllerProvider != null;
      this.cameraControllerProvider = cameraControllerProvider;
      assert cameraModePresetsProvider != null;
      this.cameraModePresetsProvider = cameraModePresetsProvider;
      assert pointSelectionManagerProvider != null;
      this.pointSelectionManagerProvider = pointSelectionManagerProvider;
      assert fragmentNavigatorProvider != null;
      this.fragmentNavigatorProvider = fragmentNavigatorProvider;
      assert startupControllerProvider != null;
      this.startupControllerProvider = startupControllerProvider;
      assert connectivityMonitorProvider != null;
      this.connectivityMonitorProvider = connectivityMonitorProvider;
      assert favoritesServiceProvider != null;
      this.favoritesServiceProvider = favoritesServiceProvider;
      assert recentsRepositoryProvider != null;
      this.recentsRepositoryProvider = recentsRepositoryProvider;
      assert accountManagerProvider != null;
      this.accountManagerProvider = accountManagerProvider;
      assert installationManagerProvider != null;
      this.installationManagerProvider = installationManagerProvider;
      assert searchServiceProvider != null;
      this.searchServiceProvider = searchServiceProvider;
      assert contactsSearchProvider != null;
      this.contactsSearchProvider = contactsSearchProvider;
      assert startupFlowControllerProvider != null;
      this.startupFlowControllerProvider = startupFlowControllerProvider;
      assert routeControllerProvider != null;
      this.routeControllerProvider = routeControllerProvider;
      assert drawerViewProvider != null;
      this.drawerViewProvider = drawerViewProvider;
      assert speechSynthesizerProvider != null;
      this.speechSynthesizerProvider = speechSynthesizerProvider;
      // Provider arguments are checked and stored one by one in parameter order. A failing assert
      // leaves the object partly built, but the constructor then throws, so no partly filled
      // injector is returned.
      assert voiceCatalogProvider != null;
      this.voiceCatalogProvider = voiceCatalogProvider;
      assert navigationObserverProvider != null;
      this.navigationObserverProvider = navigationObserverProvider;
      assert trafficLayerControllerProvider != null;
      this.trafficLayerControllerProvider = trafficLayerControllerProvider;
      assert licensingControllerProvider != null;
      this.licensingControllerProvider = licensingControllerProvider;
      assert locationControllerProvider != null;
      this.locationControllerProvider = locationControllerProvider;
      assert locationStatusProvider != null;
      this.locationStatusProvider = locationStatusProvider;
      assert gpsEnabledListenerProvider != null;
      this.gpsEnabledListenerProvider = gpsEnabledListenerProvider;
      assert advertisementServiceProvider != null;
      this.advertisementServiceProvider = advertisementServiceProvider;
      assert gpsStateProvider != null;
      this.gpsStateProvider = gpsStateProvider;
      assert notificationManagerProvider != null;
      this.notificationManagerProvider = notificationManagerProvider;
      assert productStoreProvider != null;
      this.productStoreProvider = productStoreProvider;
      assert eniroSearchServiceProvider != null;
      this.eniroSearchServiceProvider = eniroSearchServiceProvider;
      assert searchResultMarkerProvider != null;
      this.searchResultMarkerProvider = searchResultMarkerProvider;
      assert searchSourceProvider != null;
      this.searchSourceProvider = searchSourceProvider;
      assert navigationServiceProvider != null;
      this.navigationServiceProvider = navigationServiceProvider;
      assert shareServiceProvider != null;
      this.shareServiceProvider = shareServiceProvider;
      assert appEnvironmentProvider != null;
      this.appEnvironmentProvider = appEnvironmentProvider;
      assert lifecycleProvider != null;
      this.lifecycleProvider = lifecycleProvider;
      assert assetRepositoryProvider != null;
      this.assetRepositoryProvider = assetRepositoryProvider;
      assert imageLoaderProvider != null;
      this.imageLoaderProvider = imageLoaderProvider;
      assert clientFactoryProvider != null;
      this.clientFactoryProvider = clientFactoryProvider;
      assert distanceFormatterProvider != null;
      this.distanceFormatterProvider = distanceFormatterProvider;
      assert unitSystemSourceProvider != null;
      this.unitSystemSourceProvider = unitSystemSourceProvider;
      assert apiServiceProvider != null;
      this.apiServiceProvider = apiServiceProvider;
      assert extensionFilesManagerProvider != null;
      this.extensionFilesManagerProvider = extensionFilesManagerProvider;
      assert licenseManagerProvider != null;
      this.licenseManagerProvider = licenseManagerProvider;
      assert vibratorProvider != null;
      this.vibratorProvider = vibratorProvider;
      assert intentLauncherProvider != null;
      this.intentLauncherProvider = intentLauncherProvider;
      assert alertsServiceProvider != null;
      this.alertsServiceProvider = alertsServiceProvider;
      assert fontServiceProvider != null;
      this.fontServiceProvider = fontServiceProvider;
      assert rendererControllerProvider != null;
      this.rendererControllerProvider = rendererControllerProvider;
      assert locationLogProvider != null;
      this.locationLogProvider = locationLogProvider;
      assert deviceIdSourceProvider != null;
      this.deviceIdSourceProvider = deviceIdSourceProvider;
      assert localeProvider != null;
      this.localeProvider = localeProvider;
      assert locatorServiceProvider != null;
      this.locatorServiceProvider = locatorServiceProvider;
      assert updateServiceProvider != null;
      this.updateServiceProvider = updateServiceProvider;
      // Same rule for the last provider. With assertions off, a null here surfaces as
      // NullPointerException on the final line of injectMembers, after all other fields have been
      // set.
      assert settingsServiceProvider != null;
      this.settingsServiceProvider = settingsServiceProvider;
  }

  /**
   * Sets fields in a fixed order: the helper-injected fields first, analyticsSink fifth, and
   * settingsService at the very end. A failure in any provider's get stops the sequence, leaving
   * the earlier fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(SettingsFragment2 instance) {
    // Fails with a clear message before any provider is touched, so a null target never gets as
    // far as a helper or a direct field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider itself, not a resolved value. When, or whether, get is
    // called for these dependencies is decided inside CommonFragmentMembersInjector.
    CommonFragmentMembersInjector.injectResourceReader(instance, settingsProvider);
    CommonFragmentMembersInjector.injectAppConfig(instance, preferencesProvider);
    // Hands over the AppSettings provider. The fragment's settings observation in onViewCreated
    // depends on this field being filled here, before the view is created.
    CommonFragmentMembersInjector.injectAppSettings(instance, cacheProvider);
    CommonFragmentMembersInjector.injectAppPreferences(instance, sessionProvider);
    // Unlike the neighboring lines, this resolves the provider here and writes the field directly.
    // analyticsSink must therefore stay accessible from this package, or this line no longer
    // compiles.
    instance.analyticsSink = accountProvider.get();
    CommonFragmentMembersInjector.injectSearchListener(instance, searchListenerProvider);
    CommonFragmentMembersInjector.injectLocationFetcher(instance, locationFetcherProvider);
    CommonFragmentMembersInjector.injectSearchRepository(instance, searchRepositoryProvider);
    CommonFragmentMembersInjector.injectCameraController(instance, cameraControllerProvider);
    CommonFragmentMembersInjector.injectCameraModePresets(instance, cameraModePresetsProvider);
    CommonFragmentMembersInjector.injectPointSelectionManager(instance, pointSelectionManagerProvider);
    CommonFragmentMembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider);
    CommonFragmentMembersInjector.injectStartupController(instance, startupControllerProvider);
    CommonFragmentMembersInjector.injectConnectivityMonitor(instance, connectivityMonitorProvider);
    CommonFragmentMembersInjector.injectFavoritesService(instance, favoritesServiceProvider);
    CommonFragmentMembersInjector.injectRecentsRepository(instance, recentsRepositoryProvider);
    CommonFragmentMembersInjector.injectAccountManager(instance, accountManagerProvider);
    CommonFragmentMembersInjector.injectInstallationManager(instance, installationManagerProvider);
    CommonFragmentMembersInjector.injectSearchService(instance, searchServiceProvider);
    CommonFragmentMembersInjector.injectContactsSearchProvider(instance, contactsSearchProvider);
    CommonFragmentMembersInjector.injectStartupFlowController(instance, startupFlowControllerProvider);
    CommonFragmentMembersInjector.injectRouteController(instance, routeControllerProvider);
    CommonFragmentMembersInjector.injectDrawerView(instance, drawerViewProvider);
    CommonFragmentMembersInjector.injectSpeechSynthesizer(instance, speechSynthesizerProvider);
    // Passes the VoiceCatalog provider through the shared helper like the other dependencies. The
    // catalog's reload and state emissions drive every rebuild of the settings list.
    CommonFragmentMembersInjector.injectVoiceCatalog(instance, voiceCatalogProvider);
    CommonFragmentMembersInjector.injectNavigationObserver(instance, navigationObserverProvider);
    CommonFragmentMembersInjector.injectTrafficLayerController(instance, trafficLayerControllerProvider);
    CommonFragmentMembersInjector.injectLicensingController(instance, licensingControllerProvider);
    CommonFragmentMembersInjector.injectLocationController(instance, locationControllerProvider);
    CommonFragmentMembersInjector.injectLocationStatusProvider(instance, locationStatusProvider);
    CommonFragmentMembersInjector.injectGpsEnabledListener(instance, gpsEnabledListenerProvider);
    CommonFragmentMembersInjector.injectAdvertisementService(instance, advertisementServiceProvider);
    CommonFragmentMembersInjector.injectGpsState(instance, gpsStateProvider);
    CommonFragmentMembersInjector.injectNotificationManager(instance, notificationManagerProvider);
    CommonFragmentMembersInjector.injectProductStore(instance, productStoreProvider);
    CommonFragmentMembersInjector.injectEniroSearchService(instance, eniroSearchServiceProvider);
    CommonFragmentMembersInjector.injectSearchResultMarker(instance, searchResultMarkerProvider);
    CommonFragmentMembersInjector.injectSearchSource(instance, searchSourceProvider);
    CommonFragmentMembersInjector.injectNavigationService(instance, navigationServiceProvider);
    CommonFragmentMembersInjector.injectShareService(instance, shareServiceProvider);
    CommonFragmentMembersInjector.injectAppEnvironment(instance, appEnvironmentProvider);
    CommonFragmentMembersInjector.injectLifecycle(instance, lifecycleProvider);
    CommonFragmentMembersInjector.injectAssetRepository(instance, assetRepositoryProvider);
    CommonFragmentMembersInjector.injectImageLoader(instance, imageLoaderProvider);
    CommonFragmentMembersInjector.injectClientFactory(instance, clientFactoryProvider);
    CommonFragmentMembersInjector.injectDistanceFormatter(instance, distanceFormatterProvider);
    CommonFragmentMembersInjector.injectUnitSystemSource(instance, unitSystemSourceProvider);
    CommonFragmentMembersInjector.injectApiService(instance, apiServiceProvider);
    CommonFragmentMembersInjector.injectExtensionFilesManager(instance, extensionFilesManagerProvider);
    CommonFragmentMembersInjector.injectLicenseManager(instance, licenseManagerProvider);
    CommonFragmentMembersInjector.injectVibrator(instance, vibratorProvider);
    CommonFragmentMembersInjector.injectIntentLauncher(instance, intentLauncherProvider);
    CommonFragmentMembersInjector.injectAlertsService(instance, alertsServiceProvider);
    CommonFragmentMembersInjector.injectFontService(instance, fontServiceProvider);
    CommonFragmentMembersInjector.injectRendererController(instance, rendererControllerProvider);
    CommonFragmentMembersInjector.injectLocationLog(instance, locationLogProvider);
    CommonFragmentMembersInjector.injectDeviceIdSource(instance, deviceIdSourceProvider);
    CommonFragmentMembersInjector.injectLocaleProvider(instance, localeProvider);
    CommonFragmentMembersInjector.injectLocatorService(instance, locatorServiceProvider);
    // This is the last of the 59 helper calls. Only the subclass's own field remains after it.
    CommonFragmentMembersInjector.injectUpdateService(instance, updateServiceProvider);
    // settingsService is the one field declared in SettingsFragment2 itself. It must be set before
    // rebuildItems runs, because rebuildItems calls isRunning on it.
    instance.settingsService = settingsServiceProvider.get();
  }

  /**
   * Static factory with the same 61 parameters in the same order as the constructor. It returns
   * the interface type, so callers depend only on injectMembers and not on this class's fields.
   */
  public static MembersInjector<SettingsFragment2> create(Provider<ResourceReader> settingsProvider, Provider<AppConfig> preferencesProvider, Provider<AppSettings> cacheProvider, Provider<AppPreferences> sessionProvider, Provider<AnalyticsSink> accountProvider, Provider<SearchListener> searchListenerProvider, Provider<LocationFetcher> locationFetcherProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<CameraController> cameraControllerProvider, Provider<CameraModePresets> cameraModePresetsProvider, Provider<PointSelectionManager> pointSelectionManagerProvider, Provider<FragmentNavigator> fragmentNavigatorProvider, Provider<StartupController> startupControllerProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<FavoritesService> favoritesServiceProvider, Provider<RecentsRepository> recentsRepositoryProvider, Provider<AccountManager2> accountManagerProvider, Provider<InstallationManager> installationManagerProvider, Provider<SearchService> searchServiceProvider, Provider<ContactsSearchProvider> contactsSearchProvider, Provider<StartupFlowController> startupFlowControllerProvider, Provider<RouteController> routeControllerProvider, Provider<DrawerView> drawerViewProvider, Provider<SpeechSynthesizer> speechSynthesizerProvider, Provider<VoiceCatalog> voiceCatalogProvider, Provider<NavigationObserver> navigationObserverProvider, Provider<TrafficLayerController> trafficLayerControllerProvider, Provider<LicensingController> licensingControllerProvider, Provider<LocationController> locationControllerProvider, Provider<LocationStatusProvider> locationStatusProvider, Provider<GpsEnabledListener> gpsEnabledListenerProvider, Provider<AdvertisementService> advertisementServiceProvider, Provider<GpsState> gpsStateProvider, Provider<NotificationManager> notificationManagerProvider, Provider<ProductStore> productStoreProvider, Provider<EniroSearchService> eniroSearchServiceProvider, Provider<SearchResultMarker> searchResultMarkerProvider, Provider<SearchSource> searchSourceProvider, Provider<NavigationService> navigationServiceProvider, Provider<ShareService> shareServiceProvider, Provider<AppEnvironment> appEnvironmentProvider, Provider<Lifecycle> lifecycleProvider, Provider<AssetRepository> assetRepositoryProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ClientFactory> clientFactoryProvider, Provider<DistanceFormatter> distanceFormatterProvider, Provider<UnitSystemSource> unitSystemSourceProvider, Provider<ApiService> apiServiceProvider, Provider<ExtensionFilesManager> extensionFilesManagerProvider, Provider<LicenseManager> licenseManagerProvider, Provider<Vibrator> vibratorProvider, Provider<IntentLauncher> intentLauncherProvider, Provider<AlertsService> alertsServiceProvider, Provider<FontService> fontServiceProvider, Provider<RendererController> rendererControllerProvider, Provider<LocationLog> locationLogProvider, Provider<DeviceIdSource> deviceIdSourceProvider, Provider<LocaleProvider> localeProvider, Provider<LocatorService> locatorServiceProvider, Provider<UpdateService> updateServiceProvider, Provider<ApkDownloadTask> settingsServiceProvider) {  
      // Arguments are passed through unchanged and in constructor order. Because the provider
      // parameters have different generic types, swapping two of different types fails to compile
      // instead of silently miswiring a dependency.
      return new SettingsFragment_MembersInjector(settingsProvider, preferencesProvider, cacheProvider, sessionProvider, accountProvider, searchListenerProvider, locationFetcherProvider, searchRepositoryProvider, cameraControllerProvider, cameraModePresetsProvider, pointSelectionManagerProvider, fragmentNavigatorProvider, startupControllerProvider, connectivityMonitorProvider, favoritesServiceProvider, recentsRepositoryProvider, accountManagerProvider, installationManagerProvider, searchServiceProvider, contactsSearchProvider, startupFlowControllerProvider, routeControllerProvider, drawerViewProvider, speechSynthesizerProvider, voiceCatalogProvider, navigationObserverProvider, trafficLayerControllerProvider, licensingControllerProvider, locationControllerProvider, locationStatusProvider, gpsEnabledListenerProvider, advertisementServiceProvider, gpsStateProvider, notificationManagerProvider, productStoreProvider, eniroSearchServiceProvider, searchResultMarkerProvider, searchSourceProvider, navigationServiceProvider, shareServiceProvider, appEnvironmentProvider, lifecycleProvider, assetRepositoryProvider, imageLoaderProvider, clientFactoryProvider, distanceFormatterProvider, unitSystemSourceProvider, apiServiceProvider, extensionFilesManagerProvider, licenseManagerProvider, vibratorProvider, intentLauncherProvider, alertsServiceProvider, fontServiceProvider, rendererControllerProvider, locationLogProvider, deviceIdSourceProvider, localeProvider, locatorServiceProvider, updateServiceProvider, settingsServiceProvider);
  }

}
