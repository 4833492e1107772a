/*
 * Fills every injected field of a MeoWebFragment from 61 Dagger providers. The constructor and the
 * static create factory take the providers in one fixed order and store each in a final field.
 * injectMembers passes the fragment on to injectFragment. That method hands most providers to
 * CommonFragmentMembersInjector helpers for the inherited fields, and calls get() itself for just
 * two fields, analyticsSink and urlFilter. Many field names do not match the type they carry, so
 * the type argument and the position in the parameter lists are what link a provider to its
 * target.
 */
package com.sysator.ui.meo_login;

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
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.routing.Lifecycle;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.eniro.EniroSearchService;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.extension_files.ExtensionFilesManager;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationLog;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.place.SearchResultMarker;
import com.sysator.common.services.login.AccountAuthService;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.search2.SearchSource;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.common.services.text.UnitSystemSource;
import com.sysator.common.services.updates.UpdateService;
import com.sysator.config.AppSettings;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.DrawerView;
import com.sysator.ui.common.fragments.FragmentNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeoWebFragment_MembersInjector implements MembersInjector<MeoWebFragment> {
  /**
   * Supplies the ResourceReader used by injectResourceReader. Here and below, go by the type
   * argument rather than the name.
   */
  private final Provider<ResourceReader> preferencesProvider;

  private final Provider<com.sysator.config.AppConfig> ndAppProvider;

  private final Provider<AppSettings> settingsProvider;

  /**
   * Carries the AppPreferences, which go to injectAppPreferences.
   */
  private final Provider<com.sysator.preference.AppPreferences> authProvider;

  /**
   * Carries the AnalyticsSink. This is one of only two providers that injectFragment reads with
   * get() itself instead of passing to a helper.
   */
  private final Provider<AnalyticsSink> actionProvider;

  private final Provider<com.sysator.common.services.search.SearchListener> tokenProvider;

  /**
   * Carries the LocationFetcher that injectLocationFetcher receives.
   */
  private final Provider<com.sysator.common.services.listeners.LocationFetcher> accountProvider;

  /**
   * Carries the SearchRepository that injectSearchRepository receives.
   */
  private final Provider<com.sysator.common.services.cor3.search.SearchRepository> sessionProvider;

  /**
   * Carries the CameraController. The neighbouring storageProvider carries the CameraModePresets.
   */
  private final Provider<CameraController> profileProvider;

  private final Provider<com.sysator.common.services.map.CameraModePresets> storageProvider;

  /**
   * Carries the PointSelectionManager, which goes to injectPointSelectionManager.
   */
  private final Provider<PointSelectionManager> networkProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<StartupController> startupProvider;

  private final Provider<ConnectivityMonitor> serviceProvider;

  /**
   * Carries the FavoritesService. The next field, mapProvider, carries the RecentsRepository.
   */
  private final Provider<FavoritesService> locationProvider;

  private final Provider<com.sysator.common.services.history.RecentsRepository> mapProvider;

  /**
   * Carries the AccountManager2 that injectAccountManager receives.
   */
  private final Provider<AccountManager2> routeProvider;

  private final Provider<InstallationManager> searchProvider;

  /**
   * Carries the SearchService. analyticsProvider, two fields down, carries the
   * ContactsSearchProvider.
   */
  private final Provider<SearchService> trafficProvider;

  private final Provider<ContactsSearchProvider> analyticsProvider;

  private final Provider<StartupFlowController> startupFlowProvider;

  /**
   * Carries the RouteController. fragmentProvider, next, carries the DrawerView.
   */
  private final Provider<RouteController> dialogProvider;

  private final Provider<DrawerView> fragmentProvider;

  /**
   * voiceProvider carries the SpeechSynthesizer, while speechProvider, next, carries the
   * VoiceCatalog.
   */
  private final Provider<SpeechSynthesizer> voiceProvider;

  private final Provider<VoiceCatalog> speechProvider;

  private final Provider<NavigationObserver> downloadProvider;

  private final Provider<TrafficLayerController> mediaProvider;

  /**
   * Carries the LicensingController, and userProvider, next, carries the LocationController.
   */
  private final Provider<LicensingController> cameraProvider;

  private final Provider<LocationController> userProvider;

  private final Provider<LocationStatusProvider> inviteProvider;

  /**
   * Carries the GpsEnabledListener. contactProvider, two fields down, carries the GpsState.
   */
  private final Provider<GpsEnabledListener> billingProvider;

  private final Provider<AdvertisementService> advertisementProvider;

  private final Provider<GpsState> contactProvider;

  private final Provider<NotificationManager> notificationProvider;

  /**
   * Carries the ProductStore for injectProductStore.
   */
  private final Provider<ProductStore> keyProvider;

  private final Provider<EniroSearchService> eniroProvider;

  private final Provider<SearchResultMarker> bookmarkProvider;

  /**
   * Carries the SearchSource, not any history object.
   */
  private final Provider<SearchSource> historyProvider;

  private final Provider<NavigationService> colorProvider;

  private final Provider<ShareService> themeProvider;

  /**
   * Carries the AppEnvironment. deviceProvider, next, carries the Lifecycle.
   */
  private final Provider<AppEnvironment> imageProvider;

  private final Provider<Lifecycle> deviceProvider;

  private final Provider<AssetRepository> assetProvider;

  private final Provider<com.sysator.ui.image_loader.ImageLoader> imageLoaderProvider;

  /**
   * Carries the ClientFactory. routingProvider and pushProvider, next, carry the DistanceFormatter
   * and the UnitSystemSource.
   */
  private final Provider<ClientFactory> phoneProvider;

  private final Provider<DistanceFormatter> routingProvider;

  private final Provider<UnitSystemSource> pushProvider;

  private final Provider<ApiService> offlineProvider;

  private final Provider<ExtensionFilesManager> extensionFilesProvider;

  /**
   * Carries the LicenseManager that injectLicenseManager receives.
   */
  private final Provider<LicenseManager> updateProvider;

  private final Provider<Vibrator> vibratorProvider;

  /**
   * Carries the IntentLauncher. audioProvider and gpsProvider, next, carry the AlertsService and
   * the FontService.
   */
  private final Provider<IntentLauncher> colorSchemeProvider;

  private final Provider<AlertsService> audioProvider;

  private final Provider<FontService> gpsProvider;

  /**
   * Carries the RendererController. The fields that follow carry the LocationLog, DeviceIdSource,
   * LocaleProvider and LocatorService in that order.
   */
  private final Provider<RendererController> sensorProvider;

  private final Provider<LocationLog> cacheProvider;

  private final Provider<DeviceIdSource> permissionProvider;

  private final Provider<LocaleProvider> pollingProvider;

  private final Provider<LocatorService> versionProvider;

  private final Provider<UpdateService> updatesProvider;

  /**
   * Last in every parameter list. injectFragment reads it last, after all inherited members are
   * set.
   */
  private final Provider<AccountAuthService> loginProvider;

  /**
   * The constructor takes 61 providers in a fixed order. create and injectFragment follow the same
   * order, so a new dependency has to be added to the field list, the constructor, create and
   * injectFragment together.
   */
  public MeoWebFragment_MembersInjector(
      Provider<ResourceReader> preferencesProvider,
      Provider<com.sysator.config.AppConfig> ndAppProvider,
      Provider<AppSettings> settingsProvider,
      Provider<com.sysator.preference.AppPreferences> authProvider,
      Provider<AnalyticsSink> actionProvider,
      Provider<com.sysator.common.services.search.SearchListener> tokenProvider,
      Provider<com.sysator.common.services.listeners.LocationFetcher> accountProvider,
      Provider<com.sysator.common.services.cor3.search.SearchRepository> sessionProvider,
      Provider<CameraController> profileProvider,
      Provider<com.sysator.common.services.map.CameraModePresets> storageProvider,
      Provider<PointSelectionManager> networkProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<StartupController> startupProvider,
      Provider<ConnectivityMonitor> serviceProvider,
      Provider<FavoritesService> locationProvider,
      Provider<com.sysator.common.services.history.RecentsRepository> mapProvider,
      Provider<AccountManager2> routeProvider,
      Provider<InstallationManager> searchProvider,
      Provider<SearchService> trafficProvider,
      Provider<ContactsSearchProvider> analyticsProvider,
      Provider<StartupFlowController> startupFlowProvider,
      Provider<RouteController> dialogProvider,
      Provider<DrawerView> fragmentProvider,
      Provider<SpeechSynthesizer> voiceProvider,
      Provider<VoiceCatalog> speechProvider,
      Provider<NavigationObserver> downloadProvider,
      Provider<TrafficLayerController> mediaProvider,
      Provider<LicensingController> cameraProvider,
      Provider<LocationController> userProvider,
      Provider<LocationStatusProvider> inviteProvider,
      Provider<GpsEnabledListener> billingProvider,
      Provider<AdvertisementService> advertisementProvider,
      Provider<GpsState> contactProvider,
      Provider<NotificationManager> notificationProvider,
      Provider<ProductStore> keyProvider,
      Provider<EniroSearchService> eniroProvider,
      Provider<SearchResultMarker> bookmarkProvider,
      Provider<SearchSource> historyProvider,
      Provider<NavigationService> colorProvider,
      Provider<ShareService> themeProvider,
      Provider<AppEnvironment> imageProvider,
      Provider<Lifecycle> deviceProvider,
      Provider<AssetRepository> assetProvider,
      Provider<com.sysator.ui.image_loader.ImageLoader> imageLoaderProvider,
      Provider<ClientFactory> phoneProvider,
      Provider<DistanceFormatter> routingProvider,
      Provider<UnitSystemSource> pushProvider,
      Provider<ApiService> offlineProvider,
      Provider<ExtensionFilesManager> extensionFilesProvider,
      Provider<LicenseManager> updateProvider,
      Provider<Vibrator> vibratorProvider,
      Provider<IntentLauncher> colorSchemeProvider,
      Provider<AlertsService> audioProvider,
      Provider<FontService> gpsProvider,
      Provider<RendererController> sensorProvider,
      Provider<LocationLog> cacheProvider,
      Provider<DeviceIdSource> permissionProvider,
      Provider<LocaleProvider> pollingProvider,
      Provider<LocatorService> versionProvider,
      Provider<UpdateService> updatesProvider,
      Provider<AccountAuthService> loginProvider) {  
      // An assert is checked only when the runtime has assertions enabled. Without them a null
      // provider is stored here, and the failure moves to injection time, for example a
      // NullPointerException at actionProvider.get() or loginProvider.get().
      assert preferencesProvider != null;
      this.preferencesProvider = preferencesProvider;  
      assert ndAppProvider != null;
      this.ndAppProvider = ndAppProvider;  
      assert settingsProvider != null;
      this.settingsProvider = settingsProvider;  
      assert authProvider != null;
      this.authProvider = authProvider;  
      assert actionProvider != null;
      this.actionProvider = actionProvider;  
      assert tokenProvider != null;
      this.tokenProvider = tokenProvider;  
      assert accountProvider != null;
      this.accountProvider = accountProvider;  
      assert sessionProvider != null;
      this.sessionProvider = sessionProvider;  
      assert profileProvider != null;
      this.profileProvider = profileProvider;  
      assert storageProvider != null;
      this.storageProvider = storageProvider;  
      assert networkProvider != null;
      this.networkProvider = networkProvider;  
      assert fragmentNavigatorProvider != null;
      this.fragmentNavigatorProvider = fragmentNavigatorProvider;  
      assert startupProvider != null;
      this.startupProvider = startupProvider;  
      assert serviceProvider != null;
      this.serviceProvider = serviceProvider;  
      assert locationProvider != null;
      this.locationProvider = locationProvider;  
      assert mapProvider != null;
      this.mapProvider = mapProvider;  
      assert routeProvider != null;
      this.routeProvider = routeProvider;  
      assert searchProvider != null;
      this.searchProvider = searchProvider;  
      assert trafficProvider != null;
      this.trafficProvider = trafficProvider;  
      assert analyticsProvider != null;
      this.analyticsProvider = analyticsProvider;  
      assert startupFlowProvider != null;
      this.startupFlowProvider = startupFlowProvider;  
      assert dialogProvider != null;
      this.dialogProvider = dialogProvider;  
      assert fragmentProvider != null;
      this.fragmentProvider = fragmentProvider;  
      assert voiceProvider != null;
      this.voiceProvider = voiceProvider;  
      assert speechProvider != null;
      this.speechProvider = speechProvider;  
      assert downloadProvider != null;
      this.downloadProvider = downloadProvider;  
      assert mediaProvider != null;
      this.mediaProvider = mediaProvider;  
      assert cameraProvider != null;
      this.cameraProvider = cameraProvider;  
      assert userProvider != null;
      this.userProvider = userProvider;  
      assert inviteProvider != null;
      this.inviteProvider = inviteProvider;  
      assert billingProvider != null;
      this.billingProvider = billingProvider;  
      assert advertisementProvider != null;
      this.advertisementProvider = advertisementProvider;  
      assert contactProvider != null;
      this.contactProvider = contactProvider;  
      assert notificationProvider != null;
      this.notificationProvider = notificationProvider;  
      assert keyProvider != null;
      this.keyProvider = keyProvider;  
      assert eniroProvider != null;
      this.eniroProvider = eniroProvider;  
      assert bookmarkProvider != null;
      this.bookmarkProvider = bookmarkProvider;  
      assert historyProvider != null;
      this.historyProvider = historyProvider;  
      assert colorProvider != null;
      this.colorProvider = colorProvider;  
      assert themeProvider != null;
      this.themeProvider = themeProvider;  
      assert imageProvider != null;
      this.imageProvider = imageProvider;  
      assert deviceProvider != null;
      this.deviceProvider = deviceProvider;  
      assert assetProvider != null;
      this.assetProvider = assetProvider;  
      assert imageLoaderProvider != null;
      this.imageLoaderProvider = imageLoaderProvider;  
      assert phoneProvider != null;
      this.phoneProvider = phoneProvider;  
      assert routingProvider != null;
      this.routingProvider = routingProvider;  
      assert pushProvider != null;
      this.pushProvider = pushProvider;  
      assert offlineProvider != null;
      this.offlineProvider = offlineProvider;  
      assert extensionFilesProvider != null;
      this.extensionFilesProvider = extensionFilesProvider;  
      assert updateProvider != null;
      this.updateProvider = updateProvider;  
      assert vibratorProvider != null;
      this.vibratorProvider = vibratorProvider;  
      assert colorSchemeProvider != null;
      this.colorSchemeProvider = colorSchemeProvider;  
      assert audioProvider != null;
      this.audioProvider = audioProvider;  
      assert gpsProvider != null;
      this.gpsProvider = gpsProvider;  
      assert sensorProvider != null;
      this.sensorProvider = sensorProvider;  
      assert cacheProvider != null;
      this.cacheProvider = cacheProvider;  
      assert permissionProvider != null;
      this.permissionProvider = permissionProvider;  
      assert pollingProvider != null;
      this.pollingProvider = pollingProvider;  
      assert versionProvider != null;
      this.versionProvider = versionProvider;  
      assert updatesProvider != null;
      this.updatesProvider = updatesProvider;  
      // This is the last of the 61 checks. Like the others, it is skipped entirely when assertions
      // are off.
      assert loginProvider != null;
      // loginProvider supplies the AccountAuthService stored in urlFilter.
      this.loginProvider = loginProvider;
  }

  /**
   * Static factory that returns the injector through the MembersInjector interface, so callers
   * depend only on injectMembers.
   */
  public static MembersInjector<MeoWebFragment> create(
      Provider<ResourceReader> preferencesProvider,
      Provider<com.sysator.config.AppConfig> ndAppProvider,
      Provider<AppSettings> settingsProvider,
      Provider<com.sysator.preference.AppPreferences> authProvider,
      Provider<AnalyticsSink> actionProvider,
      Provider<com.sysator.common.services.search.SearchListener> tokenProvider,
      Provider<com.sysator.common.services.listeners.LocationFetcher> accountProvider,
      Provider<com.sysator.common.services.cor3.search.SearchRepository> sessionProvider,
      Provider<CameraController> profileProvider,
      Provider<com.sysator.common.services.map.CameraModePresets> storageProvider,
      Provider<PointSelectionManager> networkProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<StartupController> startupProvider,
      Provider<ConnectivityMonitor> serviceProvider,
      Provider<FavoritesService> locationProvider,
      Provider<com.sysator.common.services.history.RecentsRepository> mapProvider,
      Provider<AccountManager2> routeProvider,
      Provider<InstallationManager> searchProvider,
      Provider<SearchService> trafficProvider,
      Provider<ContactsSearchProvider> analyticsProvider,
      Provider<StartupFlowController> startupFlowProvider,
      Provider<RouteController> dialogProvider,
      Provider<DrawerView> fragmentProvider,
      Provider<SpeechSynthesizer> voiceProvider,
      Provider<VoiceCatalog> speechProvider,
      Provider<NavigationObserver> downloadProvider,
      Provider<TrafficLayerController> mediaProvider,
      Provider<LicensingController> cameraProvider,
      Provider<LocationController> userProvider,
      Provider<LocationStatusProvider> inviteProvider,
      Provider<GpsEnabledListener> billingProvider,
      Provider<AdvertisementService> advertisementProvider,
      Provider<GpsState> contactProvider,
      Provider<NotificationManager> notificationProvider,
      Provider<ProductStore> keyProvider,
      Provider<EniroSearchService> eniroProvider,
      Provider<SearchResultMarker> bookmarkProvider,
      Provider<SearchSource> historyProvider,
      Provider<NavigationService> colorProvider,
      Provider<ShareService> themeProvider,
      Provider<AppEnvironment> imageProvider,
      Provider<Lifecycle> deviceProvider,
      Provider<AssetRepository> assetProvider,
      Provider<com.sysator.ui.image_loader.ImageLoader> imageLoaderProvider,
      Provider<ClientFactory> phoneProvider,
      Provider<DistanceFormatter> routingProvider,
      Provider<UnitSystemSource> pushProvider,
      Provider<ApiService> offlineProvider,
      Provider<ExtensionFilesManager> extensionFilesProvider,
      Provider<LicenseManager> updateProvider,
      Provider<Vibrator> vibratorProvider,
      Provider<IntentLauncher> colorSchemeProvider,
      Provider<AlertsService> audioProvider,
      Provider<FontService> gpsProvider,
      Provider<RendererController> sensorProvider,
      Provider<LocationLog> cacheProvider,
      Provider<DeviceIdSource> permissionProvider,
      Provider<LocaleProvider> pollingProvider,
      Provider<LocatorService> versionProvider,
      Provider<UpdateService> updatesProvider,
      Provider<AccountAuthService> loginProvider) {  
      // The arguments are passed by position. Every type argument differs, so two swapped
      // providers usually stop the code compiling rather than injecting the wrong service.
      return new MeoWebFragment_MembersInjector(
        preferencesProvider, 
        ndAppProvider, 
        settingsProvider, 
        authProvider, 
        actionProvider, 
        tokenProvider, 
        accountProvider, 
        sessionProvider, 
        profileProvider, 
        storageProvider, 
        networkProvider, 
        fragmentNavigatorProvider, 
        startupProvider, 
        serviceProvider, 
        locationProvider, 
        mapProvider, 
        routeProvider, 
        searchProvider, 
        trafficProvider, 
        analyticsProvider, 
        startupFlowProvider, 
        dialogProvider, 
        fragmentProvider, 
        voiceProvider, 
        speechProvider, 
        downloadProvider, 
        mediaProvider, 
        cameraProvider, 
        userProvider, 
        inviteProvider, 
        billingProvider, 
        advertisementProvider, 
        contactProvider, 
        notificationProvider, 
        keyProvider, 
        eniroProvider, 
        bookmarkProvider, 
        historyProvider, 
        colorProvider, 
        themeProvider, 
        imageProvider, 
        deviceProvider, 
        assetProvider, 
        imageLoaderProvider, 
        phoneProvider, 
        routingProvider, 
        pushProvider, 
        offlineProvider, 
        extensionFilesProvider, 
        updateProvider, 
        vibratorProvider, 
        colorSchemeProvider, 
        audioProvider, 
        gpsProvider, 
        sensorProvider, 
        cacheProvider, 
        permissionProvider, 
        pollingProvider, 
        versionProvider, 
        updatesProvider, 
        loginProvider);
  }

  /**
   * This is the entry point of the MembersInjector interface. It only delegates, so both names
   * inject exactly the same fields.
   */
  @Override
  public void injectMembers(MeoWebFragment instance) {
    injectFragment(instance);
  }

  /**
   * All fields inherited from the base fragments are set first. The fragment's own urlFilter is
   * set last.
   */
  public void injectFragment(MeoWebFragment instance) {
    // This check runs even when assertions are off, so a null fragment always fails here with a
    // clear message instead of partway through the calls below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the Provider itself rather than a value, so when and how often get()
    // runs for the inherited fields is decided inside CommonFragmentMembersInjector.
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectResourceReader(instance, preferencesProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectAppConfig(instance, ndAppProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectAppSettings(instance, settingsProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectAppPreferences(instance, authProvider);
    // analyticsSink is assigned directly on the instance with a fresh get(). A null actionProvider
    // would throw NullPointerException here, after the four helper calls above have already run.
    instance.analyticsSink = actionProvider.get();
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectSearchListener(instance, tokenProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectLocationFetcher(instance, accountProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectSearchRepository(instance, sessionProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectCameraController(instance, profileProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectCameraModePresets(instance, storageProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectPointSelectionManager(instance, networkProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectStartupController(instance, startupProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectConnectivityMonitor(instance, serviceProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectFavoritesService(instance, locationProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectRecentsRepository(instance, mapProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectAccountManager(instance, routeProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectInstallationManager(instance, searchProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectSearchService(instance, trafficProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectContactsSearchProvider(instance, analyticsProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectStartupFlowController(instance, startupFlowProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectRouteController(instance, dialogProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectDrawerView(instance, fragmentProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectSpeechSynthesizer(instance, voiceProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectVoiceCatalog(instance, speechProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectNavigationObserver(instance, downloadProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectTrafficLayerController(instance, mediaProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectLicensingController(instance, cameraProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectLocationController(instance, userProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectLocationStatusProvider(instance, inviteProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectGpsEnabledListener(instance, billingProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectAdvertisementService(instance, advertisementProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectGpsState(instance, contactProvider);
    // Android system services such as NotificationManager, and the Vibrator further down, arrive
    // through providers in the same way as the app's own services.
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectNotificationManager(instance, notificationProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectProductStore(instance, keyProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectEniroSearchService(instance, eniroProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectSearchResultMarker(instance, bookmarkProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectSearchSource(instance, historyProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectNavigationService(instance, colorProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectShareService(instance, themeProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectAppEnvironment(instance, imageProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectLifecycle(instance, deviceProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectAssetRepository(instance, assetProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectImageLoader(instance, imageLoaderProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectClientFactory(instance, phoneProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectDistanceFormatter(instance, routingProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectUnitSystemSource(instance, pushProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectApiService(instance, offlineProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectExtensionFilesManager(instance, extensionFilesProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectLicenseManager(instance, updateProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectVibrator(instance, vibratorProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectIntentLauncher(instance, colorSchemeProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectAlertsService(instance, audioProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectFontService(instance, gpsProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectRendererController(instance, sensorProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectLocationLog(instance, cacheProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectDeviceIdSource(instance, permissionProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectLocaleProvider(instance, pollingProvider);
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectLocatorService(instance, versionProvider);
    // This is the last helper call. After it only the MeoWebFragment-specific field is left.
    com.sysator.ui.common.fragments.CommonFragmentMembersInjector.injectUpdateService(instance, updatesProvider);
    // get() runs once per injection. Whether fragments share one AccountAuthService therefore
    // depends on how the provider is scoped in the component.
    instance.urlFilter = loginProvider.get();
  }
}
