/*
 * Fills the injected fields of the consent dialog fragment from 61 javax.inject Providers, acting
 * as a Dagger MembersInjector. The static create method forwards its arguments unchanged to the
 * constructor, and the constructor stores each provider in a final field after an assert against
 * null. Injection enters through injectMembers, which casts its Object argument and delegates to
 * injectConsentDialog. That method rejects a null fragment and passes 59 providers to static
 * helpers of CommonFragmentMembersInjector for shared fields. It resolves the remaining two
 * providers itself with get() and assigns the results to fields declared on the fragment.
 */
package com.sysator.ui.main;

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
import com.sysator.common.services.tracking.XModeManager;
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
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationLog;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.place.SearchResultMarker;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.search2.SearchSource;
import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.common.services.text.UnitSystemSource;
import com.sysator.common.services.updates.UpdateService;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.VoiceCatalog;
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
 * The only state is the provider fields, so one instance can inject any number of fragments, and
 * each call goes back to the providers, directly or through the helpers, for its values.
 */
public final class ConsentDialogInjector implements MembersInjector {

    /**
     * Supplies ResourceReader. It is passed unresolved to
     * CommonFragmentMembersInjector.injectResourceReader, the first injection step, so look up
     * fields by the type they supply.
     */
    private final Provider<ResourceReader> settingsProvider;

    /**
     * Supplies AppConfig and is routed through injectAppConfig.
     */
    private final Provider<AppConfig> sessionProvider;

    /**
     * Supplies AppSettings and is routed through injectAppSettings.
     */
    private final Provider<AppSettings> preferenceProvider;

    /**
     * Supplies AppPreferences and is routed through injectAppPreferences, the step just before
     * analyticsSink is assigned.
     */
    private final Provider<AppPreferences> accountProvider;

    /**
     * Supplies AnalyticsSink. Unlike most providers here, it is resolved in this class with get()
     * and written straight to fragment.analyticsSink, so every injection asks it for an instance.
     */
    private final Provider<AnalyticsSink> eventBusProvider;

    /**
     * Supplies SearchListener for the injectSearchListener helper.
     */
    private final Provider<SearchListener> routeProvider;

    /**
     * Supplies LocationFetcher for the injectLocationFetcher helper.
     */
    private final Provider<LocationFetcher> locationProvider;

    /**
     * Supplies SearchRepository for the injectSearchRepository helper.
     */
    private final Provider<SearchRepository> navigationProvider;

    /**
     * Supplies CameraController for the injectCameraController helper.
     */
    private final Provider<CameraController> dialogHelperProvider;

    /**
     * Supplies CameraModePresets for the injectCameraModePresets helper.
     */
    private final Provider<CameraModePresets> dialogProvider;

    /**
     * Supplies PointSelectionManager for the injectPointSelectionManager helper.
     */
    private final Provider<PointSelectionManager> serviceRegistryProvider;

    /**
     * Supplies FragmentNavigator for the injectFragmentNavigator helper.
     */
    private final Provider<FragmentNavigator> fragmentNavigatorProvider;

    /**
     * Supplies StartupController for the injectStartupController helper.
     */
    private final Provider<StartupController> startupStateProvider;

    /**
     * Supplies ConnectivityMonitor for the injectConnectivityMonitor helper.
     */
    private final Provider<ConnectivityMonitor> appConfigProvider;

    /**
     * Supplies FavoritesService for the injectFavoritesService helper.
     */
    private final Provider<FavoritesService> userProfileProvider;

    /**
     * Supplies RecentsRepository for the injectRecentsRepository helper.
     */
    private final Provider<RecentsRepository> purchaseProvider;

    /**
     * Supplies AccountManager2, which is handed to the helper named injectAccountManager, without
     * the trailing 2.
     */
    private final Provider<AccountManager2> syncProvider;

    /**
     * Supplies InstallationManager for the injectInstallationManager helper.
     */
    private final Provider<InstallationManager> themeProvider;

    /**
     * Supplies SearchService from the discovery package for the injectSearchService helper.
     */
    private final Provider<SearchService> downloadProvider;

    /**
     * Supplies ContactsSearchProvider for the injectContactsSearchProvider helper.
     */
    private final Provider<ContactsSearchProvider> analyticsProvider;

    /**
     * Supplies StartupFlowController, which is a separate type from StartupController and has its
     * own helper.
     */
    private final Provider<StartupFlowController> startupFlowProvider;

    /**
     * Supplies RouteController for the injectRouteController helper.
     */
    private final Provider<RouteController> speechProvider;

    /**
     * Supplies DrawerView for the injectDrawerView helper.
     */
    private final Provider<DrawerView> fragmentProvider;

    /**
     * Supplies SpeechSynthesizer for the injectSpeechSynthesizer helper.
     */
    private final Provider<SpeechSynthesizer> voiceProvider;

    /**
     * Supplies VoiceCatalog for the injectVoiceCatalog helper.
     */
    private final Provider<VoiceCatalog> voiceCommandProvider;

    /**
     * Supplies NavigationObserver for the injectNavigationObserver helper.
     */
    private final Provider<NavigationObserver> searchProvider;

    /**
     * Supplies TrafficLayerController for the injectTrafficLayerController helper.
     */
    private final Provider<TrafficLayerController> mapDataProvider;

    /**
     * Supplies LicensingController, which is distinct from LicenseManager in the licensing2
     * package.
     */
    private final Provider<LicensingController> mapTileProvider;

    /**
     * Supplies LocationController for the injectLocationController helper.
     */
    private final Provider<LocationController> networkStateProvider;

    /**
     * Supplies LocationStatusProvider for the injectLocationStatusProvider helper.
     */
    private final Provider<LocationStatusProvider> connectivityProvider;

    /**
     * Supplies GpsEnabledListener for the injectGpsEnabledListener helper.
     */
    private final Provider<GpsEnabledListener> requestQueueProvider;

    /**
     * Supplies AdvertisementService for the injectAdvertisementService helper.
     */
    private final Provider<AdvertisementService> adProvider;

    /**
     * Supplies GpsState for the injectGpsState helper.
     */
    private final Provider<GpsState> reachabilityProvider;

    /**
     * Supplies the Android platform type android.app.NotificationManager for the
     * injectNotificationManager helper.
     */
    private final Provider<NotificationManager> notificationManagerProvider;

    /**
     * Supplies ProductStore for the injectProductStore helper.
     */
    private final Provider<ProductStore> favoritesProvider;

    /**
     * Supplies the search service handed to the helper step that directly follows ProductStore.
     */
    private final Provider<EniroSearchService> eniroProvider;

    /**
     * Supplies SearchResultMarker for the injectSearchResultMarker helper.
     */
    private final Provider<SearchResultMarker> routeHistoryProvider;

    /**
     * Supplies SearchSource from the search2 package for the injectSearchSource helper.
     */
    private final Provider<SearchSource> trafficProvider;

    /**
     * Supplies NavigationService from the intents package for the injectNavigationService helper.
     */
    private final Provider<NavigationService> imageCacheProvider;

    /**
     * Supplies ShareService for the injectShareService helper.
     */
    private final Provider<ShareService> imageLoaderConfigProvider;

    /**
     * Supplies AppEnvironment for the injectAppEnvironment helper.
     */
    private final Provider<AppEnvironment> poiProvider;

    /**
     * Supplies the Lifecycle type from the routing package, not an Android lifecycle class, for
     * injectLifecycle.
     */
    private final Provider<Lifecycle> geocodingProvider;

    /**
     * Supplies AssetRepository for the injectAssetRepository helper.
     */
    private final Provider<AssetRepository> assetProvider;

    /**
     * Supplies ImageLoader for the injectImageLoader helper.
     */
    private final Provider<ImageLoader> imageLoaderProvider;

    /**
     * Supplies ClientFactory for the injectClientFactory helper.
     */
    private final Provider<ClientFactory> errorReporterProvider;

    /**
     * Supplies DistanceFormatter for the injectDistanceFormatter helper.
     */
    private final Provider<DistanceFormatter> contactsProvider;

    /**
     * Supplies UnitSystemSource for the injectUnitSystemSource helper.
     */
    private final Provider<UnitSystemSource> contactsSourceProvider;

    /**
     * Supplies ApiService for the injectApiService helper.
     */
    private final Provider<ApiService> backupProvider;

    /**
     * Supplies ExtensionFilesManager for the injectExtensionFilesManager helper.
     */
    private final Provider<ExtensionFilesManager> extensionFileProvider;

    /**
     * Supplies LicenseManager from the licensing2 package for the injectLicenseManager helper.
     */
    private final Provider<LicenseManager> licenseProvider;

    /**
     * Supplies the Android platform type android.os.Vibrator for the injectVibrator helper.
     */
    private final Provider<Vibrator> vibratorProvider;

    /**
     * Supplies IntentLauncher for the injectIntentLauncher helper.
     */
    private final Provider<IntentLauncher> resourceConfigProvider;

    /**
     * Supplies AlertsService for the injectAlertsService helper.
     */
    private final Provider<AlertsService> languageProvider;

    /**
     * Supplies FontService for the injectFontService helper.
     */
    private final Provider<FontService> mapRenderProvider;

    /**
     * Supplies RendererController for the injectRendererController helper.
     */
    private final Provider<RendererController> mapOverlayProvider;

    /**
     * Supplies LocationLog for the injectLocationLog helper.
     */
    private final Provider<LocationLog> networkRequestProvider;

    /**
     * Supplies DeviceIdSource for the injectDeviceIdSource helper.
     */
    private final Provider<DeviceIdSource> permissionProvider;

    /**
     * Supplies LocaleProvider for the injectLocaleProvider helper.
     */
    private final Provider<LocaleProvider> contactsSyncProvider;

    /**
     * Supplies LocatorService for the injectLocatorService helper.
     */
    private final Provider<LocatorService> messagingProvider;

    /**
     * Supplies UpdateService. It goes to the last helper call before the fragment's own field is
     * set.
     */
    private final Provider<UpdateService> updateProvider;

    /**
     * Supplies the manager from the tracking package. It is resolved here with get() and written
     * to a field declared on the fragment as the final injection step.
     */
    private final Provider<XModeManager> reminderProvider;

    /**
     * Untyped entry point of the raw MembersInjector interface. The cast throws ClassCastException
     * for any other kind of object. A null instance passes the cast and is then rejected by the
     * null check in injectConsentDialog.
     */
    @Override
    public void injectMembers(final Object instance) {
        this.injectConsentDialog((XModeConsentDialogFragment) instance);
    }

    /**
     * Takes the providers in field order. Each parameter has a distinct Provider type and generic
     * types are invariant, so two arguments passed in swapped order fail to compile instead of
     * reaching the wrong field.
     */
    public ConsentDialogInjector(final Provider<ResourceReader> settingsProvider, final Provider<AppConfig> sessionProvider, final Provider<AppSettings> preferenceProvider, final Provider<AppPreferences> accountProvider, final Provider<AnalyticsSink> eventBusProvider, final Provider<SearchListener> routeProvider, final Provider<LocationFetcher> locationProvider, final Provider<SearchRepository> navigationProvider, final Provider<CameraController> dialogHelperProvider, final Provider<CameraModePresets> dialogProvider, final Provider<PointSelectionManager> serviceRegistryProvider, final Provider<FragmentNavigator> fragmentNavigatorProvider, final Provider<StartupController> startupStateProvider, final Provider<ConnectivityMonitor> appConfigProvider, final Provider<FavoritesService> userProfileProvider, final Provider<RecentsRepository> purchaseProvider, final Provider<AccountManager2> syncProvider, final Provider<InstallationManager> themeProvider, final Provider<SearchService> downloadProvider, final Provider<ContactsSearchProvider> analyticsProvider, final Provider<StartupFlowController> startupFlowProvider, final Provider<RouteController> speechProvider, final Provider<DrawerView> fragmentProvider, final Provider<SpeechSynthesizer> voiceProvider, final Provider<VoiceCatalog> voiceCommandProvider, final Provider<NavigationObserver> searchProvider, final Provider<TrafficLayerController> mapDataProvider, final Provider<LicensingController> mapTileProvider, final Provider<LocationController> networkStateProvider, final Provider<LocationStatusProvider> connectivityProvider, final Provider<GpsEnabledListener> requestQueueProvider, final Provider<AdvertisementService> adProvider, final Provider<GpsState> reachabilityProvider, final Provider<NotificationManager> notificationManagerProvider, final Provider<ProductStore> favoritesProvider, final Provider<EniroSearchService> eniroProvider, final Provider<SearchResultMarker> routeHistoryProvider, final Provider<SearchSource> trafficProvider, final Provider<NavigationService> imageCacheProvider, final Provider<ShareService> imageLoaderConfigProvider, final Provider<AppEnvironment> poiProvider, final Provider<Lifecycle> geocodingProvider, final Provider<AssetRepository> assetProvider, final Provider<ImageLoader> imageLoaderProvider, final Provider<ClientFactory> errorReporterProvider, final Provider<DistanceFormatter> contactsProvider, final Provider<UnitSystemSource> contactsSourceProvider, final Provider<ApiService> backupProvider, final Provider<ExtensionFilesManager> extensionFileProvider, final Provider<LicenseManager> licenseProvider, final Provider<Vibrator> vibratorProvider, final Provider<IntentLauncher> resourceConfigProvider, final Provider<AlertsService> languageProvider, final Provider<FontService> mapRenderProvider, final Provider<RendererController> mapOverlayProvider, final Provider<LocationLog> networkRequestProvider, final Provider<DeviceIdSource> permissionProvider, final Provider<LocaleProvider> contactsSyncProvider, final Provider<LocatorService> messagingProvider, final Provider<UpdateService> updateProvider, final Provider<XModeManager> reminderProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored without complaint.
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert preferenceProvider != null;
        this.preferenceProvider = preferenceProvider;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert routeProvider != null;
        this.routeProvider = routeProvider;
        assert locationProvider != null;
        this.locationProvider = locationProvider;
        assert navigationProvider != null;
        this.navigationProvider = navigationProvider;
        assert dialogHelperProvider != null;
        this.dialogHelperProvider = dialogHelperProvider;
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert serviceRegistryProvider != null;
        this.serviceRegistryProvider = serviceRegistryProvider;
        assert fragmentNavigatorProvider != null;
        this.fragmentNavigatorProvider = fragmentNavigatorProvider;
        assert startupStateProvider != null;
        this.startupStateProvider = startupStateProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert userProfileProvider != null;
        this.userProfileProvider = userProfileProvider;
        assert purchaseProvider != null;
        this.purchaseProvider = purchaseProvider;
        assert syncProvider != null;
        this.syncProvider = syncProvider;
        assert themeProvider != null;
        this.themeProvider = themeProvider;
        assert downloadProvider != null;
        this.downloadProvider = downloadProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert startupFlowProvider != null;
        this.startupFlowProvider = startupFlowProvider;
        assert speechProvider != null;
        this.speechProvider = speechProvider;
        assert fragmentProvider != null;
        this.fragmentProvider = fragmentProvider;
        assert voiceProvider != null;
        this.voiceProvider = voiceProvider;
        assert voiceCommandProvider != null;
        this.voiceCommandProvider = voiceCommandProvider;
        assert searchProvider != null;
        this.searchProvider = searchProvider;
        assert mapDataProvider != null;
        this.mapDataProvider = mapDataProvider;
        assert mapTileProvider != null;
        this.mapTileProvider = mapTileProvider;
        assert networkStateProvider != null;
        this.networkStateProvider = networkStateProvider;
        assert connectivityProvider != null;
        this.connectivityProvider = connectivityProvider;
        assert requestQueueProvider != null;
        this.requestQueueProvider = requestQueueProvider;
        assert adProvider != null;
        this.adProvider = adProvider;
        assert reachabilityProvider != null;
        this.reachabilityProvider = reachabilityProvider;
        assert notificationManagerProvider != null;
        this.notificationManagerProvider = notificationManagerProvider;
        assert favoritesProvider != null;
        this.favoritesProvider = favoritesProvider;
        assert eniroProvider != null;
        this.eniroProvider = eniroProvider;
        assert routeHistoryProvider != null;
        this.routeHistoryProvider = routeHistoryProvider;
        assert trafficProvider != null;
        this.trafficProvider = trafficProvider;
        assert imageCacheProvider != null;
        this.imageCacheProvider = imageCacheProvider;
        assert imageLoaderConfigProvider != null;
        this.imageLoaderConfigProvider = imageLoaderConfigProvider;
        assert poiProvider != null;
        this.poiProvider = poiProvider;
        assert geocodingProvider != null;
        this.geocodingProvider = geocodingProvider;
        assert assetProvider != null;
        this.assetProvider = assetProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert errorReporterProvider != null;
        this.errorReporterProvider = errorReporterProvider;
        assert contactsProvider != null;
        this.contactsProvider = contactsProvider;
        assert contactsSourceProvider != null;
        this.contactsSourceProvider = contactsSourceProvider;
        assert backupProvider != null;
        this.backupProvider = backupProvider;
        assert extensionFileProvider != null;
        this.extensionFileProvider = extensionFileProvider;
        assert licenseProvider != null;
        this.licenseProvider = licenseProvider;
        assert vibratorProvider != null;
        this.vibratorProvider = vibratorProvider;
        assert resourceConfigProvider != null;
        this.resourceConfigProvider = resourceConfigProvider;
        assert languageProvider != null;
        this.languageProvider = languageProvider;
        assert mapRenderProvider != null;
        this.mapRenderProvider = mapRenderProvider;
        assert mapOverlayProvider != null;
        this.mapOverlayProvider = mapOverlayProvider;
        assert networkRequestProvider != null;
        this.networkRequestProvider = networkRequestProvider;
        assert permissionProvider != null;
        this.permissionProvider = permissionProvider;
        assert contactsSyncProvider != null;
        this.contactsSyncProvider = contactsSyncProvider;
        assert messagingProvider != null;
        this.messagingProvider = messagingProvider;
        assert updateProvider != null;
        this.updateProvider = updateProvider;
        assert reminderProvider != null;
        this.reminderProvider = reminderProvider;
    }

    /**
     * Static factory with the constructor's exact parameter list, returned under the typed
     * MembersInjector interface. It adds no checks of its own, so the constructor's asserts are
     * the only guard on its arguments.
     */
    public static MembersInjector<XModeConsentDialogFragment> create(final Provider<ResourceReader> settingsProvider, final Provider<AppConfig> sessionProvider, final Provider<AppSettings> preferenceProvider, final Provider<AppPreferences> accountProvider, final Provider<AnalyticsSink> eventBusProvider, final Provider<SearchListener> routeProvider, final Provider<LocationFetcher> locationProvider, final Provider<SearchRepository> navigationProvider, final Provider<CameraController> dialogHelperProvider, final Provider<CameraModePresets> dialogProvider, final Provider<PointSelectionManager> serviceRegistryProvider, final Provider<FragmentNavigator> fragmentNavigatorProvider, final Provider<StartupController> startupStateProvider, final Provider<ConnectivityMonitor> appConfigProvider, final Provider<FavoritesService> userProfileProvider, final Provider<RecentsRepository> purchaseProvider, final Provider<AccountManager2> syncProvider, final Provider<InstallationManager> themeProvider, final Provider<SearchService> downloadProvider, final Provider<ContactsSearchProvider> analyticsProvider, final Provider<StartupFlowController> startupFlowProvider, final Provider<RouteController> speechProvider, final Provider<DrawerView> fragmentProvider, final Provider<SpeechSynthesizer> voiceProvider, final Provider<VoiceCatalog> voiceCommandProvider, final Provider<NavigationObserver> searchProvider, final Provider<TrafficLayerController> mapDataProvider, final Provider<LicensingController> mapTileProvider, final Provider<LocationController> networkStateProvider, final Provider<LocationStatusProvider> connectivityProvider, final Provider<GpsEnabledListener> requestQueueProvider, final Provider<AdvertisementService> adProvider, final Provider<GpsState> reachabilityProvider, final Provider<NotificationManager> notificationManagerProvider, final Provider<ProductStore> favoritesProvider, final Provider<EniroSearchService> eniroProvider, final Provider<SearchResultMarker> routeHistoryProvider, final Provider<SearchSource> trafficProvider, final Provider<NavigationService> imageCacheProvider, final Provider<ShareService> imageLoaderConfigProvider, final Provider<AppEnvironment> poiProvider, final Provider<Lifecycle> geocodingProvider, final Provider<AssetRepository> assetProvider, final Provider<ImageLoader> imageLoaderProvider, final Provider<ClientFactory> errorReporterProvider, final Provider<DistanceFormatter> contactsProvider, final Provider<UnitSystemSource> contactsSourceProvider, final Provider<ApiService> backupProvider, final Provider<ExtensionFilesManager> extensionFileProvider, final Provider<LicenseManager> licenseProvider, final Provider<Vibrator> vibratorProvider, final Provider<IntentLauncher> resourceConfigProvider, final Provider<AlertsService> languageProvider, final Provider<FontService> mapRenderProvider, final Provider<RendererController> mapOverlayProvider, final Provider<LocationLog> networkRequestProvider, final Provider<DeviceIdSource> permissionProvider, final Provider<LocaleProvider> contactsSyncProvider, final Provider<LocatorService> messagingProvider, final Provider<UpdateService> updateProvider, final Provider<XModeManager> reminderProvider) {
        return new ConsentDialogInjector(settingsProvider, sessionProvider, preferenceProvider, accountProvider, eventBusProvider, routeProvider, locationProvider, navigationProvider, dialogHelperProvider, dialogProvider, serviceRegistryProvider, fragmentNavigatorProvider, startupStateProvider, appConfigProvider, userProfileProvider, purchaseProvider, syncProvider, themeProvider, downloadProvider, analyticsProvider, startupFlowProvider, speechProvider, fragmentProvider, voiceProvider, voiceCommandProvider, searchProvider, mapDataProvider, mapTileProvider, networkStateProvider, connectivityProvider, requestQueueProvider, adProvider, reachabilityProvider, notificationManagerProvider, favoritesProvider, eniroProvider, routeHistoryProvider, trafficProvider, imageCacheProvider, imageLoaderConfigProvider, poiProvider, geocodingProvider, assetProvider, imageLoaderProvider, errorReporterProvider, contactsProvider, contactsSourceProvider, backupProvider, extensionFileProvider, licenseProvider, vibratorProvider, resourceConfigProvider, languageProvider, mapRenderProvider, mapOverlayProvider, networkRequestProvider, permissionProvider, contactsSyncProvider, messagingProvider, updateProvider, reminderProvider);
    }

    /**
     * Injects in a fixed sequence: shared fields go through CommonFragmentMembersInjector,
     * analyticsSink is set directly between the AppPreferences and SearchListener steps, and the
     * fragment's own SDK service field comes last. No step catches exceptions, so a throwing get()
     * or helper stops the sequence and leaves the fragment partly injected.
     */
    public void injectConsentDialog(final XModeConsentDialogFragment fragment) {
        // A null fragment fails fast with an explicit message before any provider is touched.
        if (fragment == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        // Each helper receives the provider itself rather than a resolved value, so
        // CommonFragmentMembersInjector decides when get() runs for these fields.
        CommonFragmentMembersInjector.injectResourceReader(fragment, this.settingsProvider);
        CommonFragmentMembersInjector.injectAppConfig(fragment, this.sessionProvider);
        CommonFragmentMembersInjector.injectAppSettings(fragment, this.preferenceProvider);
        CommonFragmentMembersInjector.injectAppPreferences(fragment, this.accountProvider);
        // Resolved here instead of through a helper. An exception from get() stops injection
        // before the SearchListener step and every step after it.
        fragment.analyticsSink = this.eventBusProvider.get();
        CommonFragmentMembersInjector.injectSearchListener(fragment, this.routeProvider);
        CommonFragmentMembersInjector.injectLocationFetcher(fragment, this.locationProvider);
        CommonFragmentMembersInjector.injectSearchRepository(fragment, this.navigationProvider);
        CommonFragmentMembersInjector.injectCameraController(fragment, this.dialogHelperProvider);
        CommonFragmentMembersInjector.injectCameraModePresets(fragment, this.dialogProvider);
        CommonFragmentMembersInjector.injectPointSelectionManager(fragment, this.serviceRegistryProvider);
        CommonFragmentMembersInjector.injectFragmentNavigator(fragment, this.fragmentNavigatorProvider);
        CommonFragmentMembersInjector.injectStartupController(fragment, this.startupStateProvider);
        CommonFragmentMembersInjector.injectConnectivityMonitor(fragment, this.appConfigProvider);
        CommonFragmentMembersInjector.injectFavoritesService(fragment, this.userProfileProvider);
        CommonFragmentMembersInjector.injectRecentsRepository(fragment, this.purchaseProvider);
        // AccountManager2 goes through the helper named injectAccountManager.
        CommonFragmentMembersInjector.injectAccountManager(fragment, this.syncProvider);
        CommonFragmentMembersInjector.injectInstallationManager(fragment, this.themeProvider);
        CommonFragmentMembersInjector.injectSearchService(fragment, this.downloadProvider);
        CommonFragmentMembersInjector.injectContactsSearchProvider(fragment, this.analyticsProvider);
        CommonFragmentMembersInjector.injectStartupFlowController(fragment, this.startupFlowProvider);
        CommonFragmentMembersInjector.injectRouteController(fragment, this.speechProvider);
        CommonFragmentMembersInjector.injectDrawerView(fragment, this.fragmentProvider);
        CommonFragmentMembersInjector.injectSpeechSynthesizer(fragment, this.voiceProvider);
        CommonFragmentMembersInjector.injectVoiceCatalog(fragment, this.voiceCommandProvider);
        CommonFragmentMembersInjector.injectNavigationObserver(fragment, this.searchProvider);
        CommonFragmentMembersInjector.injectTrafficLayerController(fragment, this.mapDataProvider);
        CommonFragmentMembersInjector.injectLicensingController(fragment, this.mapTileProvider);
        CommonFragmentMembersInjector.injectLocationController(fragment, this.networkStateProvider);
        CommonFragmentMembersInjector.injectLocationStatusProvider(fragment, this.connectivityProvider);
        CommonFragmentMembersInjector.injectGpsEnabledListener(fragment, this.requestQueueProvider);
        CommonFragmentMembersInjector.injectAdvertisementService(fragment, this.adProvider);
        CommonFragmentMembersInjector.injectGpsState(fragment, this.reachabilityProvider);
        // The platform NotificationManager is injected through the same helper pattern as the
        // application services.
        CommonFragmentMembersInjector.injectNotificationManager(fragment, this.notificationManagerProvider);
        CommonFragmentMembersInjector.injectProductStore(fragment, this.favoritesProvider);
        CommonFragmentMembersInjector.injectEniroSearchService(fragment, this.eniroProvider);
        CommonFragmentMembersInjector.injectSearchResultMarker(fragment, this.routeHistoryProvider);
        CommonFragmentMembersInjector.injectSearchSource(fragment, this.trafficProvider);
        CommonFragmentMembersInjector.injectNavigationService(fragment, this.imageCacheProvider);
        CommonFragmentMembersInjector.injectShareService(fragment, this.imageLoaderConfigProvider);
        CommonFragmentMembersInjector.injectAppEnvironment(fragment, this.poiProvider);
        CommonFragmentMembersInjector.injectLifecycle(fragment, this.geocodingProvider);
        CommonFragmentMembersInjector.injectAssetRepository(fragment, this.assetProvider);
        CommonFragmentMembersInjector.injectImageLoader(fragment, this.imageLoaderProvider);
        CommonFragmentMembersInjector.injectClientFactory(fragment, this.errorReporterProvider);
        CommonFragmentMembersInjector.injectDistanceFormatter(fragment, this.contactsProvider);
        CommonFragmentMembersInjector.injectUnitSystemSource(fragment, this.contactsSourceProvider);
        CommonFragmentMembersInjector.injectApiService(fragment, this.backupProvider);
        CommonFragmentMembersInjector.injectExtensionFilesManager(fragment, this.extensionFileProvider);
        CommonFragmentMembersInjector.injectLicenseManager(fragment, this.licenseProvider);
        // The platform Vibrator is likewise passed as a provider rather than as a resolved
        // service.
        CommonFragmentMembersInjector.injectVibrator(fragment, this.vibratorProvider);
        CommonFragmentMembersInjector.injectIntentLauncher(fragment, this.resourceConfigProvider);
        CommonFragmentMembersInjector.injectAlertsService(fragment, this.languageProvider);
        CommonFragmentMembersInjector.injectFontService(fragment, this.mapRenderProvider);
        CommonFragmentMembersInjector.injectRendererController(fragment, this.mapOverlayProvider);
        CommonFragmentMembersInjector.injectLocationLog(fragment, this.networkRequestProvider);
        CommonFragmentMembersInjector.injectDeviceIdSource(fragment, this.permissionProvider);
        CommonFragmentMembersInjector.injectLocaleProvider(fragment, this.contactsSyncProvider);
        CommonFragmentMembersInjector.injectLocatorService(fragment, this.messagingProvider);
        CommonFragmentMembersInjector.injectUpdateService(fragment, this.updateProvider);
        // Final step: resolves reminderProvider and assigns its instance directly, so this field
        // is set only after all 59 helper calls have returned.
        fragment.xmodeSdkService = this.reminderProvider.get();
    }

}
