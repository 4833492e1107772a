/*
 * Fills a HelpArticleFragment's injected fields from 61 Dagger providers. The constructor, or
 * create (which forwards its arguments in the same order), stores one provider per dependency.
 * injectMembers and injectFields then apply all of them each time a fragment is injected.
 * Fifty-nine providers are handed to static CommonFragmentMembersInjector methods. The
 * AnalyticsSink and HelpCenterService are instead fetched with get() and written straight into the
 * fragment. Field names do not follow the types they supply (connectivityProvider supplies the
 * AnalyticsSink), so trace each dependency by its generic type.
 */
package com.sysator.ui.support;

import android.app.NotificationManager;
import android.os.Vibrator;

import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.ui.common.fragments.CommonFragmentMembersInjector;
import com.sysator.ui.common.fragments.DrawerView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only final provider references, so one instance can inject any number of fragments.
 */
public final class HelpArticleFragment_MembersInjector implements MembersInjector<HelpArticleFragment> {
    /**
     * Supplies the ResourceReader. injectFields passes this provider to injectResourceReader as
     * its first step.
     */
    private final Provider<com.sysator.config.ResourceReader> userSessionProvider;
    /**
     * Supplies the AppConfig, which injectFields passes to injectAppConfig.
     */
    private final Provider<com.sysator.config.AppConfig> accountProvider;
    /**
     * Supplies the AppSettings, which injectFields passes to injectAppSettings.
     */
    private final Provider<com.sysator.config.AppSettings> settingsProvider;
    /**
     * Supplies the AppPreferences, which injectFields passes to injectAppPreferences.
     */
    private final Provider<com.sysator.preference.AppPreferences> preferencesProvider;
    /**
     * Supplies the AnalyticsSink. Unlike most providers here, it is read with get() and assigned
     * directly to the fragment's analyticsSink field.
     */
    private final Provider<com.sysator.common.services.analytics.AnalyticsSink> connectivityProvider;
    /**
     * Supplies the SearchListener, which injectFields passes to injectSearchListener.
     */
    private final Provider<com.sysator.common.services.search.SearchListener> storageProvider;
    /**
     * Supplies the LocationFetcher, which injectFields passes to injectLocationFetcher.
     */
    private final Provider<com.sysator.common.services.listeners.LocationFetcher> networkProvider;
    /**
     * Supplies the cor3 SearchRepository, which injectFields passes to injectSearchRepository.
     */
    private final Provider<com.sysator.common.services.cor3.search.SearchRepository> routeProvider;
    /**
     * Supplies the CameraController, which injectFields passes to injectCameraController.
     */
    private final Provider<com.sysator.common.services.map.CameraController> mapProvider;
    /**
     * Supplies the CameraModePresets, which injectFields passes to injectCameraModePresets.
     */
    private final Provider<com.sysator.common.services.map.CameraModePresets> analyticsProvider;
    /**
     * Supplies the PointSelectionManager, which injectFields passes to
     * injectPointSelectionManager.
     */
    private final Provider<com.sysator.common.services.PointSelectionManager> fragmentFactoryProvider;
    /**
     * Supplies the FragmentNavigator, which injectFields passes to injectFragmentNavigator.
     */
    private final Provider<com.sysator.ui.common.fragments.FragmentNavigator> startupProvider;
    /**
     * Supplies the StartupController, which injectFields passes to injectStartupController.
     */
    private final Provider<com.sysator.common.services.startup.StartupController> adsProvider;
    /**
     * Supplies the ConnectivityMonitor, which injectFields passes to injectConnectivityMonitor.
     */
    private final Provider<com.sysator.common.services.ConnectivityMonitor> locationProvider;
    /**
     * Supplies the FavoritesService, which injectFields passes to injectFavoritesService.
     */
    private final Provider<com.sysator.common.services.favorites.FavoritesService> searchProvider;
    /**
     * Supplies the RecentsRepository, which injectFields passes to injectRecentsRepository.
     */
    private final Provider<com.sysator.common.services.history.RecentsRepository> poiProvider;
    /**
     * Supplies AccountManager2. injectFields passes it to the helper named injectAccountManager.
     */
    private final Provider<com.sysator.common.services.account.AccountManager2> voiceProvider;
    /**
     * Supplies the InstallationManager, which injectFields passes to injectInstallationManager.
     */
    private final Provider<com.sysator.common.services.download.InstallationManager> licenseProvider;
    /**
     * Supplies the discovery SearchService, which injectFields passes to injectSearchService.
     */
    private final Provider<com.sysator.common.services.discovery.SearchService> resourceProvider;
    /**
     * Supplies the ContactsSearchProvider, which injectFields passes to
     * injectContactsSearchProvider.
     */
    private final Provider<com.sysator.common.contact.ContactsSearchProvider> startupFlowProvider;
    /**
     * Supplies the StartupFlowController, which injectFields passes to
     * injectStartupFlowController.
     */
    private final Provider<StartupFlowController> sharedPrefsProvider;
    /**
     * Supplies the RouteController, which injectFields passes to injectRouteController.
     */
    private final Provider<com.sysator.common.services.routing.RouteController> dialogProvider;
    /**
     * Supplies the DrawerView, which injectFields passes to injectDrawerView.
     */
    private final Provider<DrawerView> deviceProvider;
    /**
     * Supplies the SpeechSynthesizer, which injectFields passes to injectSpeechSynthesizer.
     */
    private final Provider<com.sysator.common.services.speech.SpeechSynthesizer> appStateProvider;
    /**
     * Supplies the VoiceCatalog, which injectFields passes to injectVoiceCatalog.
     */
    private final Provider<com.sysator.common.services.speech.VoiceCatalog> cameraProvider;
    /**
     * Supplies the NavigationObserver, which injectFields passes to injectNavigationObserver.
     */
    private final Provider<com.sysator.common.services.routing.NavigationObserver> mediaProvider;
    /**
     * Supplies the licensing package's TrafficLayerController, which injectFields passes to
     * injectTrafficLayerController.
     */
    private final Provider<com.sysator.common.services.licensing.TrafficLayerController> imageProvider;
    /**
     * Supplies the LicensingController, which injectFields passes to injectLicensingController.
     */
    private final Provider<com.sysator.common.services.licensing.LicensingController> pushProvider;
    /**
     * Supplies the LocationController, which injectFields passes to injectLocationController.
     */
    private final Provider<com.sysator.common.services.location.LocationController> trackerProvider;
    /**
     * Supplies the LocationStatusProvider, which injectFields passes to
     * injectLocationStatusProvider.
     */
    private final Provider<com.sysator.common.services.location.LocationStatusProvider> configProvider;
    /**
     * Supplies the GpsEnabledListener, which injectFields passes to injectGpsEnabledListener.
     */
    private final Provider<com.sysator.common.services.location.GpsEnabledListener> advertisementProvider;
    /**
     * Supplies the AdvertisementService, which injectFields passes to injectAdvertisementService.
     */
    private final Provider<com.sysator.common.services.advertisement.AdvertisementService> sensorProvider;
    /**
     * Supplies the GpsState, which injectFields passes to injectGpsState.
     */
    private final Provider<com.sysator.common.services.location.GpsState> notificationManagerProvider;
    /**
     * Supplies the Android NotificationManager, which injectFields passes to
     * injectNotificationManager.
     */
    private final Provider<NotificationManager> downloadProvider;
    /**
     * Supplies the ProductStore, which injectFields passes to injectProductStore.
     */
    private final Provider<com.sysator.common.services.catalog.ProductStore> eniroProvider;
    /**
     * Supplies the EniroSearchService, which injectFields passes to injectEniroSearchService.
     */
    private final Provider<com.sysator.common.services.eniro.EniroSearchService> exportProvider;
    /**
     * Supplies the SearchResultMarker, which injectFields passes to injectSearchResultMarker.
     */
    private final Provider<com.sysator.common.services.place.SearchResultMarker> backgroundProvider;
    /**
     * Supplies the search2 SearchSource, which injectFields passes to injectSearchSource.
     */
    private final Provider<com.sysator.common.services.search2.SearchSource> clockProvider;
    /**
     * Supplies the intents package's NavigationService, which injectFields passes to
     * injectNavigationService.
     */
    private final Provider<com.sysator.common.intents.NavigationService> vibrationProvider;
    /**
     * Supplies the ShareService, which injectFields passes to injectShareService.
     */
    private final Provider<com.sysator.common.intents.ShareService> updateProvider;
    /**
     * Supplies the AppEnvironment, which injectFields passes to injectAppEnvironment.
     */
    private final Provider<com.sysator.common.services.aj.AppEnvironment> trafficProvider;
    /**
     * Supplies the routing package's Lifecycle, which injectFields passes to injectLifecycle.
     */
    private final Provider<com.sysator.common.services.routing.Lifecycle> assetRepositoryProvider;
    /**
     * Supplies the AssetRepository, which injectFields passes to injectAssetRepository.
     */
    private final Provider<com.sysator.common.services.localepa.AssetRepository> imageLoaderProvider;
    /**
     * Supplies the ImageLoader, which injectFields passes to injectImageLoader.
     */
    private final Provider<com.sysator.ui.image_loader.ImageLoader> dialogMessageProvider;
    /**
     * Supplies the ClientFactory, which injectFields passes to injectClientFactory.
     */
    private final Provider<ClientFactory> permissionProvider;
    /**
     * Supplies the DistanceFormatter, which injectFields passes to injectDistanceFormatter.
     */
    private final Provider<com.sysator.common.services.text.DistanceFormatter> pathProvider;
    /**
     * Supplies the UnitSystemSource, which injectFields passes to injectUnitSystemSource.
     */
    private final Provider<com.sysator.common.services.text.UnitSystemSource> cacheProvider;
    /**
     * Supplies the ApiService, which injectFields passes to injectApiService.
     */
    private final Provider<com.sysator.common.services.api.ApiService> extensionFilesProvider;
    /**
     * Supplies the ExtensionFilesManager, which injectFields passes to
     * injectExtensionFilesManager.
     */
    private final Provider<com.sysator.common.services.extension_files.ExtensionFilesManager> licenseManagerProvider;
    /**
     * Supplies the licensing2 LicenseManager, which injectFields passes to injectLicenseManager.
     */
    private final Provider<com.sysator.common.services.licensing2.LicenseManager> vibratorProvider;
    /**
     * Supplies the Android Vibrator, which injectFields passes to injectVibrator. It is the only
     * provider field whose name lacks the Provider suffix.
     */
    private final Provider<Vibrator> sound;
    /**
     * Supplies the IntentLauncher, which injectFields passes to injectIntentLauncher.
     */
    private final Provider<com.sysator.common.intents.IntentLauncher> fileProvider;
    /**
     * Supplies the AlertsService, which injectFields passes to injectAlertsService.
     */
    private final Provider<com.sysator.common.services.alerts.AlertsService> displayProvider;
    /**
     * Supplies the FontService, which injectFields passes to injectFontService.
     */
    private final Provider<com.sysator.common.services.fonts.FontService> drawingProvider;
    /**
     * Supplies the RendererController, which injectFields passes to injectRendererController.
     */
    private final Provider<com.sysator.common.services.rendering.RendererController> modelProvider;
    /**
     * Supplies the LocationLog, which injectFields passes to injectLocationLog.
     */
    private final Provider<com.sysator.common.services.location.LocationLog> premiumProvider;
    /**
     * Supplies the DeviceIdSource, which injectFields passes to injectDeviceIdSource.
     */
    private final Provider<com.sysator.common.services.identity.DeviceIdSource> sourceProvider;
    /**
     * Supplies the LocaleProvider, which injectFields passes to injectLocaleProvider.
     */
    private final Provider<com.sysator.common.services.text.LocaleProvider> versionProvider;
    /**
     * Supplies the LocatorService, which injectFields passes to injectLocatorService.
     */
    private final Provider<com.sysator.common.services.locator.LocatorService> updatesProvider;
    /**
     * Supplies the UpdateService, which injectFields passes to injectUpdateService, the last
     * helper call.
     */
    private final Provider<com.sysator.common.services.updates.UpdateService> zendeskServiceProvider;
    /**
     * Supplies the HelpCenterService. It is read with get() and assigned to the fragment's own
     * helpCenterService field as the final injection step.
     */
    private final Provider<com.sysator.common.services.support.HelpCenterService> helpCenterServiceProvider;

    /**
     * Entry point of the MembersInjector interface. It does exactly what injectFields does,
     * including rejecting a null fragment.
     */
    @Override
    public void injectMembers(HelpArticleFragment instance) {
        injectFields(instance);
    }

    /**
     * Takes the 61 providers in the order the fields are declared and only stores them. No
     * provider's get() is called here, so building the injector creates no dependency.
     */
    public HelpArticleFragment_MembersInjector(Provider<com.sysator.config.ResourceReader> userSessionProvider,
                                               Provider<com.sysator.config.AppConfig> accountProvider,
                                               Provider<com.sysator.config.AppSettings> settingsProvider,
                                               Provider<com.sysator.preference.AppPreferences> preferencesProvider,
                                               Provider<com.sysator.common.services.analytics.AnalyticsSink> connectivityProvider,
                                               Provider<com.sysator.common.services.search.SearchListener> storageProvider,
                                               Provider<com.sysator.common.services.listeners.LocationFetcher> networkProvider,
                                               Provider<com.sysator.common.services.cor3.search.SearchRepository> routeProvider,
                                               Provider<com.sysator.common.services.map.CameraController> mapProvider,
                                               Provider<com.sysator.common.services.map.CameraModePresets> analyticsProvider,
                                               Provider<com.sysator.common.services.PointSelectionManager> fragmentFactoryProvider,
                                               Provider<com.sysator.ui.common.fragments.FragmentNavigator> startupProvider,
                                               Provider<com.sysator.common.services.startup.StartupController> adsProvider,
                                               Provider<com.sysator.common.services.ConnectivityMonitor> locationProvider,
                                               Provider<com.sysator.common.services.favorites.FavoritesService> searchProvider,
                                               Provider<com.sysator.common.services.history.RecentsRepository> poiProvider,
                                               Provider<com.sysator.common.services.account.AccountManager2> voiceProvider,
                                               Provider<com.sysator.common.services.download.InstallationManager> licenseProvider,
                                               Provider<com.sysator.common.services.discovery.SearchService> resourceProvider,
                                               Provider<com.sysator.common.contact.ContactsSearchProvider> startupFlowProvider,
                                               Provider<StartupFlowController> sharedPrefsProvider,
                                               Provider<com.sysator.common.services.routing.RouteController> dialogProvider,
                                               Provider<DrawerView> deviceProvider,
                                               Provider<com.sysator.common.services.speech.SpeechSynthesizer> appStateProvider,
                                               Provider<com.sysator.common.services.speech.VoiceCatalog> cameraProvider,
                                               Provider<com.sysator.common.services.routing.NavigationObserver> mediaProvider,
                                               Provider<com.sysator.common.services.licensing.TrafficLayerController> imageProvider,
                                               Provider<com.sysator.common.services.licensing.LicensingController> pushProvider,
                                               Provider<com.sysator.common.services.location.LocationController> trackerProvider,
                                               Provider<com.sysator.common.services.location.LocationStatusProvider> configProvider,
                                               Provider<com.sysator.common.services.location.GpsEnabledListener> advertisementProvider,
                                               Provider<com.sysator.common.services.advertisement.AdvertisementService> sensorProvider,
                                               Provider<com.sysator.common.services.location.GpsState> notificationManagerProvider,
                                               Provider<NotificationManager> downloadProvider,
                                               Provider<com.sysator.common.services.catalog.ProductStore> eniroProvider,
                                               Provider<com.sysator.common.services.eniro.EniroSearchService> exportProvider,
                                               Provider<com.sysator.common.services.place.SearchResultMarker> backgroundProvider,
                                               Provider<com.sysator.common.services.search2.SearchSource> clockProvider,
                                               Provider<com.sysator.common.intents.NavigationService> vibrationProvider,
                                               Provider<com.sysator.common.intents.ShareService> updateProvider,
                                               Provider<com.sysator.common.services.aj.AppEnvironment> trafficProvider,
                                               Provider<com.sysator.common.services.routing.Lifecycle> assetRepositoryProvider,
                                               Provider<com.sysator.common.services.localepa.AssetRepository> imageLoaderProvider,
                                               Provider<com.sysator.ui.image_loader.ImageLoader> dialogMessageProvider,
                                               Provider<ClientFactory> permissionProvider,
                                               Provider<com.sysator.common.services.text.DistanceFormatter> pathProvider,
                                               Provider<com.sysator.common.services.text.UnitSystemSource> cacheProvider,
                                               Provider<com.sysator.common.services.api.ApiService> extensionFilesProvider,
                                               Provider<com.sysator.common.services.extension_files.ExtensionFilesManager> licenseManagerProvider,
                                               Provider<com.sysator.common.services.licensing2.LicenseManager> vibratorProvider,
                                               Provider<Vibrator> sound,
                                               Provider<com.sysator.common.intents.IntentLauncher> fileProvider,
                                               Provider<com.sysator.common.services.alerts.AlertsService> displayProvider,
                                               Provider<com.sysator.common.services.fonts.FontService> drawingProvider,
                                               Provider<com.sysator.common.services.rendering.RendererController> modelProvider,
                                               Provider<com.sysator.common.services.location.LocationLog> premiumProvider,
                                               Provider<com.sysator.common.services.identity.DeviceIdSource> sourceProvider,
                                               Provider<com.sysator.common.services.text.LocaleProvider> versionProvider,
                                               Provider<com.sysator.common.services.locator.LocatorService> updatesProvider,
                                               Provider<com.sysator.common.services.updates.UpdateService> zendeskServiceProvider,
                                               Provider<com.sysator.common.services.support.HelpCenterService> helpCenterServiceProvider) {
        // Each assert is checked only when Java assertions are enabled. With assertions off, a
        // null provider is stored without complaint, and the null surfaces only when injectFields
        // reaches that provider.
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert connectivityProvider != null;
        // The provider named connectivityProvider is the one later read into analyticsSink.
        this.connectivityProvider = connectivityProvider;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert routeProvider != null;
        this.routeProvider = routeProvider;
        assert mapProvider != null;
        this.mapProvider = mapProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert fragmentFactoryProvider != null;
        this.fragmentFactoryProvider = fragmentFactoryProvider;
        assert startupProvider != null;
        this.startupProvider = startupProvider;
        assert adsProvider != null;
        this.adsProvider = adsProvider;
        assert locationProvider != null;
        this.locationProvider = locationProvider;
        assert searchProvider != null;
        this.searchProvider = searchProvider;
        assert poiProvider != null;
        this.poiProvider = poiProvider;
        assert voiceProvider != null;
        this.voiceProvider = voiceProvider;
        assert licenseProvider != null;
        this.licenseProvider = licenseProvider;
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
        assert startupFlowProvider != null;
        this.startupFlowProvider = startupFlowProvider;
        assert sharedPrefsProvider != null;
        this.sharedPrefsProvider = sharedPrefsProvider;
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert deviceProvider != null;
        this.deviceProvider = deviceProvider;
        assert appStateProvider != null;
        this.appStateProvider = appStateProvider;
        assert cameraProvider != null;
        this.cameraProvider = cameraProvider;
        assert mediaProvider != null;
        this.mediaProvider = mediaProvider;
        assert imageProvider != null;
        this.imageProvider = imageProvider;
        assert pushProvider != null;
        this.pushProvider = pushProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert advertisementProvider != null;
        this.advertisementProvider = advertisementProvider;
        assert sensorProvider != null;
        this.sensorProvider = sensorProvider;
        assert notificationManagerProvider != null;
        this.notificationManagerProvider = notificationManagerProvider;
        assert downloadProvider != null;
        this.downloadProvider = downloadProvider;
        assert eniroProvider != null;
        this.eniroProvider = eniroProvider;
        assert exportProvider != null;
        this.exportProvider = exportProvider;
        assert backgroundProvider != null;
        this.backgroundProvider = backgroundProvider;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
        assert vibrationProvider != null;
        this.vibrationProvider = vibrationProvider;
        assert updateProvider != null;
        this.updateProvider = updateProvider;
        assert trafficProvider != null;
        this.trafficProvider = trafficProvider;
        assert assetRepositoryProvider != null;
        this.assetRepositoryProvider = assetRepositoryProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert dialogMessageProvider != null;
        this.dialogMessageProvider = dialogMessageProvider;
        assert permissionProvider != null;
        this.permissionProvider = permissionProvider;
        assert pathProvider != null;
        this.pathProvider = pathProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert extensionFilesProvider != null;
        this.extensionFilesProvider = extensionFilesProvider;
        assert licenseManagerProvider != null;
        this.licenseManagerProvider = licenseManagerProvider;
        assert vibratorProvider != null;
        this.vibratorProvider = vibratorProvider;
        assert sound != null;
        // The Vibrator provider is kept under the field named sound.
        this.sound = sound;
        assert fileProvider != null;
        this.fileProvider = fileProvider;
        assert displayProvider != null;
        this.displayProvider = displayProvider;
        assert drawingProvider != null;
        this.drawingProvider = drawingProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert premiumProvider != null;
        this.premiumProvider = premiumProvider;
        assert sourceProvider != null;
        this.sourceProvider = sourceProvider;
        assert versionProvider != null;
        this.versionProvider = versionProvider;
        assert updatesProvider != null;
        this.updatesProvider = updatesProvider;
        assert zendeskServiceProvider != null;
        this.zendeskServiceProvider = zendeskServiceProvider;
        assert helpCenterServiceProvider != null;
        // Last assignment. After this, every one of the 61 fields is set.
        this.helpCenterServiceProvider = helpCenterServiceProvider;
    }

    /**
     * Static factory with the same parameter list, forwarded positionally to the constructor.
     * Every parameter has a distinct Provider type, so two swapped arguments would fail to compile
     * rather than inject the wrong object.
     */
    public static MembersInjector<HelpArticleFragment> create(Provider<com.sysator.config.ResourceReader> userSessionProvider,
                                                       Provider<com.sysator.config.AppConfig> accountProvider,
                                                       Provider<com.sysator.config.AppSettings> settingsProvider,
                                                       Provider<com.sysator.preference.AppPreferences> preferencesProvider,
                                                       Provider<com.sysator.common.services.analytics.AnalyticsSink> connectivityProvider,
                                                       Provider<com.sysator.common.services.search.SearchListener> storageProvider,
                                                       Provider<com.sysator.common.services.listeners.LocationFetcher> networkProvider,
                                                       Provider<com.sysator.common.services.cor3.search.SearchRepository> routeProvider,
                                                       Provider<com.sysator.common.services.map.CameraController> mapProvider,
                                                       Provider<com.sysator.common.services.map.CameraModePresets> analyticsProvider,
                                                       Provider<com.sysator.common.services.PointSelectionManager> fragmentFactoryProvider,
                                                       Provider<com.sysator.ui.common.fragments.FragmentNavigator> startupProvider,
                                                       Provider<com.sysator.common.services.startup.StartupController> adsProvider,
                                                       Provider<com.sysator.common.services.ConnectivityMonitor> locationProvider,
                                                       Provider<com.sysator.common.services.favorites.FavoritesService> searchProvider,
                                                       Provider<com.sysator.common.services.history.RecentsRepository> poiProvider,
                                                       Provider<com.sysator.common.services.account.AccountManager2> voiceProvider,
                                                       Provider<com.sysator.common.services.download.InstallationManager> licenseProvider,
                                                       Provider<com.sysator.common.services.discovery.SearchService> resourceProvider,
                                                       Provider<com.sysator.common.contact.ContactsSearchProvider> startupFlowProvider,
                                                       Provider<StartupFlowController> sharedPrefsProvider,
                                                       Provider<com.sysator.common.services.routing.RouteController> dialogProvider,
                                                       Provider<DrawerView> deviceProvider,
                                                       Provider<com.sysator.common.services.speech.SpeechSynthesizer> appStateProvider,
                                                       Provider<com.sysator.common.services.speech.VoiceCatalog> cameraProvider,
                                                       Provider<com.sysator.common.services.routing.NavigationObserver> mediaProvider,
                                                       Provider<com.sysator.common.services.licensing.TrafficLayerController> imageProvider,
                                                       Provider<com.sysator.common.services.licensing.LicensingController> pushProvider,
                                                       Provider<com.sysator.common.services.location.LocationController> trackerProvider,
                                                       Provider<com.sysator.common.services.location.LocationStatusProvider> configProvider,
                                                       Provider<com.sysator.common.services.location.GpsEnabledListener> advertisementProvider,
                                                       Provider<com.sysator.common.services.advertisement.AdvertisementService> sensorProvider,
                                                       Provider<com.sysator.common.services.location.GpsState> notificationManagerProvider,
                                                       Provider<NotificationManager> downloadProvider,
                                                       Provider<com.sysator.common.services.catalog.ProductStore> eniroProvider,
                                                       Provider<com.sysator.common.services.eniro.EniroSearchService> exportProvider,
                                                       Provider<com.sysator.common.services.place.SearchResultMarker> backgroundProvider,
                                                       Provider<com.sysator.common.services.search2.SearchSource> clockProvider,
                                                       Provider<com.sysator.common.intents.NavigationService> vibrationProvider,
                                                       Provider<com.sysator.common.intents.ShareService> updateProvider,
                                                       Provider<com.sysator.common.services.aj.AppEnvironment> trafficProvider,
                                                       Provider<com.sysator.common.services.routing.Lifecycle> assetRepositoryProvider,
                                                       Provider<com.sysator.common.services.localepa.AssetRepository> imageLoaderProvider,
                                                       Provider<com.sysator.ui.image_loader.ImageLoader> dialogMessageProvider,
                                                       Provider<ClientFactory> permissionProvider,
                                                       Provider<com.sysator.common.services.text.DistanceFormatter> pathProvider,
                                                       Provider<com.sysator.common.services.text.UnitSystemSource> cacheProvider,
                                                       Provider<com.sysator.common.services.api.ApiService> extensionFilesProvider,
                                                       Provider<com.sysator.common.services.extension_files.ExtensionFilesManager> licenseManagerProvider,
                                                       Provider<com.sysator.common.services.licensing2.LicenseManager> vibratorProvider,
                                                       Provider<Vibrator> sound,
                                                       Provider<com.sysator.common.intents.IntentLauncher> fileProvider,
                                                       Provider<com.sysator.common.services.alerts.AlertsService> displayProvider,
                                                       Provider<com.sysator.common.services.fonts.FontService> drawingProvider,
                                                       Provider<com.sysator.common.services.rendering.RendererController> modelProvider,
                                                       Provider<com.sysator.common.services.location.LocationLog> premiumProvider,
                                                       Provider<com.sysator.common.services.identity.DeviceIdSource> sourceProvider,
                                                       Provider<com.sysator.common.services.text.LocaleProvider> versionProvider,
                                                       Provider<com.sysator.common.services.locator.LocatorService> updatesProvider,
                                                       Provider<com.sysator.common.services.updates.UpdateService> zendeskServiceProvider,
                                                       Provider<com.sysator.common.services.support.HelpCenterService> helpCenterServiceProvider) {
        // Returns a new injector on each call. Nothing is cached, so two create calls give two
        // independent instances over the same providers.
        return new HelpArticleFragment_MembersInjector(userSessionProvider,
                accountProvider,
                settingsProvider,
                preferencesProvider,
                connectivityProvider,
                storageProvider,
                networkProvider,
                routeProvider,
                mapProvider,
                analyticsProvider,
                fragmentFactoryProvider,
                startupProvider,
                adsProvider,
                locationProvider,
                searchProvider,
                poiProvider,
                voiceProvider,
                licenseProvider,
                resourceProvider,
                startupFlowProvider,
                sharedPrefsProvider,
                dialogProvider,
                deviceProvider,
                appStateProvider,
                cameraProvider,
                mediaProvider,
                imageProvider,
                pushProvider,
                trackerProvider,
                configProvider,
                advertisementProvider,
                sensorProvider,
                notificationManagerProvider,
                downloadProvider,
                eniroProvider,
                exportProvider,
                backgroundProvider,
                clockProvider,
                vibrationProvider,
                updateProvider,
                trafficProvider,
                assetRepositoryProvider,
                imageLoaderProvider,
                dialogMessageProvider,
                permissionProvider,
                pathProvider,
                cacheProvider,
                extensionFilesProvider,
                licenseManagerProvider,
                vibratorProvider,
                sound,
                fileProvider,
                displayProvider,
                drawingProvider,
                modelProvider,
                premiumProvider,
                sourceProvider,
                versionProvider,
                updatesProvider,
                zendeskServiceProvider,
                helpCenterServiceProvider);
    }

    /**
     * Applies all 61 providers to one fragment in field order. Running it again on the same
     * fragment repeats every step, so the two directly assigned fields get whatever the providers
     * hand back at that moment.
     */
    public void injectFields(HelpArticleFragment instance) {
        // Checked up front, so a null fragment fails with a clear message before any provider or
        // helper is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // From here on, each helper call receives the Provider itself rather than an instance.
        // That leaves the helper in control of when get() is called.
        CommonFragmentMembersInjector.injectResourceReader(instance, userSessionProvider);
        CommonFragmentMembersInjector.injectAppConfig(instance, accountProvider);
        CommonFragmentMembersInjector.injectAppSettings(instance, settingsProvider);
        CommonFragmentMembersInjector.injectAppPreferences(instance, preferencesProvider);
        // One of only two steps that call get() here. The AnalyticsSink lands in analyticsSink,
        // which HelpArticleFragment's link handler reports errors to.
        instance.analyticsSink = connectivityProvider.get();
        // These helpers run in the same order as the field declarations, one helper per provider.
        CommonFragmentMembersInjector.injectSearchListener(instance, storageProvider);
        CommonFragmentMembersInjector.injectLocationFetcher(instance, networkProvider);
        CommonFragmentMembersInjector.injectSearchRepository(instance, routeProvider);
        CommonFragmentMembersInjector.injectCameraController(instance, mapProvider);
        CommonFragmentMembersInjector.injectCameraModePresets(instance, analyticsProvider);
        CommonFragmentMembersInjector.injectPointSelectionManager(instance, fragmentFactoryProvider);
        CommonFragmentMembersInjector.injectFragmentNavigator(instance, startupProvider);
        CommonFragmentMembersInjector.injectStartupController(instance, adsProvider);
        CommonFragmentMembersInjector.injectConnectivityMonitor(instance, locationProvider);
        CommonFragmentMembersInjector.injectFavoritesService(instance, searchProvider);
        CommonFragmentMembersInjector.injectRecentsRepository(instance, poiProvider);
        CommonFragmentMembersInjector.injectAccountManager(instance, voiceProvider);
        CommonFragmentMembersInjector.injectInstallationManager(instance, licenseProvider);
        CommonFragmentMembersInjector.injectSearchService(instance, resourceProvider);
        CommonFragmentMembersInjector.injectContactsSearchProvider(instance, startupFlowProvider);
        CommonFragmentMembersInjector.injectStartupFlowController(instance, sharedPrefsProvider);
        CommonFragmentMembersInjector.injectRouteController(instance, dialogProvider);
        CommonFragmentMembersInjector.injectDrawerView(instance, deviceProvider);
        CommonFragmentMembersInjector.injectSpeechSynthesizer(instance, appStateProvider);
        CommonFragmentMembersInjector.injectVoiceCatalog(instance, cameraProvider);
        CommonFragmentMembersInjector.injectNavigationObserver(instance, mediaProvider);
        CommonFragmentMembersInjector.injectTrafficLayerController(instance, imageProvider);
        CommonFragmentMembersInjector.injectLicensingController(instance, pushProvider);
        CommonFragmentMembersInjector.injectLocationController(instance, trackerProvider);
        CommonFragmentMembersInjector.injectLocationStatusProvider(instance, configProvider);
        CommonFragmentMembersInjector.injectGpsEnabledListener(instance, advertisementProvider);
        CommonFragmentMembersInjector.injectAdvertisementService(instance, sensorProvider);
        CommonFragmentMembersInjector.injectGpsState(instance, notificationManagerProvider);
        // The platform NotificationManager comes from the provider stored as downloadProvider.
        CommonFragmentMembersInjector.injectNotificationManager(instance, downloadProvider);
        CommonFragmentMembersInjector.injectProductStore(instance, eniroProvider);
        CommonFragmentMembersInjector.injectEniroSearchService(instance, exportProvider);
        CommonFragmentMembersInjector.injectSearchResultMarker(instance, backgroundProvider);
        CommonFragmentMembersInjector.injectSearchSource(instance, clockProvider);
        CommonFragmentMembersInjector.injectNavigationService(instance, vibrationProvider);
        CommonFragmentMembersInjector.injectShareService(instance, updateProvider);
        CommonFragmentMembersInjector.injectAppEnvironment(instance, trafficProvider);
        CommonFragmentMembersInjector.injectLifecycle(instance, assetRepositoryProvider);
        CommonFragmentMembersInjector.injectAssetRepository(instance, imageLoaderProvider);
        CommonFragmentMembersInjector.injectImageLoader(instance, dialogMessageProvider);
        CommonFragmentMembersInjector.injectClientFactory(instance, permissionProvider);
        CommonFragmentMembersInjector.injectDistanceFormatter(instance, pathProvider);
        CommonFragmentMembersInjector.injectUnitSystemSource(instance, cacheProvider);
        CommonFragmentMembersInjector.injectApiService(instance, extensionFilesProvider);
        CommonFragmentMembersInjector.injectExtensionFilesManager(instance, licenseManagerProvider);
        CommonFragmentMembersInjector.injectLicenseManager(instance, vibratorProvider);
        // The Vibrator is injected from the provider stored as sound.
        CommonFragmentMembersInjector.injectVibrator(instance, sound);
        CommonFragmentMembersInjector.injectIntentLauncher(instance, fileProvider);
        CommonFragmentMembersInjector.injectAlertsService(instance, displayProvider);
        CommonFragmentMembersInjector.injectFontService(instance, drawingProvider);
        CommonFragmentMembersInjector.injectRendererController(instance, modelProvider);
        CommonFragmentMembersInjector.injectLocationLog(instance, premiumProvider);
        CommonFragmentMembersInjector.injectDeviceIdSource(instance, sourceProvider);
        CommonFragmentMembersInjector.injectLocaleProvider(instance, versionProvider);
        CommonFragmentMembersInjector.injectLocatorService(instance, updatesProvider);
        // Last helper call. It is fed from zendeskServiceProvider, which supplies the
        // UpdateService.
        CommonFragmentMembersInjector.injectUpdateService(instance, zendeskServiceProvider);
        // The HelpCenterService is fetched at injection time. HelpArticleFragment's zendesk link
        // handling, article rendering and URL building all go through this field.
        instance.helpCenterService = helpCenterServiceProvider.get();
    }
}
