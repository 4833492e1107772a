/*
 * Fills the consent fragment's injected dependencies from 61 providers held in final fields. The
 * constructor or the static create stores the providers. injectMembers forwards to injectFields,
 * which rejects a null fragment and then uses each provider once, in field order. Fifty-nine
 * providers are handed, unopened, to CommonFragmentMembersInjector helpers. The AnalyticsSink and
 * AccountAuthService providers are instead opened with get() and assigned directly.
 */
package com.sysator.ui.meo_startup_consent;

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
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.search.SearchListener;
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
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationLog;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.place.SearchResultMarker;
import com.sysator.common.services.login.AccountAuthService;
import com.sysator.common.services.history.RecentsRepository;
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

public final class MeoGdprFragment_MembersInjector implements MembersInjector<MeoGdprFragment> {
  /**
   * Supplies ResourceReader; injectFields passes this provider itself, not a fetched instance, to
   * injectResourceReader as its first step.
   */
  private final Provider<ResourceReader> appStateProvider;

  /**
   * Supplies AppConfig; passed unopened to injectAppConfig, second in the injection order.
   */
  private final Provider<AppConfig> appPrefsProvider;

  /**
   * Supplies AppSettings; injectAppSettings receives the provider object rather than a value.
   */
  private final Provider<AppSettings> networkProvider;

  /**
   * Supplies AppPreferences; handed to injectAppPreferences just before the direct analytics
   * assignment.
   */
  private final Provider<AppPreferences> analyticsProvider;

  /**
   * Supplies AnalyticsSink; unlike its neighbours, injectFields calls get() on it and writes the
   * result straight into instance.analyticsSink.
   */
  private final Provider<AnalyticsSink> locationProvider;

  /**
   * Supplies SearchListener; passed as a provider to injectSearchListener, where the helper-based
   * steps resume after the direct assignment.
   */
  private final Provider<SearchListener> mapProvider;

  /**
   * Supplies LocationFetcher; goes to injectLocationFetcher without get() being called here.
   */
  private final Provider<LocationFetcher> navigationProvider;

  /**
   * Supplies SearchRepository; injectSearchRepository receives the provider, so this class never
   * fetches that instance itself.
   */
  private final Provider<SearchRepository> routeProvider;

  /**
   * Supplies CameraController; consumed only by injectCameraController.
   */
  private final Provider<CameraController> poiProvider;

  /**
   * Supplies CameraModePresets; consumed only by injectCameraModePresets.
   */
  private final Provider<CameraModePresets> trafficProvider;

  /**
   * Supplies PointSelectionManager; handed unopened to injectPointSelectionManager.
   */
  private final Provider<PointSelectionManager> syncProvider;

  /**
   * Supplies FragmentNavigator; handed to injectFragmentNavigator in the middle of the helper
   * sequence.
   */
  private final Provider<FragmentNavigator> fragmentProvider;

  /**
   * Supplies StartupController for injectStartupController; this is a different type from the
   * StartupFlowController provider further down.
   */
  private final Provider<StartupController> startupProvider;

  /**
   * Supplies ConnectivityMonitor; passed unopened to injectConnectivityMonitor.
   */
  private final Provider<ConnectivityMonitor> serviceProvider;

  /**
   * Supplies FavoritesService; passed unopened to injectFavoritesService.
   */
  private final Provider<FavoritesService> cacheProvider;

  /**
   * Supplies RecentsRepository; passed unopened to injectRecentsRepository.
   */
  private final Provider<RecentsRepository> preferenceProvider;

  /**
   * Supplies AccountManager2; the helper it is passed to is injectAccountManager.
   */
  private final Provider<AccountManager2> sessionProvider;

  /**
   * Supplies InstallationManager; passed unopened to injectInstallationManager.
   */
  private final Provider<InstallationManager> billingProvider;

  /**
   * Supplies SearchService; passed unopened to injectSearchService.
   */
  private final Provider<SearchService> fileProvider;

  /**
   * Supplies ContactsSearchProvider; passed unopened to injectContactsSearchProvider.
   */
  private final Provider<ContactsSearchProvider> downloadProvider;

  /**
   * Supplies StartupFlowController; passed unopened to injectStartupFlowController.
   */
  private final Provider<StartupFlowController> startupFlowProvider;

  /**
   * Supplies RouteController; passed unopened to injectRouteController.
   */
  private final Provider<RouteController> wifiProvider;

  /**
   * Supplies DrawerView; passed unopened to injectDrawerView.
   */
  private final Provider<DrawerView> dialogProvider;

  /**
   * Supplies SpeechSynthesizer; passed unopened to injectSpeechSynthesizer.
   */
  private final Provider<SpeechSynthesizer> contactProvider;

  /**
   * Supplies VoiceCatalog; passed unopened to injectVoiceCatalog.
   */
  private final Provider<VoiceCatalog> eventProvider;

  /**
   * Supplies NavigationObserver; passed unopened to injectNavigationObserver.
   */
  private final Provider<NavigationObserver> clockProvider;

  /**
   * Supplies TrafficLayerController; passed unopened to injectTrafficLayerController.
   */
  private final Provider<TrafficLayerController> gpsProvider;

  /**
   * Supplies LicensingController; this is a different type from the LicenseManager provider
   * further down, and it goes to injectLicensingController.
   */
  private final Provider<LicensingController> sensorProvider;

  /**
   * Supplies LocationController; passed unopened to injectLocationController.
   */
  private final Provider<LocationController> cameraProvider;

  /**
   * Supplies LocationStatusProvider; passed unopened to injectLocationStatusProvider.
   */
  private final Provider<LocationStatusProvider> imageProvider;

  /**
   * Supplies GpsEnabledListener; passed unopened to injectGpsEnabledListener.
   */
  private final Provider<GpsEnabledListener> dataProvider;

  /**
   * Supplies AdvertisementService; passed unopened to injectAdvertisementService.
   */
  private final Provider<AdvertisementService> adProvider;

  /**
   * Supplies GpsState; passed unopened to injectGpsState.
   */
  private final Provider<GpsState> mediaProvider;

  /**
   * Supplies the Android platform NotificationManager; passed unopened to
   * injectNotificationManager.
   */
  private final Provider<NotificationManager> notificationProvider;

  /**
   * Supplies ProductStore; passed unopened to injectProductStore.
   */
  private final Provider<ProductStore> alarmProvider;

  /**
   * Passed unopened to the helper named for its type, right after the ProductStore step.
   */
  private final Provider<EniroSearchService> searchProvider;

  /**
   * Supplies SearchResultMarker; passed unopened to injectSearchResultMarker.
   */
  private final Provider<SearchResultMarker> sharingProvider;

  /**
   * Supplies SearchSource; passed unopened to injectSearchSource.
   */
  private final Provider<SearchSource> updateProvider;

  /**
   * Supplies NavigationService; passed unopened to injectNavigationService.
   */
  private final Provider<NavigationService> themeProvider;

  /**
   * Supplies ShareService; passed unopened to injectShareService.
   */
  private final Provider<ShareService> localeProvider;

  /**
   * Supplies AppEnvironment; passed unopened to injectAppEnvironment.
   */
  private final Provider<AppEnvironment> locationServiceProvider;

  /**
   * Supplies the Lifecycle type from the routing services package, not an Android lifecycle;
   * passed unopened to injectLifecycle.
   */
  private final Provider<Lifecycle> routingProvider;

  /**
   * Supplies AssetRepository; passed unopened to injectAssetRepository.
   */
  private final Provider<AssetRepository> assetRepositoryProvider;

  /**
   * Supplies ImageLoader; passed unopened to injectImageLoader.
   */
  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Supplies ClientFactory; passed unopened to injectClientFactory.
   */
  private final Provider<ClientFactory> routeGuideProvider;

  /**
   * Supplies DistanceFormatter; passed unopened to injectDistanceFormatter.
   */
  private final Provider<DistanceFormatter> placesProvider;

  /**
   * Supplies UnitSystemSource; passed unopened to injectUnitSystemSource.
   */
  private final Provider<UnitSystemSource> placeDetailsProvider;

  /**
   * Supplies ApiService; passed unopened to injectApiService.
   */
  private final Provider<ApiService> reportProvider;

  /**
   * Supplies ExtensionFilesManager; passed unopened to injectExtensionFilesManager.
   */
  private final Provider<ExtensionFilesManager> fileExtensionProvider;

  /**
   * Supplies LicenseManager; passed unopened to injectLicenseManager.
   */
  private final Provider<LicenseManager> userProvider;

  /**
   * Supplies the Android platform Vibrator; passed unopened to injectVibrator.
   */
  private final Provider<Vibrator> vibratorProvider;

  /**
   * Supplies IntentLauncher; passed unopened to injectIntentLauncher.
   */
  private final Provider<IntentLauncher> pathProvider;

  /**
   * Supplies AlertsService; passed unopened to injectAlertsService.
   */
  private final Provider<AlertsService> audioProvider;

  /**
   * Supplies FontService; passed unopened to injectFontService.
   */
  private final Provider<FontService> gestureProvider;

  /**
   * Supplies RendererController; passed unopened to injectRendererController.
   */
  private final Provider<RendererController> voiceProvider;

  /**
   * Supplies LocationLog; passed unopened to injectLocationLog.
   */
  private final Provider<LocationLog> mapDataProvider;

  /**
   * Supplies DeviceIdSource; passed unopened to injectDeviceIdSource.
   */
  private final Provider<DeviceIdSource> permissionProvider;

  /**
   * Supplies the project's LocaleProvider type, so this field is a Provider of a provider-named
   * type; passed unopened to injectLocaleProvider.
   */
  private final Provider<LocaleProvider> placeRepoProvider;

  /**
   * Supplies LocatorService; passed unopened to injectLocatorService.
   */
  private final Provider<LocatorService> versionProvider;

  /**
   * Supplies UpdateService; it feeds injectUpdateService, the last helper call in injectFields.
   */
  private final Provider<UpdateService> updatesProvider;

  private final Provider<AccountAuthService> consentServiceProvider;

  /**
   * Every provider is asserted non-null and stored in its same-named field. An assert only checks
   * when Java assertions are enabled at runtime; otherwise a null provider is stored as it is.
   */
  public MeoGdprFragment_MembersInjector(Provider<ResourceReader> appStateProvider, Provider<AppConfig> appPrefsProvider, Provider<AppSettings> networkProvider, Provider<AppPreferences> analyticsProvider, Provider<AnalyticsSink> locationProvider, Provider<SearchListener> mapProvider, Provider<LocationFetcher> navigationProvider, Provider<SearchRepository> routeProvider, Provider<CameraController> poiProvider, Provider<CameraModePresets> trafficProvider, Provider<PointSelectionManager> syncProvider, Provider<FragmentNavigator> fragmentProvider, Provider<StartupController> startupProvider, Provider<ConnectivityMonitor> serviceProvider, Provider<FavoritesService> cacheProvider, Provider<RecentsRepository> preferenceProvider, Provider<AccountManager2> sessionProvider, Provider<InstallationManager> billingProvider, Provider<SearchService> fileProvider, Provider<ContactsSearchProvider> downloadProvider, Provider<StartupFlowController> startupFlowProvider, Provider<RouteController> wifiProvider, Provider<DrawerView> dialogProvider, Provider<SpeechSynthesizer> contactProvider, Provider<VoiceCatalog> eventProvider, Provider<NavigationObserver> clockProvider, Provider<TrafficLayerController> gpsProvider, Provider<LicensingController> sensorProvider, Provider<LocationController> cameraProvider, Provider<LocationStatusProvider> imageProvider, Provider<GpsEnabledListener> dataProvider, Provider<AdvertisementService> adProvider, Provider<GpsState> mediaProvider, Provider<NotificationManager> notificationProvider, Provider<ProductStore> alarmProvider, Provider<EniroSearchService> searchProvider, Provider<SearchResultMarker> sharingProvider, Provider<SearchSource> updateProvider, Provider<NavigationService> themeProvider, Provider<ShareService> localeProvider, Provider<AppEnvironment> locationServiceProvider, Provider<Lifecycle> routingProvider, Provider<AssetRepository> assetRepositoryProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ClientFactory> routeGuideProvider, Provider<DistanceFormatter> placesProvider, Provider<UnitSystemSource> placeDetailsProvider, Provider<ApiService> reportProvider, Provider<ExtensionFilesManager> fileExtensionProvider, Provider<LicenseManager> userProvider, Provider<Vibrator> vibratorProvider, Provider<IntentLauncher> pathProvider, Provider<AlertsService> audioProvider, Provider<FontService> gestureProvider, Provider<RendererController> voiceProvider, Provider<LocationLog> mapDataProvider, Provider<DeviceIdSource> permissionProvider, Provider<LocaleProvider> placeRepoProvider, Provider<LocatorService> versionProvider, Provider<UpdateService> updatesProvider, Provider<AccountAuthService> consentServiceProvider) {
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert mapProvider != null;
    this.mapProvider = mapProvider;
    assert navigationProvider != null;
    this.navigationProvider = navigationProvider;
    assert routeProvider != null;
    this.routeProvider = routeProvider;
    assert poiProvider != null;
    this.poiProvider = poiProvider;
    assert trafficProvider != null;
    this.trafficProvider = trafficProvider;
    assert syncProvider != null;
    this.syncProvider = syncProvider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert startupProvider != null;
    this.startupProvider = startupProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert billingProvider != null;
    this.billingProvider = billingProvider;
    assert fileProvider != null;
    this.fileProvider = fileProvider;
    assert downloadProvider != null;
    this.downloadProvider = downloadProvider;
    assert startupFlowProvider != null;
    this.startupFlowProvider = startupFlowProvider;
    assert wifiProvider != null;
    this.wifiProvider = wifiProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contactProvider != null;
    this.contactProvider = contactProvider;
    assert eventProvider != null;
    this.eventProvider = eventProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert gpsProvider != null;
    this.gpsProvider = gpsProvider;
    assert sensorProvider != null;
    this.sensorProvider = sensorProvider;
    assert cameraProvider != null;
    this.cameraProvider = cameraProvider;
    assert imageProvider != null;
    this.imageProvider = imageProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert adProvider != null;
    this.adProvider = adProvider;
    assert mediaProvider != null;
    this.mediaProvider = mediaProvider;
    assert notificationProvider != null;
    this.notificationProvider = notificationProvider;
    assert alarmProvider != null;
    this.alarmProvider = alarmProvider;
    assert searchProvider != null;
    this.searchProvider = searchProvider;
    assert sharingProvider != null;
    this.sharingProvider = sharingProvider;
    assert updateProvider != null;
    this.updateProvider = updateProvider;
    assert themeProvider != null;
    this.themeProvider = themeProvider;
    assert localeProvider != null;
    this.localeProvider = localeProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert routingProvider != null;
    this.routingProvider = routingProvider;
    assert assetRepositoryProvider != null;
    this.assetRepositoryProvider = assetRepositoryProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert routeGuideProvider != null;
    this.routeGuideProvider = routeGuideProvider;
    assert placesProvider != null;
    this.placesProvider = placesProvider;
    assert placeDetailsProvider != null;
    this.placeDetailsProvider = placeDetailsProvider;
    assert reportProvider != null;
    this.reportProvider = reportProvider;
    assert fileExtensionProvider != null;
    this.fileExtensionProvider = fileExtensionProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert vibratorProvider != null;
    this.vibratorProvider = vibratorProvider;
    assert pathProvider != null;
    this.pathProvider = pathProvider;
    assert audioProvider != null;
    this.audioProvider = audioProvider;
    assert gestureProvider != null;
    this.gestureProvider = gestureProvider;
    assert voiceProvider != null;
    this.voiceProvider = voiceProvider;
    assert mapDataProvider != null;
    this.mapDataProvider = mapDataProvider;
    assert permissionProvider != null;
    this.permissionProvider = permissionProvider;
    assert placeRepoProvider != null;
    this.placeRepoProvider = placeRepoProvider;
    assert versionProvider != null;
    this.versionProvider = versionProvider;
    assert updatesProvider != null;
    this.updatesProvider = updatesProvider;
    assert consentServiceProvider != null;
    this.consentServiceProvider = consentServiceProvider;
  }

  /**
   * Static factory that passes its 61 arguments, in the same order, to the constructor and returns
   * the result as a MembersInjector.
   */
  public static MembersInjector<MeoGdprFragment> create(Provider<ResourceReader> appStateProvider, Provider<AppConfig> appPrefsProvider, Provider<AppSettings> networkProvider, Provider<AppPreferences> analyticsProvider, Provider<AnalyticsSink> locationProvider, Provider<SearchListener> mapProvider, Provider<LocationFetcher> navigationProvider, Provider<SearchRepository> routeProvider, Provider<CameraController> poiProvider, Provider<CameraModePresets> trafficProvider, Provider<PointSelectionManager> syncProvider, Provider<FragmentNavigator> fragmentProvider, Provider<StartupController> startupProvider, Provider<ConnectivityMonitor> serviceProvider, Provider<FavoritesService> cacheProvider, Provider<RecentsRepository> preferenceProvider, Provider<AccountManager2> sessionProvider, Provider<InstallationManager> billingProvider, Provider<SearchService> fileProvider, Provider<ContactsSearchProvider> downloadProvider, Provider<StartupFlowController> startupFlowProvider, Provider<RouteController> wifiProvider, Provider<DrawerView> dialogProvider, Provider<SpeechSynthesizer> contactProvider, Provider<VoiceCatalog> eventProvider, Provider<NavigationObserver> clockProvider, Provider<TrafficLayerController> gpsProvider, Provider<LicensingController> sensorProvider, Provider<LocationController> cameraProvider, Provider<LocationStatusProvider> imageProvider, Provider<GpsEnabledListener> dataProvider, Provider<AdvertisementService> adProvider, Provider<GpsState> mediaProvider, Provider<NotificationManager> notificationProvider, Provider<ProductStore> alarmProvider, Provider<EniroSearchService> searchProvider, Provider<SearchResultMarker> sharingProvider, Provider<SearchSource> updateProvider, Provider<NavigationService> themeProvider, Provider<ShareService> localeProvider, Provider<AppEnvironment> locationServiceProvider, Provider<Lifecycle> routingProvider, Provider<AssetRepository> assetRepositoryProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ClientFactory> routeGuideProvider, Provider<DistanceFormatter> placesProvider, Provider<UnitSystemSource> placeDetailsProvider, Provider<ApiService> reportProvider, Provider<ExtensionFilesManager> fileExtensionProvider, Provider<LicenseManager> userProvider, Provider<Vibrator> vibratorProvider, Provider<IntentLauncher> pathProvider, Provider<AlertsService> audioProvider, Provider<FontService> gestureProvider, Provider<RendererController> voiceProvider, Provider<LocationLog> mapDataProvider, Provider<DeviceIdSource> permissionProvider, Provider<LocaleProvider> placeRepoProvider, Provider<LocatorService> versionProvider, Provider<UpdateService> updatesProvider, Provider<AccountAuthService> consentServiceProvider) {
    return new MeoGdprFragment_MembersInjector(appStateProvider, appPrefsProvider, networkProvider, analyticsProvider, locationProvider, mapProvider, navigationProvider, routeProvider, poiProvider, trafficProvider, syncProvider, fragmentProvider, startupProvider, serviceProvider, cacheProvider, preferenceProvider, sessionProvider, billingProvider, fileProvider, downloadProvider, startupFlowProvider, wifiProvider, dialogProvider, contactProvider, eventProvider, clockProvider, gpsProvider, sensorProvider, cameraProvider, imageProvider, dataProvider, adProvider, mediaProvider, notificationProvider, alarmProvider, searchProvider, sharingProvider, updateProvider, themeProvider, localeProvider, locationServiceProvider, routingProvider, assetRepositoryProvider, imageLoaderProvider, routeGuideProvider, placesProvider, placeDetailsProvider, reportProvider, fileExtensionProvider, userProvider, vibratorProvider, pathProvider, audioProvider, gestureProvider, voiceProvider, mapDataProvider, permissionProvider, placeRepoProvider, versionProvider, updatesProvider, consentServiceProvider);
  }

  /**
   * Dagger's entry point for injecting an existing fragment; it adds nothing beyond injectFields.
   */
  @Override
  public void injectMembers(  MeoGdprFragment instance) {
    injectFields(instance);
  }

  /**
   * The null check runs before any provider is touched, so a null fragment leaves every provider
   * unused; after it, the steps follow the field order.
   */
  public void injectFields(MeoGdprFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    CommonFragmentMembersInjector.injectResourceReader(instance, appStateProvider);
    CommonFragmentMembersInjector.injectAppConfig(instance, appPrefsProvider);
    CommonFragmentMembersInjector.injectAppSettings(instance, networkProvider);
    CommonFragmentMembersInjector.injectAppPreferences(instance, analyticsProvider);
    // Opening the provider here means this class itself obtains the AnalyticsSink instance, unlike
    // the helper calls around it.
    instance.analyticsSink = locationProvider.get();
    CommonFragmentMembersInjector.injectSearchListener(instance, mapProvider);
    CommonFragmentMembersInjector.injectLocationFetcher(instance, navigationProvider);
    CommonFragmentMembersInjector.injectSearchRepository(instance, routeProvider);
    CommonFragmentMembersInjector.injectCameraController(instance, poiProvider);
    CommonFragmentMembersInjector.injectCameraModePresets(instance, trafficProvider);
    CommonFragmentMembersInjector.injectPointSelectionManager(instance, syncProvider);
    CommonFragmentMembersInjector.injectFragmentNavigator(instance, fragmentProvider);
    CommonFragmentMembersInjector.injectStartupController(instance, startupProvider);
    CommonFragmentMembersInjector.injectConnectivityMonitor(instance, serviceProvider);
    CommonFragmentMembersInjector.injectFavoritesService(instance, cacheProvider);
    CommonFragmentMembersInjector.injectRecentsRepository(instance, preferenceProvider);
    CommonFragmentMembersInjector.injectAccountManager(instance, sessionProvider);
    CommonFragmentMembersInjector.injectInstallationManager(instance, billingProvider);
    CommonFragmentMembersInjector.injectSearchService(instance, fileProvider);
    CommonFragmentMembersInjector.injectContactsSearchProvider(instance, downloadProvider);
    CommonFragmentMembersInjector.injectStartupFlowController(instance, startupFlowProvider);
    CommonFragmentMembersInjector.injectRouteController(instance, wifiProvider);
    CommonFragmentMembersInjector.injectDrawerView(instance, dialogProvider);
    CommonFragmentMembersInjector.injectSpeechSynthesizer(instance, contactProvider);
    CommonFragmentMembersInjector.injectVoiceCatalog(instance, eventProvider);
    CommonFragmentMembersInjector.injectNavigationObserver(instance, clockProvider);
    CommonFragmentMembersInjector.injectTrafficLayerController(instance, gpsProvider);
    CommonFragmentMembersInjector.injectLicensingController(instance, sensorProvider);
    CommonFragmentMembersInjector.injectLocationController(instance, cameraProvider);
    CommonFragmentMembersInjector.injectLocationStatusProvider(instance, imageProvider);
    CommonFragmentMembersInjector.injectGpsEnabledListener(instance, dataProvider);
    CommonFragmentMembersInjector.injectAdvertisementService(instance, adProvider);
    CommonFragmentMembersInjector.injectGpsState(instance, mediaProvider);
    CommonFragmentMembersInjector.injectNotificationManager(instance, notificationProvider);
    CommonFragmentMembersInjector.injectProductStore(instance, alarmProvider);
    CommonFragmentMembersInjector.injectEniroSearchService(instance, searchProvider);
    CommonFragmentMembersInjector.injectSearchResultMarker(instance, sharingProvider);
    CommonFragmentMembersInjector.injectSearchSource(instance, updateProvider);
    CommonFragmentMembersInjector.injectNavigationService(instance, themeProvider);
    CommonFragmentMembersInjector.injectShareService(instance, localeProvider);
    CommonFragmentMembersInjector.injectAppEnvironment(instance, locationServiceProvider);
    CommonFragmentMembersInjector.injectLifecycle(instance, routingProvider);
    CommonFragmentMembersInjector.injectAssetRepository(instance, assetRepositoryProvider);
    CommonFragmentMembersInjector.injectImageLoader(instance, imageLoaderProvider);
    CommonFragmentMembersInjector.injectClientFactory(instance, routeGuideProvider);
    CommonFragmentMembersInjector.injectDistanceFormatter(instance, placesProvider);
    CommonFragmentMembersInjector.injectUnitSystemSource(instance, placeDetailsProvider);
    CommonFragmentMembersInjector.injectApiService(instance, reportProvider);
    CommonFragmentMembersInjector.injectExtensionFilesManager(instance, fileExtensionProvider);
    CommonFragmentMembersInjector.injectLicenseManager(instance, userProvider);
    CommonFragmentMembersInjector.injectVibrator(instance, vibratorProvider);
    CommonFragmentMembersInjector.injectIntentLauncher(instance, pathProvider);
    CommonFragmentMembersInjector.injectAlertsService(instance, audioProvider);
    CommonFragmentMembersInjector.injectFontService(instance, gestureProvider);
    CommonFragmentMembersInjector.injectRendererController(instance, voiceProvider);
    CommonFragmentMembersInjector.injectLocationLog(instance, mapDataProvider);
    CommonFragmentMembersInjector.injectDeviceIdSource(instance, permissionProvider);
    CommonFragmentMembersInjector.injectLocaleProvider(instance, placeRepoProvider);
    CommonFragmentMembersInjector.injectLocatorService(instance, versionProvider);
    CommonFragmentMembersInjector.injectUpdateService(instance, updatesProvider);
    // Runs last, so consentService is set only after all inherited dependencies have been passed
    // on.
    instance.consentService = consentServiceProvider.get();
  }
}
