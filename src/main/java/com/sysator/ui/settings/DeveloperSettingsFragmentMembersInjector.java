/*
 * Fills the dependency fields of an already-built DeveloperSettingsFragment, following Dagger's
 * MembersInjector contract. The static create method and the constructor take 61 javax.inject
 * providers, one per dependency, and keep them in final fields without resolving any of them. Each
 * injectMembers call walks the providers in constructor order. It hands 59 of them, still
 * unresolved, to static helpers on CommonFragmentMembersInjector, and resolves the other two on
 * the spot with get, writing the results straight into fields of the fragment. One injector can
 * therefore serve any number of fragments, and each call sees whatever its providers return at
 * that moment.
 */
package com.sysator.ui.settings;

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
import com.sysator.common.services.alerts.AlertsService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.client.ClientFactory;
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
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.eniro.EniroSearchService;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.extension_files.ExtensionFilesManager;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.listeners.LocationFetcher;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationLog;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.place.SearchResultMarker;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.remoteconfig.RemoteConfigApi;
import com.sysator.common.services.search2.SearchSource;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.common.services.text.UnitSystemSource;
import com.sysator.common.services.updates.UpdateService;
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
 * Bound to the single target type DeveloperSettingsFragment. Every field is final, set once in the
 * constructor and only read after that.
 */
public final class DeveloperSettingsFragmentMembersInjector implements MembersInjector<DeveloperSettingsFragment> {
  /**
   * Supplies the ResourceReader, passed unresolved to injectResourceReader on every injection.
   */
  private final Provider<ResourceReader> settingsStoreProvider;

  /**
   * Supplies the AppConfig, passed unresolved to injectAppConfig.
   */
  private final Provider<AppConfig> accountManagerProvider;

  /**
   * Supplies the AppSettings, passed unresolved to injectAppSettings.
   */
  private final Provider<AppSettings> sessionManagerProvider;

  /**
   * Supplies the AppPreferences, passed unresolved to injectAppPreferences.
   */
  private final Provider<AppPreferences> networkMonitorProvider;

  /**
   * Supplies the AnalyticsSink. It is one of two providers this class resolves itself, assigning
   * the result to the fragment's analyticsSink field.
   */
  private final Provider<AnalyticsSink> fragmentHelperProvider;

  /**
   * Supplies the SearchListener, passed unresolved to injectSearchListener.
   */
  private final Provider<SearchListener> locationServiceProvider;

  /**
   * Supplies the LocationFetcher, passed unresolved to injectLocationFetcher.
   */
  private final Provider<LocationFetcher> mapServiceProvider;

  /**
   * Supplies the SearchRepository, passed unresolved to injectSearchRepository.
   */
  private final Provider<SearchRepository> routeServiceProvider;

  /**
   * Supplies the CameraController, passed unresolved to injectCameraController.
   */
  private final Provider<CameraController> searchServiceProvider;

  /**
   * Supplies the CameraModePresets, passed unresolved to injectCameraModePresets.
   */
  private final Provider<CameraModePresets> poiServiceProvider;

  /**
   * Supplies the PointSelectionManager, passed unresolved to injectPointSelectionManager.
   */
  private final Provider<PointSelectionManager> settingsServiceProvider;

  /**
   * Supplies the FragmentNavigator, passed unresolved to injectFragmentNavigator.
   */
  private final Provider<FragmentNavigator> fragmentFactoryProvider;

  /**
   * Supplies the StartupController, passed unresolved to injectStartupController.
   */
  private final Provider<StartupController> startupManagerProvider;

  /**
   * Supplies the ConnectivityMonitor, passed unresolved to injectConnectivityMonitor.
   */
  private final Provider<ConnectivityMonitor> appServiceProvider;

  /**
   * Supplies the FavoritesService, passed unresolved to injectFavoritesService.
   */
  private final Provider<FavoritesService> updateServiceProvider;

  /**
   * Supplies the RecentsRepository, passed unresolved to injectRecentsRepository.
   */
  private final Provider<RecentsRepository> billingServiceProvider;

  /**
   * Supplies the AccountManager2, passed to the helper named injectAccountManager.
   */
  private final Provider<AccountManager2> contactServiceProvider;

  /**
   * Supplies the InstallationManager, passed unresolved to injectInstallationManager.
   */
  private final Provider<InstallationManager> syncServiceProvider;

  /**
   * Supplies the SearchService from the discovery package, passed to injectSearchService.
   */
  private final Provider<SearchService> storageServiceProvider;

  /**
   * Supplies the ContactsSearchProvider, passed unresolved to injectContactsSearchProvider.
   */
  private final Provider<ContactsSearchProvider> eventBusProvider;

  /**
   * Supplies the StartupFlowController, passed unresolved to injectStartupFlowController.
   */
  private final Provider<StartupFlowController> startupFlowControllerProvider;

  /**
   * Supplies the RouteController, passed unresolved to injectRouteController.
   */
  private final Provider<RouteController> profileServiceProvider;

  /**
   * Supplies the DrawerView, passed unresolved to injectDrawerView.
   */
  private final Provider<DrawerView> baseFragmentHelperProvider;

  /**
   * Supplies the SpeechSynthesizer, passed unresolved to injectSpeechSynthesizer.
   */
  private final Provider<SpeechSynthesizer> adServiceProvider;

  /**
   * Supplies the VoiceCatalog, passed unresolved to injectVoiceCatalog.
   */
  private final Provider<VoiceCatalog> adTrackerProvider;

  /**
   * Supplies the NavigationObserver, passed unresolved to injectNavigationObserver.
   */
  private final Provider<NavigationObserver> routeCacheProvider;

  /**
   * Supplies the TrafficLayerController, passed unresolved to injectTrafficLayerController.
   */
  private final Provider<TrafficLayerController> trafficServiceProvider;

  /**
   * Supplies the LicensingController, passed unresolved to injectLicensingController.
   */
  private final Provider<LicensingController> trafficMonitorProvider;

  /**
   * Supplies the LocationController, passed unresolved to injectLocationController.
   */
  private final Provider<LocationController> mapLayerServiceProvider;

  /**
   * Supplies the LocationStatusProvider, passed unresolved to injectLocationStatusProvider.
   */
  private final Provider<LocationStatusProvider> tileServiceProvider;

  /**
   * Supplies the GpsEnabledListener, passed unresolved to injectGpsEnabledListener.
   */
  private final Provider<GpsEnabledListener> placeServiceProvider;

  /**
   * Supplies the AdvertisementService, passed unresolved to injectAdvertisementService.
   */
  private final Provider<AdvertisementService> advertisementServiceProvider;

  /**
   * Supplies the GpsState, passed unresolved to injectGpsState.
   */
  private final Provider<GpsState> messageServiceProvider;

  /**
   * Supplies the Android platform NotificationManager, passed unresolved to
   * injectNotificationManager.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * Supplies the ProductStore, passed unresolved to injectProductStore.
   */
  private final Provider<ProductStore> pushServiceProvider;

  /**
   * Supplies the service passed unresolved to injectEniroSearchService.
   */
  private final Provider<EniroSearchService> eniroServiceProvider;

  /**
   * Supplies the SearchResultMarker, passed unresolved to injectSearchResultMarker.
   */
  private final Provider<SearchResultMarker> voiceServiceProvider;

  /**
   * Supplies the SearchSource, passed unresolved to injectSearchSource.
   */
  private final Provider<SearchSource> dataServiceProvider;

  /**
   * Supplies the NavigationService from the intents package, passed to injectNavigationService.
   */
  private final Provider<NavigationService> preferenceStoreProvider;

  /**
   * Supplies the ShareService, passed unresolved to injectShareService.
   */
  private final Provider<ShareService> configStoreProvider;

  /**
   * Supplies the AppEnvironment, passed unresolved to injectAppEnvironment.
   */
  private final Provider<AppEnvironment> permissionServiceProvider;

  /**
   * Supplies the routing-package Lifecycle, passed unresolved to injectLifecycle.
   */
  private final Provider<Lifecycle> gpsServiceProvider;

  /**
   * Supplies the AssetRepository, passed unresolved to injectAssetRepository.
   */
  private final Provider<AssetRepository> assetRepositoryProvider;

  /**
   * Supplies the ImageLoader, passed unresolved to injectImageLoader.
   */
  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Supplies the ClientFactory, passed unresolved to injectClientFactory.
   */
  private final Provider<ClientFactory> offlineMapServiceProvider;

  /**
   * Supplies the DistanceFormatter, passed unresolved to injectDistanceFormatter.
   */
  private final Provider<DistanceFormatter> downloadServiceProvider;

  /**
   * Supplies the UnitSystemSource, passed unresolved to injectUnitSystemSource.
   */
  private final Provider<UnitSystemSource> downloadManagerProvider;

  /**
   * Supplies the ApiService, passed unresolved to injectApiService.
   */
  private final Provider<ApiService> extensionServiceProvider;

  /**
   * Supplies the ExtensionFilesManager, passed unresolved to injectExtensionFilesManager.
   */
  private final Provider<ExtensionFilesManager> extensionFileServiceProvider;

  /**
   * Supplies the LicenseManager from the licensing2 package, a different type from the
   * LicensingController above.
   */
  private final Provider<LicenseManager> analyticsServiceProvider;

  /**
   * Supplies the Android platform Vibrator, passed unresolved to injectVibrator.
   */
  private final Provider<Vibrator> vibratorProvider;

  /**
   * Supplies the IntentLauncher, passed unresolved to injectIntentLauncher.
   */
  private final Provider<IntentLauncher> localeStoreProvider;

  /**
   * Supplies the AlertsService, passed unresolved to injectAlertsService.
   */
  private final Provider<AlertsService> aboutServiceProvider;

  /**
   * Supplies the FontService, passed unresolved to injectFontService.
   */
  private final Provider<FontService> appStateServiceProvider;

  /**
   * Supplies the RendererController, passed unresolved to injectRendererController.
   */
  private final Provider<RendererController> flowServiceProvider;

  /**
   * Supplies the LocationLog, passed unresolved to injectLocationLog.
   */
  private final Provider<LocationLog> memberServiceProvider;

  /**
   * Supplies the DeviceIdSource, passed unresolved to injectDeviceIdSource.
   */
  private final Provider<DeviceIdSource> passwordServiceProvider;

  /**
   * Supplies the LocaleProvider, passed unresolved to injectLocaleProvider.
   */
  private final Provider<LocaleProvider> keyServiceProvider;

  /**
   * Supplies the LocatorService, passed unresolved to injectLocatorService.
   */
  private final Provider<LocatorService> versionServiceProvider;

  /**
   * Supplies the UpdateService, passed unresolved to injectUpdateService.
   */
  private final Provider<UpdateService> updatesServiceProvider;

  /**
   * Supplies the RemoteConfigApi. It is the second provider resolved directly here, and its result
   * is assigned to the fragment's remoteConfigSource field.
   */
  private final Provider<RemoteConfigApi> adSettingsServiceProvider;

  /**
   * Only stores the providers and never calls get on them, so building the injector creates no
   * dependency objects; those are produced only when injectMembers runs.
   */
  public DeveloperSettingsFragmentMembersInjector(
      Provider<ResourceReader> settingsStoreProvider,
      Provider<AppConfig> accountManagerProvider,
      Provider<AppSettings> sessionManagerProvider,
      Provider<AppPreferences> networkMonitorProvider,
      Provider<AnalyticsSink> fragmentHelperProvider,
      Provider<SearchListener> locationServiceProvider,
      Provider<LocationFetcher> mapServiceProvider,
      Provider<SearchRepository> routeServiceProvider,
      Provider<CameraController> searchServiceProvider,
      Provider<CameraModePresets> poiServiceProvider,
      Provider<PointSelectionManager> settingsServiceProvider,
      Provider<FragmentNavigator> fragmentFactoryProvider,
      Provider<StartupController> startupManagerProvider,
      Provider<ConnectivityMonitor> appServiceProvider,
      Provider<FavoritesService> updateServiceProvider,
      Provider<RecentsRepository> billingServiceProvider,
      Provider<AccountManager2> contactServiceProvider,
      Provider<InstallationManager> syncServiceProvider,
      Provider<SearchService> storageServiceProvider,
      Provider<ContactsSearchProvider> eventBusProvider,
      Provider<StartupFlowController> startupFlowControllerProvider,
      Provider<RouteController> profileServiceProvider,
      Provider<DrawerView> baseFragmentHelperProvider,
      Provider<SpeechSynthesizer> adServiceProvider,
      Provider<VoiceCatalog> adTrackerProvider,
      Provider<NavigationObserver> routeCacheProvider,
      Provider<TrafficLayerController> trafficServiceProvider,
      Provider<LicensingController> trafficMonitorProvider,
      Provider<LocationController> mapLayerServiceProvider,
      Provider<LocationStatusProvider> tileServiceProvider,
      Provider<GpsEnabledListener> placeServiceProvider,
      Provider<AdvertisementService> advertisementServiceProvider,
      Provider<GpsState> messageServiceProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ProductStore> pushServiceProvider,
      Provider<EniroSearchService> eniroServiceProvider,
      Provider<SearchResultMarker> voiceServiceProvider,
      Provider<SearchSource> dataServiceProvider,
      Provider<NavigationService> preferenceStoreProvider,
      Provider<ShareService> configStoreProvider,
      Provider<AppEnvironment> permissionServiceProvider,
      Provider<Lifecycle> gpsServiceProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ClientFactory> offlineMapServiceProvider,
      Provider<DistanceFormatter> downloadServiceProvider,
      Provider<UnitSystemSource> downloadManagerProvider,
      Provider<ApiService> extensionServiceProvider,
      Provider<ExtensionFilesManager> extensionFileServiceProvider,
      Provider<LicenseManager> analyticsServiceProvider,
      Provider<Vibrator> vibratorProvider,
      Provider<IntentLauncher> localeStoreProvider,
      Provider<AlertsService> aboutServiceProvider,
      Provider<FontService> appStateServiceProvider,
      Provider<RendererController> flowServiceProvider,
      Provider<LocationLog> memberServiceProvider,
      Provider<DeviceIdSource> passwordServiceProvider,
      Provider<LocaleProvider> keyServiceProvider,
      Provider<LocatorService> versionServiceProvider,
      Provider<UpdateService> updatesServiceProvider,
      Provider<RemoteConfigApi> adSettingsServiceProvider) {
    // Java evaluates these checks only when assertions are enabled at runtime. With assertions
    // off, a null provider is stored as is and no error is raised in this constructor.
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert fragmentHelperProvider != null;
    this.fragmentHelperProvider = fragmentHelperProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert mapServiceProvider != null;
    this.mapServiceProvider = mapServiceProvider;
    assert routeServiceProvider != null;
    this.routeServiceProvider = routeServiceProvider;
    assert searchServiceProvider != null;
    this.searchServiceProvider = searchServiceProvider;
    assert poiServiceProvider != null;
    this.poiServiceProvider = poiServiceProvider;
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
    assert fragmentFactoryProvider != null;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    assert startupManagerProvider != null;
    this.startupManagerProvider = startupManagerProvider;
    assert appServiceProvider != null;
    this.appServiceProvider = appServiceProvider;
    assert updateServiceProvider != null;
    this.updateServiceProvider = updateServiceProvider;
    assert billingServiceProvider != null;
    this.billingServiceProvider = billingServiceProvider;
    assert contactServiceProvider != null;
    this.contactServiceProvider = contactServiceProvider;
    assert syncServiceProvider != null;
    this.syncServiceProvider = syncServiceProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert startupFlowControllerProvider != null;
    this.startupFlowControllerProvider = startupFlowControllerProvider;
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert baseFragmentHelperProvider != null;
    this.baseFragmentHelperProvider = baseFragmentHelperProvider;
    assert adServiceProvider != null;
    this.adServiceProvider = adServiceProvider;
    assert adTrackerProvider != null;
    this.adTrackerProvider = adTrackerProvider;
    assert routeCacheProvider != null;
    this.routeCacheProvider = routeCacheProvider;
    assert trafficServiceProvider != null;
    this.trafficServiceProvider = trafficServiceProvider;
    assert trafficMonitorProvider != null;
    this.trafficMonitorProvider = trafficMonitorProvider;
    assert mapLayerServiceProvider != null;
    this.mapLayerServiceProvider = mapLayerServiceProvider;
    assert tileServiceProvider != null;
    this.tileServiceProvider = tileServiceProvider;
    assert placeServiceProvider != null;
    this.placeServiceProvider = placeServiceProvider;
    assert advertisementServiceProvider != null;
    this.advertisementServiceProvider = advertisementServiceProvider;
    assert messageServiceProvider != null;
    this.messageServiceProvider = messageServiceProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert pushServiceProvider != null;
    this.pushServiceProvider = pushServiceProvider;
    assert eniroServiceProvider != null;
    this.eniroServiceProvider = eniroServiceProvider;
    assert voiceServiceProvider != null;
    this.voiceServiceProvider = voiceServiceProvider;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
    assert permissionServiceProvider != null;
    this.permissionServiceProvider = permissionServiceProvider;
    assert gpsServiceProvider != null;
    this.gpsServiceProvider = gpsServiceProvider;
    assert assetRepositoryProvider != null;
    this.assetRepositoryProvider = assetRepositoryProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert offlineMapServiceProvider != null;
    this.offlineMapServiceProvider = offlineMapServiceProvider;
    assert downloadServiceProvider != null;
    this.downloadServiceProvider = downloadServiceProvider;
    assert downloadManagerProvider != null;
    this.downloadManagerProvider = downloadManagerProvider;
    assert extensionServiceProvider != null;
    this.extensionServiceProvider = extensionServiceProvider;
    assert extensionFileServiceProvider != null;
    this.extensionFileServiceProvider = extensionFileServiceProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert vibratorProvider != null;
    this.vibratorProvider = vibratorProvider;
    assert localeStoreProvider != null;
    this.localeStoreProvider = localeStoreProvider;
    assert aboutServiceProvider != null;
    this.aboutServiceProvider = aboutServiceProvider;
    assert appStateServiceProvider != null;
    this.appStateServiceProvider = appStateServiceProvider;
    assert flowServiceProvider != null;
    this.flowServiceProvider = flowServiceProvider;
    assert memberServiceProvider != null;
    this.memberServiceProvider = memberServiceProvider;
    assert passwordServiceProvider != null;
    this.passwordServiceProvider = passwordServiceProvider;
    assert keyServiceProvider != null;
    this.keyServiceProvider = keyServiceProvider;
    assert versionServiceProvider != null;
    this.versionServiceProvider = versionServiceProvider;
    assert updatesServiceProvider != null;
    this.updatesServiceProvider = updatesServiceProvider;
    assert adSettingsServiceProvider != null;
    this.adSettingsServiceProvider = adSettingsServiceProvider;
  }

  /**
   * Static entry point that adds nothing beyond the constructor call. Each call returns a separate
   * injector holding the same provider references it was given.
   */
  public static MembersInjector<DeveloperSettingsFragment> create(
      Provider<ResourceReader> settingsStoreProvider,
      Provider<AppConfig> accountManagerProvider,
      Provider<AppSettings> sessionManagerProvider,
      Provider<AppPreferences> networkMonitorProvider,
      Provider<AnalyticsSink> fragmentHelperProvider,
      Provider<SearchListener> locationServiceProvider,
      Provider<LocationFetcher> mapServiceProvider,
      Provider<SearchRepository> routeServiceProvider,
      Provider<CameraController> searchServiceProvider,
      Provider<CameraModePresets> poiServiceProvider,
      Provider<PointSelectionManager> settingsServiceProvider,
      Provider<FragmentNavigator> fragmentFactoryProvider,
      Provider<StartupController> startupManagerProvider,
      Provider<ConnectivityMonitor> appServiceProvider,
      Provider<FavoritesService> updateServiceProvider,
      Provider<RecentsRepository> billingServiceProvider,
      Provider<AccountManager2> contactServiceProvider,
      Provider<InstallationManager> syncServiceProvider,
      Provider<SearchService> storageServiceProvider,
      Provider<ContactsSearchProvider> eventBusProvider,
      Provider<StartupFlowController> startupFlowControllerProvider,
      Provider<RouteController> profileServiceProvider,
      Provider<DrawerView> baseFragmentHelperProvider,
      Provider<SpeechSynthesizer> adServiceProvider,
      Provider<VoiceCatalog> adTrackerProvider,
      Provider<NavigationObserver> routeCacheProvider,
      Provider<TrafficLayerController> trafficServiceProvider,
      Provider<LicensingController> trafficMonitorProvider,
      Provider<LocationController> mapLayerServiceProvider,
      Provider<LocationStatusProvider> tileServiceProvider,
      Provider<GpsEnabledListener> placeServiceProvider,
      Provider<AdvertisementService> advertisementServiceProvider,
      Provider<GpsState> messageServiceProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ProductStore> pushServiceProvider,
      Provider<EniroSearchService> eniroServiceProvider,
      Provider<SearchResultMarker> voiceServiceProvider,
      Provider<SearchSource> dataServiceProvider,
      Provider<NavigationService> preferenceStoreProvider,
      Provider<ShareService> configStoreProvider,
      Provider<AppEnvironment> permissionServiceProvider,
      Provider<Lifecycle> gpsServiceProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ClientFactory> offlineMapServiceProvider,
      Provider<DistanceFormatter> downloadServiceProvider,
      Provider<UnitSystemSource> downloadManagerProvider,
      Provider<ApiService> extensionServiceProvider,
      Provider<ExtensionFilesManager> extensionFileServiceProvider,
      Provider<LicenseManager> analyticsServiceProvider,
      Provider<Vibrator> vibratorProvider,
      Provider<IntentLauncher> localeStoreProvider,
      Provider<AlertsService> aboutServiceProvider,
      Provider<FontService> appStateServiceProvider,
      Provider<RendererController> flowServiceProvider,
      Provider<LocationLog> memberServiceProvider,
      Provider<DeviceIdSource> passwordServiceProvider,
      Provider<LocaleProvider> keyServiceProvider,
      Provider<LocatorService> versionServiceProvider,
      Provider<UpdateService> updatesServiceProvider,
      Provider<RemoteConfigApi> adSettingsServiceProvider) {
    // Arguments are forwarded in declaration order. Every parameter is a Provider of a different
    // type, so swapping two of them fails to compile instead of wiring the wrong dependency.
    return new DeveloperSettingsFragmentMembersInjector(
        settingsStoreProvider,
        accountManagerProvider,
        sessionManagerProvider,
        networkMonitorProvider,
        fragmentHelperProvider,
        locationServiceProvider,
        mapServiceProvider,
        routeServiceProvider,
        searchServiceProvider,
        poiServiceProvider,
        settingsServiceProvider,
        fragmentFactoryProvider,
        startupManagerProvider,
        appServiceProvider,
        updateServiceProvider,
        billingServiceProvider,
        contactServiceProvider,
        syncServiceProvider,
        storageServiceProvider,
        eventBusProvider,
        startupFlowControllerProvider,
        profileServiceProvider,
        baseFragmentHelperProvider,
        adServiceProvider,
        adTrackerProvider,
        routeCacheProvider,
        trafficServiceProvider,
        trafficMonitorProvider,
        mapLayerServiceProvider,
        tileServiceProvider,
        placeServiceProvider,
        advertisementServiceProvider,
        messageServiceProvider,
        notificationManagerProvider,
        pushServiceProvider,
        eniroServiceProvider,
        voiceServiceProvider,
        dataServiceProvider,
        preferenceStoreProvider,
        configStoreProvider,
        permissionServiceProvider,
        gpsServiceProvider,
        assetRepositoryProvider,
        imageLoaderProvider,
        offlineMapServiceProvider,
        downloadServiceProvider,
        downloadManagerProvider,
        extensionServiceProvider,
        extensionFileServiceProvider,
        analyticsServiceProvider,
        vibratorProvider,
        localeStoreProvider,
        aboutServiceProvider,
        appStateServiceProvider,
        flowServiceProvider,
        memberServiceProvider,
        passwordServiceProvider,
        keyServiceProvider,
        versionServiceProvider,
        updatesServiceProvider,
        adSettingsServiceProvider);
  }

  /**
   * Works on a fragment that already exists. A second call on the same fragment runs the whole
   * sequence again, and the two direct assignments are overwritten with fresh get results.
   */
  @Override
  public void injectMembers(DeveloperSettingsFragment instance) {
    // The null target is rejected before any provider is touched, so this failure leaves nothing
    // resolved or assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider itself rather than a value, so
    // CommonFragmentMembersInjector decides when and how often get is called for these 59
    // dependencies. If a helper throws partway, the assignments made before it stay in place.
    CommonFragmentMembersInjector.injectResourceReader(instance, settingsStoreProvider);
    CommonFragmentMembersInjector.injectAppConfig(instance, accountManagerProvider);
    CommonFragmentMembersInjector.injectAppSettings(instance, sessionManagerProvider);
    CommonFragmentMembersInjector.injectAppPreferences(instance, networkMonitorProvider);
    // Resolved here with get instead of through a helper, which requires the fragment's
    // analyticsSink field to be accessible from this package. It sits between the AppPreferences
    // and SearchListener steps because it follows constructor order.
    instance.analyticsSink = fragmentHelperProvider.get();
    CommonFragmentMembersInjector.injectSearchListener(instance, locationServiceProvider);
    CommonFragmentMembersInjector.injectLocationFetcher(instance, mapServiceProvider);
    CommonFragmentMembersInjector.injectSearchRepository(instance, routeServiceProvider);
    CommonFragmentMembersInjector.injectCameraController(instance, searchServiceProvider);
    CommonFragmentMembersInjector.injectCameraModePresets(instance, poiServiceProvider);
    CommonFragmentMembersInjector.injectPointSelectionManager(instance, settingsServiceProvider);
    CommonFragmentMembersInjector.injectFragmentNavigator(instance, fragmentFactoryProvider);
    CommonFragmentMembersInjector.injectStartupController(instance, startupManagerProvider);
    CommonFragmentMembersInjector.injectConnectivityMonitor(instance, appServiceProvider);
    CommonFragmentMembersInjector.injectFavoritesService(instance, updateServiceProvider);
    CommonFragmentMembersInjector.injectRecentsRepository(instance, billingServiceProvider);
    // The helper's name has no trailing 2, but it takes the AccountManager2 provider from the
    // account services package, not an Android class.
    CommonFragmentMembersInjector.injectAccountManager(instance, contactServiceProvider);
    CommonFragmentMembersInjector.injectInstallationManager(instance, syncServiceProvider);
    CommonFragmentMembersInjector.injectSearchService(instance, storageServiceProvider);
    CommonFragmentMembersInjector.injectContactsSearchProvider(instance, eventBusProvider);
    CommonFragmentMembersInjector.injectStartupFlowController(instance, startupFlowControllerProvider);
    CommonFragmentMembersInjector.injectRouteController(instance, profileServiceProvider);
    CommonFragmentMembersInjector.injectDrawerView(instance, baseFragmentHelperProvider);
    CommonFragmentMembersInjector.injectSpeechSynthesizer(instance, adServiceProvider);
    CommonFragmentMembersInjector.injectVoiceCatalog(instance, adTrackerProvider);
    CommonFragmentMembersInjector.injectNavigationObserver(instance, routeCacheProvider);
    CommonFragmentMembersInjector.injectTrafficLayerController(instance, trafficServiceProvider);
    CommonFragmentMembersInjector.injectLicensingController(instance, trafficMonitorProvider);
    CommonFragmentMembersInjector.injectLocationController(instance, mapLayerServiceProvider);
    CommonFragmentMembersInjector.injectLocationStatusProvider(instance, tileServiceProvider);
    CommonFragmentMembersInjector.injectGpsEnabledListener(instance, placeServiceProvider);
    CommonFragmentMembersInjector.injectAdvertisementService(instance, advertisementServiceProvider);
    CommonFragmentMembersInjector.injectGpsState(instance, messageServiceProvider);
    // The NotificationManager is the Android platform class. It arrives through a provider like
    // any app service, and this class never looks it up itself.
    CommonFragmentMembersInjector.injectNotificationManager(instance, notificationManagerProvider);
    CommonFragmentMembersInjector.injectProductStore(instance, pushServiceProvider);
    CommonFragmentMembersInjector.injectEniroSearchService(instance, eniroServiceProvider);
    CommonFragmentMembersInjector.injectSearchResultMarker(instance, voiceServiceProvider);
    CommonFragmentMembersInjector.injectSearchSource(instance, dataServiceProvider);
    CommonFragmentMembersInjector.injectNavigationService(instance, preferenceStoreProvider);
    CommonFragmentMembersInjector.injectShareService(instance, configStoreProvider);
    CommonFragmentMembersInjector.injectAppEnvironment(instance, permissionServiceProvider);
    // This Lifecycle is the type from the routing services package, not an Android lifecycle
    // class.
    CommonFragmentMembersInjector.injectLifecycle(instance, gpsServiceProvider);
    CommonFragmentMembersInjector.injectAssetRepository(instance, assetRepositoryProvider);
    CommonFragmentMembersInjector.injectImageLoader(instance, imageLoaderProvider);
    CommonFragmentMembersInjector.injectClientFactory(instance, offlineMapServiceProvider);
    CommonFragmentMembersInjector.injectDistanceFormatter(instance, downloadServiceProvider);
    CommonFragmentMembersInjector.injectUnitSystemSource(instance, downloadManagerProvider);
    CommonFragmentMembersInjector.injectApiService(instance, extensionServiceProvider);
    CommonFragmentMembersInjector.injectExtensionFilesManager(instance, extensionFileServiceProvider);
    CommonFragmentMembersInjector.injectLicenseManager(instance, analyticsServiceProvider);
    // The Vibrator is the Android platform class, supplied through the provider in the same way as
    // the NotificationManager.
    CommonFragmentMembersInjector.injectVibrator(instance, vibratorProvider);
    CommonFragmentMembersInjector.injectIntentLauncher(instance, localeStoreProvider);
    CommonFragmentMembersInjector.injectAlertsService(instance, aboutServiceProvider);
    CommonFragmentMembersInjector.injectFontService(instance, appStateServiceProvider);
    CommonFragmentMembersInjector.injectRendererController(instance, flowServiceProvider);
    CommonFragmentMembersInjector.injectLocationLog(instance, memberServiceProvider);
    CommonFragmentMembersInjector.injectDeviceIdSource(instance, passwordServiceProvider);
    CommonFragmentMembersInjector.injectLocaleProvider(instance, keyServiceProvider);
    CommonFragmentMembersInjector.injectLocatorService(instance, versionServiceProvider);
    CommonFragmentMembersInjector.injectUpdateService(instance, updatesServiceProvider);
    // Final step, resolving the RemoteConfigApi directly into remoteConfigSource. When
    // injectMembers returns without throwing, all 61 providers have been either handed to a helper
    // or resolved.
    instance.remoteConfigSource = adSettingsServiceProvider.get();
  }
}
