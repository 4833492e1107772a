/*
 * Gives a fragment class, NFragment, its service dependencies through Dagger's MembersInjector
 * contract. The constructor, or the static create factory that forwards to it, stores 60
 * javax.inject Provider objects in final fields; nothing is fetched from them at that point. When
 * injectMembers is called with a fragment, it hands off to injectFields, which rejects null and
 * then calls get() on each provider in a fixed order, writing each result straight into a field of
 * the fragment. The static inject helpers each perform one of those writes alone, using a provider
 * passed in as an argument instead of one held by an injector instance.
 */
package com.sysator.ui.common.fragments;

import android.app.NotificationManager;
import android.os.Vibrator;

import com.sysator.config.AppConfig;
import com.sysator.config.AppSettings;
import com.sysator.config.ResourceReader;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.intents.ShareService;
import com.sysator.common.contact.ContactsSearchProvider;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.alerts.AlertsService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.eniro.EniroSearchService;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.extension_files.ExtensionFilesManager;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationLog;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.listeners.LocationFetcher;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.search.SearchListener;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.routing.Lifecycle;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.place.SearchResultMarker;
import com.sysator.common.services.history.RecentsRepository;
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
import com.sysator.preference.AppPreferences;
import com.sysator.ui.image_loader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * The only state is the final provider fields, which injectFields reads but never changes, so one
 * injector can be applied to any number of fragments, and each injection calls get() on the same
 * providers again.
 */
public final class CommonFragmentMembersInjector implements MembersInjector<NFragment> {
    /**
     * Each provider field is set once in the constructor and read only by injectFields; the static
     * helpers further down ignore these fields and use the provider they are handed.
     */
    private final Provider<ResourceReader> resourceReaderProvider;

    private final Provider<AppConfig> appConfigProvider;

    private final Provider<AppSettings> appSettingsProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<AnalyticsSink> analyticsSinkProvider;

    private final Provider<SearchListener> searchListenerProvider;

    private final Provider<LocationFetcher> locationFetcherProvider;

    private final Provider<SearchRepository> searchRepositoryProvider;

    /**
     * injectFields stores what this provider returns in the fragment field named stateTracker, not
     * in a field named after CameraController, so search the fragment for stateTracker when
     * tracing this dependency.
     */
    private final Provider<CameraController> cameraControllerProvider;

    private final Provider<CameraModePresets> cameraModePresetsProvider;

    private final Provider<PointSelectionManager> pointSelectionManagerProvider;

    /**
     * FragmentNavigator has no import, so it resolves from this package; its value goes into the
     * fragment field fragmentStack.
     */
    private final Provider<FragmentNavigator> fragmentNavigatorProvider;

    /**
     * The StartupController value is written to the fragment field startupHandler, which is kept
     * apart from the startupFlowController field fed by the provider below.
     */
    private final Provider<StartupController> startupControllerProvider;

    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

    private final Provider<FavoritesService> favoritesServiceProvider;

    private final Provider<RecentsRepository> recentsRepositoryProvider;

    private final Provider<AccountManager2> accountManagerProvider;

    private final Provider<InstallationManager> installationManagerProvider;

    private final Provider<SearchService> searchServiceProvider;

    /**
     * This field has the same name as the fragment field it fills, so in injectFields the left
     * side of the assignment is the fragment's member and the right side is this Provider.
     */
    private final Provider<ContactsSearchProvider> contactsSearchProvider;

    private final Provider<StartupFlowController> startupFlowControllerProvider;

    private final Provider<RouteController> routeControllerProvider;

    /**
     * DrawerView is resolved from this package, like FragmentNavigator, and its value lands in the
     * fragment field backPressHandler.
     */
    private final Provider<DrawerView> drawerViewProvider;

    private final Provider<SpeechSynthesizer> speechSynthesizerProvider;

    private final Provider<VoiceCatalog> voiceCatalogProvider;

    private final Provider<NavigationObserver> navigationObserverProvider;

    private final Provider<TrafficLayerController> trafficLayerControllerProvider;

    private final Provider<LicensingController> licensingControllerProvider;

    /**
     * The LocationController value is written to the fragment field mainSettings.
     */
    private final Provider<LocationController> locationControllerProvider;

    /**
     * Named without the usual Provider suffix; it is still a Provider, and its value goes into the
     * fragment field deprecatedSettings.
     */
    private final Provider<LocationStatusProvider> locationStatusProvider;

    private final Provider<GpsEnabledListener> gpsEnabledListenerProvider;

    /**
     * The AdvertisementService value is written to the fragment field adService.
     */
    private final Provider<AdvertisementService> advertisementServiceProvider;

    private final Provider<GpsState> gpsStateProvider;

    private final Provider<NotificationManager> notificationManagerProvider;

    private final Provider<ProductStore> productStoreProvider;

    /**
     * The EniroSearchService value is written to the fragment field eniroService.
     */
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

    /**
     * The ExtensionFilesManager value is written to the fragment field extensionFilesService.
     */
    private final Provider<ExtensionFilesManager> extensionFilesManagerProvider;

    private final Provider<LicenseManager> licenseManagerProvider;

    private final Provider<Vibrator> vibratorProvider;

    private final Provider<IntentLauncher> intentLauncherProvider;

    private final Provider<AlertsService> alertsServiceProvider;

    private final Provider<FontService> fontServiceProvider;

    private final Provider<RendererController> rendererControllerProvider;

    private final Provider<LocationLog> locationLogProvider;

    private final Provider<DeviceIdSource> deviceIdSourceProvider;

    /**
     * Shares its name with the fragment field localeProvider; only the instance prefix in
     * injectFields distinguishes the target from this Provider.
     */
    private final Provider<LocaleProvider> localeProvider;

    private final Provider<LocatorService> locatorServiceProvider;

    /**
     * The UpdateService value is written to the fragment field updatesService, with an s that the
     * type and this field lack.
     */
    private final Provider<UpdateService> updateServiceProvider;

    /**
     * Parameters are positional, but each one is a Provider of a different type, so passing two of
     * them in swapped positions fails to compile instead of mixing dependencies up. Every argument
     * must be non-null; the asserts below check this only when the JVM runs with assertions
     * enabled, and otherwise a null is stored and shows up later as a NullPointerException at its
     * get() call in injectFields.
     */
    public CommonFragmentMembersInjector(Provider<ResourceReader> resourceReaderProvider,
            Provider<AppConfig> appConfigProvider,
            Provider<AppSettings> appSettingsProvider,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<AnalyticsSink> analyticsSinkProvider,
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
            Provider<ContactsSearchProvider> contactsSearchProvider,
            Provider<StartupFlowController> startupFlowControllerProvider,
            Provider<RouteController> routeControllerProvider,
            Provider<DrawerView> drawerViewProvider,
            Provider<SpeechSynthesizer> speechSynthesizerProvider,
            Provider<VoiceCatalog> voiceCatalogProvider,
            Provider<NavigationObserver> navigationObserverProvider,
            Provider<TrafficLayerController> trafficLayerControllerProvider,
            Provider<LicensingController> licensingControllerProvider,
            Provider<LocationController> locationControllerProvider,
            Provider<LocationStatusProvider> locationStatusProvider,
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
            Provider<LocaleProvider> localeProvider,
            Provider<LocatorService> locatorServiceProvider,
            Provider<UpdateService> updateServiceProvider) {
        // Each assert sits directly before its assignment, so with assertions enabled a null
        // argument throws AssertionError before that field and all later fields are set, and the
        // half-built injector never reaches the caller.
        assert resourceReaderProvider != null;
        // The this prefix is required on every assignment because each parameter shadows the field
        // of the same name; without it the parameter would be assigned to itself and the final
        // field left unassigned, which the compiler rejects.
        this.resourceReaderProvider = resourceReaderProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
        assert analyticsSinkProvider != null;
        this.analyticsSinkProvider = analyticsSinkProvider;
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
        // Parameter and field are both named contactsSearchProvider here, so this is one of the
        // spots where dropping the this prefix would go unnoticed by eye.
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
        // Same shadowing as above with locationStatusProvider, whose name lacks the Provider
        // suffix the other parameters carry.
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
        // localeProvider is again both the parameter and the field name; the this prefix is what
        // makes this line store the Provider.
        assert localeProvider != null;
        this.localeProvider = localeProvider;
        assert locatorServiceProvider != null;
        this.locatorServiceProvider = locatorServiceProvider;
        assert updateServiceProvider != null;
        this.updateServiceProvider = updateServiceProvider;
    }

    /**
     * Static factory that returns the injector typed only as MembersInjector<NFragment>, so a
     * caller holding this result sees injectMembers but not injectFields. Adding a dependency
     * means adding a parameter here, a parameter and field in the constructor, and the matching
     * argument in the call below, all in the same position.
     */
    public static MembersInjector<NFragment> create(
            Provider<ResourceReader> resourceReaderProvider,
            Provider<AppConfig> appConfigProvider,
            Provider<AppSettings> appSettingsProvider,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<AnalyticsSink> analyticsSinkProvider,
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
            Provider<ContactsSearchProvider> contactsSearchProvider,
            Provider<StartupFlowController> startupFlowControllerProvider,
            Provider<RouteController> routeControllerProvider,
            Provider<DrawerView> drawerViewProvider,
            Provider<SpeechSynthesizer> speechSynthesizerProvider,
            Provider<VoiceCatalog> voiceCatalogProvider,
            Provider<NavigationObserver> navigationObserverProvider,
            Provider<TrafficLayerController> trafficLayerControllerProvider,
            Provider<LicensingController> licensingControllerProvider,
            Provider<LocationController> locationControllerProvider,
            Provider<LocationStatusProvider> locationStatusProvider,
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
            Provider<LocaleProvider> localeProvider,
            Provider<LocatorService> locatorServiceProvider,
            Provider<UpdateService> updateServiceProvider) {
        // The argument list matches the parameter list one to one; a wrong count fails to compile,
        // and a wrong position does too because no two Provider types are the same.
        return new CommonFragmentMembersInjector(resourceReaderProvider, appConfigProvider, appSettingsProvider,
                appPreferencesProvider, analyticsSinkProvider, searchListenerProvider, locationFetcherProvider,
                searchRepositoryProvider, cameraControllerProvider, cameraModePresetsProvider, pointSelectionManagerProvider,
                fragmentNavigatorProvider, startupControllerProvider,
                connectivityMonitorProvider, favoritesServiceProvider, recentsRepositoryProvider,
                accountManagerProvider, installationManagerProvider, searchServiceProvider,
                contactsSearchProvider, startupFlowControllerProvider, routeControllerProvider,
                drawerViewProvider, speechSynthesizerProvider, voiceCatalogProvider,
                navigationObserverProvider, trafficLayerControllerProvider, licensingControllerProvider,
                locationControllerProvider, locationStatusProvider, gpsEnabledListenerProvider,
                advertisementServiceProvider, gpsStateProvider, notificationManagerProvider,
                productStoreProvider, eniroSearchServiceProvider, searchResultMarkerProvider,
                searchSourceProvider, navigationServiceProvider, shareServiceProvider,
                appEnvironmentProvider, lifecycleProvider, assetRepositoryProvider,
                imageLoaderProvider, clientFactoryProvider, distanceFormatterProvider,
                unitSystemSourceProvider, apiServiceProvider, extensionFilesManagerProvider,
                licenseManagerProvider, vibratorProvider, intentLauncherProvider, alertsServiceProvider,
                fontServiceProvider, rendererControllerProvider, locationLogProvider,
                deviceIdSourceProvider, localeProvider, locatorServiceProvider, updateServiceProvider);
    }

    /**
     * Implements the MembersInjector contract by forwarding to injectFields, so the null check and
     * the order of field writes all live there.
     */
    @Override
    public void injectMembers(NFragment instance) {
        injectFields(instance);
    }

    /**
     * Public so code holding the concrete injector type can call it directly. It fills 60 fragment
     * fields, one get() per field, and never reads a field before overwriting it, so calling it
     * twice on one fragment replaces every listed reference with whatever the providers return the
     * second time. The fields must be at least package-visible, since they are written from this
     * class.
     */
    public void injectFields(NFragment instance) {
        // Checked first so that a null fragment fails before any provider is asked for a value;
        // the static helpers below have no such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Assignments run top to bottom; if a provider's get() throws, the fields above it are
        // already set and those below keep their previous values, leaving the fragment partly
        // injected.
        instance.resourceReader = resourceReaderProvider.get();
        instance.appConfig = appConfigProvider.get();
        instance.appSettings = appSettingsProvider.get();
        instance.appPreferences = appPreferencesProvider.get();
        instance.analyticsSink = analyticsSinkProvider.get();
        instance.searchListener = searchListenerProvider.get();
        instance.locationFetcher = locationFetcherProvider.get();
        instance.searchRepository = searchRepositoryProvider.get();
        // The camera controller goes into stateTracker, matching injectCameraController below.
        instance.stateTracker = cameraControllerProvider.get();
        instance.cameraModePresets = cameraModePresetsProvider.get();
        instance.pointSelectionManager = pointSelectionManagerProvider.get();
        instance.fragmentStack = fragmentNavigatorProvider.get();
        instance.startupHandler = startupControllerProvider.get();
        instance.connectivityMonitor = connectivityMonitorProvider.get();
        instance.favoritesService = favoritesServiceProvider.get();
        instance.recentsRepository = recentsRepositoryProvider.get();
        instance.accountManager = accountManagerProvider.get();
        instance.installationManager = installationManagerProvider.get();
        instance.searchService = searchServiceProvider.get();
        // Left side is the fragment's member, right side this injector's Provider field; both
        // carry the name contactsSearchProvider.
        instance.contactsSearchProvider = contactsSearchProvider.get();
        instance.startupFlowController = startupFlowControllerProvider.get();
        instance.routeController = routeControllerProvider.get();
        instance.backPressHandler = drawerViewProvider.get();
        instance.speechSynthesizer = speechSynthesizerProvider.get();
        instance.voiceCatalog = voiceCatalogProvider.get();
        instance.navigationObserver = navigationObserverProvider.get();
        instance.trafficLayerController = trafficLayerControllerProvider.get();
        instance.licensingController = licensingControllerProvider.get();
        // Location controller and location status provider fill mainSettings and
        // deprecatedSettings respectively, in that order.
        instance.mainSettings = locationControllerProvider.get();
        // locationStatusProvider here is the injector's Provider field, not a fragment member; the
        // fragment receives the value as deprecatedSettings.
        instance.deprecatedSettings = locationStatusProvider.get();
        instance.gpsEnabledListener = gpsEnabledListenerProvider.get();
        instance.adService = advertisementServiceProvider.get();
        instance.gpsState = gpsStateProvider.get();
        instance.notificationManager = notificationManagerProvider.get();
        instance.productStore = productStoreProvider.get();
        instance.eniroService = eniroSearchServiceProvider.get();
        instance.searchResultMarker = searchResultMarkerProvider.get();
        instance.searchSource = searchSourceProvider.get();
        instance.navigationService = navigationServiceProvider.get();
        instance.shareService = shareServiceProvider.get();
        instance.appEnvironment = appEnvironmentProvider.get();
        instance.lifecycle = lifecycleProvider.get();
        instance.assetRepository = assetRepositoryProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.clientFactory = clientFactoryProvider.get();
        instance.distanceFormatter = distanceFormatterProvider.get();
        instance.unitSystemSource = unitSystemSourceProvider.get();
        instance.apiService = apiServiceProvider.get();
        instance.extensionFilesService = extensionFilesManagerProvider.get();
        instance.licenseManager = licenseManagerProvider.get();
        instance.vibrator = vibratorProvider.get();
        instance.intentLauncher = intentLauncherProvider.get();
        instance.alertsService = alertsServiceProvider.get();
        instance.fontService = fontServiceProvider.get();
        instance.rendererController = rendererControllerProvider.get();
        instance.locationLog = locationLogProvider.get();
        instance.deviceIdSource = deviceIdSourceProvider.get();
        // As with contactsSearchProvider, the fragment field and the injector's Provider field
        // share the name localeProvider.
        instance.localeProvider = localeProvider.get();
        instance.locatorService = locatorServiceProvider.get();
        // Final write; when this returns normally each listed field holds what its provider
        // returned, which can itself be null because no get() result is checked.
        instance.updatesService = updateServiceProvider.get();
    }

    /**
     * Static variant that sets one field without any injector instance. It does not check instance
     * for null; because Java evaluates the right-hand side of a field assignment before the null
     * check on its target, resourceReaderProvider.get() is still called before the
     * NullPointerException is thrown.
     */
    public static void injectResourceReader(NFragment instance,
            Provider<ResourceReader> resourceReaderProvider) {
        instance.resourceReader = resourceReaderProvider.get();
    }

    /**
     * Calling this after injectFields overwrites the AppConfig that injectFields stored; no other
     * field is touched.
     */
    public static void injectAppConfig(NFragment instance,
            Provider<AppConfig> appConfigProvider) {
        instance.appConfig = appConfigProvider.get();
    }

    /**
     * Reads nothing from any injector, so it works with any Provider instance as long as it is
     * non-null; a null provider throws NullPointerException at the get() call and the field keeps
     * its old value.
     */
    public static void injectAppSettings(NFragment instance,
            Provider<AppSettings> appSettingsProvider) {
        instance.appSettings = appSettingsProvider.get();
    }

    /**
     * The get() result is stored unchecked, so a provider returning null leaves appPreferences
     * null.
     */
    public static void injectAppPreferences(NFragment instance,
            Provider<AppPreferences> appPreferencesProvider) {
        instance.appPreferences = appPreferencesProvider.get();
    }

    /**
     * Same shape as the other helpers: one get(), one field write, nothing returned.
     */
    public static void injectSearchListener(NFragment instance,
            Provider<SearchListener> searchListenerProvider) {
        instance.searchListener = searchListenerProvider.get();
    }

    /**
     * Sets only locationFetcher; every other fragment field keeps whatever it held before.
     */
    public static void injectLocationFetcher(NFragment instance,
            Provider<LocationFetcher> locationFetcherProvider) {
        instance.locationFetcher = locationFetcherProvider.get();
    }

    /**
     * SearchRepository comes from the cor3.search package, separate from the discovery and search2
     * packages that supply SearchService and SearchSource, so check the import when editing.
     */
    public static void injectSearchRepository(NFragment instance,
            Provider<SearchRepository> searchRepositoryProvider) {
        instance.searchRepository = searchRepositoryProvider.get();
    }

    /**
     * Named for CameraController but writes stateTracker, matching the assignment in injectFields;
     * renaming the field means changing both places.
     */
    public static void injectCameraController(NFragment instance,
            Provider<CameraController> cameraControllerProvider) {
        instance.stateTracker = cameraControllerProvider.get();
    }

    /**
     * Changes only cameraModePresets; the camera value already in stateTracker is left as is.
     */
    public static void injectCameraModePresets(NFragment instance,
            Provider<CameraModePresets> cameraModePresetsProvider) {
        instance.cameraModePresets = cameraModePresetsProvider.get();
    }

    /**
     * Takes the provider rather than a ready instance and calls get() itself, once per call.
     */
    public static void injectPointSelectionManager(NFragment instance,
            Provider<PointSelectionManager> pointSelectionManagerProvider) {
        instance.pointSelectionManager = pointSelectionManagerProvider.get();
    }

    /**
     * Writes fragmentStack, the same field injectFields fills from fragmentNavigatorProvider.
     */
    public static void injectFragmentNavigator(NFragment instance,
            Provider<FragmentNavigator> fragmentNavigatorProvider) {
        instance.fragmentStack = fragmentNavigatorProvider.get();
    }

    /**
     * Writes startupHandler; StartupFlowController goes to its own field through
     * injectStartupFlowController, so the two startup types never share a field.
     */
    public static void injectStartupController(NFragment instance,
            Provider<StartupController> startupControllerProvider) {
        instance.startupHandler = startupControllerProvider.get();
    }

    /**
     * Mirrors the connectivityMonitor assignment in injectFields, so both paths leave this field
     * in the same state.
     */
    public static void injectConnectivityMonitor(NFragment instance,
            Provider<ConnectivityMonitor> connectivityMonitorProvider) {
        instance.connectivityMonitor = connectivityMonitorProvider.get();
    }

    /**
     * An exception thrown by get() propagates to the caller and leaves favoritesService at its
     * previous value.
     */
    public static void injectFavoritesService(NFragment instance,
            Provider<FavoritesService> favoritesServiceProvider) {
        instance.favoritesService = favoritesServiceProvider.get();
    }

    /**
     * Writes recentsRepository only; as with every helper, calling it before or after injectFields
     * decides which value wins.
     */
    public static void injectRecentsRepository(NFragment instance,
            Provider<RecentsRepository> recentsRepositoryProvider) {
        instance.recentsRepository = recentsRepositoryProvider.get();
    }

    /**
     * The provider yields AccountManager2 while the fragment field is named accountManager; the
     * field's declared type must accept an AccountManager2 for this to compile.
     */
    public static void injectAccountManager(NFragment instance,
            Provider<AccountManager2> accountManagerProvider) {
        instance.accountManager = accountManagerProvider.get();
    }

    /**
     * Writes installationManager from the download package's InstallationManager.
     */
    public static void injectInstallationManager(NFragment instance,
            Provider<InstallationManager> installationManagerProvider) {
        instance.installationManager = installationManagerProvider.get();
    }

    /**
     * SearchService here is the discovery package's type, distinct from the other search types
     * imported above.
     */
    public static void injectSearchService(NFragment instance,
            Provider<SearchService> searchServiceProvider) {
        instance.searchService = searchServiceProvider.get();
    }

    /**
     * instance.contactsSearchProvider is the target and the contactsSearchProvider parameter is
     * the source; the names coincide but one is a fragment field and the other a Provider.
     */
    public static void injectContactsSearchProvider(NFragment instance,
            Provider<ContactsSearchProvider> contactsSearchProvider) {
        instance.contactsSearchProvider = contactsSearchProvider.get();
    }

    /**
     * Fills startupFlowController, kept separate from the startupHandler field set by
     * injectStartupController.
     */
    public static void injectStartupFlowController(NFragment instance,
            Provider<StartupFlowController> startupFlowControllerProvider) {
        instance.startupFlowController = startupFlowControllerProvider.get();
    }

    /**
     * Writes routeController from the routing package's RouteController.
     */
    public static void injectRouteController(NFragment instance,
            Provider<RouteController> routeControllerProvider) {
        instance.routeController = routeControllerProvider.get();
    }

    /**
     * Writes backPressHandler from a DrawerView provider, so the fragment field's declared type
     * must be one DrawerView can be assigned to.
     */
    public static void injectDrawerView(NFragment instance,
            Provider<DrawerView> drawerViewProvider) {
        instance.backPressHandler = drawerViewProvider.get();
    }

    /**
     * Writes speechSynthesizer; the related voiceCatalog field is set separately by the next
     * helper.
     */
    public static void injectSpeechSynthesizer(NFragment instance,
            Provider<SpeechSynthesizer> speechSynthesizerProvider) {
        instance.speechSynthesizer = speechSynthesizerProvider.get();
    }

    /**
     * Writes voiceCatalog only; speechSynthesizer is not touched.
     */
    public static void injectVoiceCatalog(NFragment instance,
            Provider<VoiceCatalog> voiceCatalogProvider) {
        instance.voiceCatalog = voiceCatalogProvider.get();
    }

    /**
     * Writes navigationObserver from the routing package's NavigationObserver.
     */
    public static void injectNavigationObserver(NFragment instance,
            Provider<NavigationObserver> navigationObserverProvider) {
        instance.navigationObserver = navigationObserverProvider.get();
    }

    /**
     * TrafficLayerController lives in the licensing package next to LicensingController, yet fills
     * its own field, trafficLayerController.
     */
    public static void injectTrafficLayerController(NFragment instance,
            Provider<TrafficLayerController> trafficLayerControllerProvider) {
        instance.trafficLayerController = trafficLayerControllerProvider.get();
    }

    /**
     * LicensingController, from the licensing package, is a different type from the licensing2
     * LicenseManager written by injectLicenseManager.
     */
    public static void injectLicensingController(NFragment instance,
            Provider<LicensingController> licensingControllerProvider) {
        instance.licensingController = licensingControllerProvider.get();
    }

    /**
     * Named for LocationController but writes mainSettings, matching injectFields.
     */
    public static void injectLocationController(NFragment instance,
            Provider<LocationController> locationControllerProvider) {
        instance.mainSettings = locationControllerProvider.get();
    }

    /**
     * Named for LocationStatusProvider but writes deprecatedSettings, matching injectFields.
     */
    public static void injectLocationStatusProvider(NFragment instance,
            Provider<LocationStatusProvider> locationStatusProvider) {
        instance.deprecatedSettings = locationStatusProvider.get();
    }

    /**
     * Writes gpsEnabledListener; the GpsState value goes to a separate field through
     * injectGpsState.
     */
    public static void injectGpsEnabledListener(NFragment instance,
            Provider<GpsEnabledListener> gpsEnabledListenerProvider) {
        instance.gpsEnabledListener = gpsEnabledListenerProvider.get();
    }

    /**
     * Named for AdvertisementService but writes the shorter field adService.
     */
    public static void injectAdvertisementService(NFragment instance,
            Provider<AdvertisementService> advertisementServiceProvider) {
        instance.adService = advertisementServiceProvider.get();
    }

    /**
     * Writes gpsState only.
     */
    public static void injectGpsState(NFragment instance,
            Provider<GpsState> gpsStateProvider) {
        instance.gpsState = gpsStateProvider.get();
    }

    /**
     * NotificationManager here is the Android platform class android.app.NotificationManager, not
     * an app type.
     */
    public static void injectNotificationManager(NFragment instance,
            Provider<NotificationManager> notificationManagerProvider) {
        instance.notificationManager = notificationManagerProvider.get();
    }

    /**
     * Writes productStore from the catalog package.
     */
    public static void injectProductStore(NFragment instance,
            Provider<ProductStore> productStoreProvider) {
        instance.productStore = productStoreProvider.get();
    }

    /**
     * Writes eniroService, not a field spelled like the EniroSearchService type.
     */
    public static void injectEniroSearchService(NFragment instance,
            Provider<EniroSearchService> eniroSearchServiceProvider) {
        instance.eniroService = eniroSearchServiceProvider.get();
    }

    /**
     * Writes searchResultMarker from the place package.
     */
    public static void injectSearchResultMarker(NFragment instance,
            Provider<SearchResultMarker> searchResultMarkerProvider) {
        instance.searchResultMarker = searchResultMarkerProvider.get();
    }

    /**
     * SearchSource comes from the search2 package and fills its own field, searchSource.
     */
    public static void injectSearchSource(NFragment instance,
            Provider<SearchSource> searchSourceProvider) {
        instance.searchSource = searchSourceProvider.get();
    }

    /**
     * NavigationService comes from the common.intents package, not from routing, and fills
     * navigationService.
     */
    public static void injectNavigationService(NFragment instance,
            Provider<NavigationService> navigationServiceProvider) {
        instance.navigationService = navigationServiceProvider.get();
    }

    /**
     * Writes shareService from the common.intents package.
     */
    public static void injectShareService(NFragment instance,
            Provider<ShareService> shareServiceProvider) {
        instance.shareService = shareServiceProvider.get();
    }

    /**
     * Writes appEnvironment from the aj package.
     */
    public static void injectAppEnvironment(NFragment instance,
            Provider<AppEnvironment> appEnvironmentProvider) {
        instance.appEnvironment = appEnvironmentProvider.get();
    }

    /**
     * Lifecycle here is the routing package's Lifecycle as imported above, not any other type with
     * that simple name.
     */
    public static void injectLifecycle(NFragment instance,
            Provider<Lifecycle> lifecycleProvider) {
        instance.lifecycle = lifecycleProvider.get();
    }

    /**
     * AssetRepository comes from the localepa package and fills assetRepository.
     */
    public static void injectAssetRepository(NFragment instance,
            Provider<AssetRepository> assetRepositoryProvider) {
        instance.assetRepository = assetRepositoryProvider.get();
    }

    /**
     * Writes imageLoader from the ui.image_loader package.
     */
    public static void injectImageLoader(NFragment instance,
            Provider<ImageLoader> imageLoaderProvider) {
        instance.imageLoader = imageLoaderProvider.get();
    }

    /**
     * Writes clientFactory from the client package.
     */
    public static void injectClientFactory(NFragment instance,
            Provider<ClientFactory> clientFactoryProvider) {
        instance.clientFactory = clientFactoryProvider.get();
    }

    /**
     * Writes distanceFormatter; the unit system it may depend on is injected separately through
     * injectUnitSystemSource.
     */
    public static void injectDistanceFormatter(NFragment instance,
            Provider<DistanceFormatter> distanceFormatterProvider) {
        instance.distanceFormatter = distanceFormatterProvider.get();
    }

    /**
     * Writes unitSystemSource from the text package.
     */
    public static void injectUnitSystemSource(NFragment instance,
            Provider<UnitSystemSource> unitSystemSourceProvider) {
        instance.unitSystemSource = unitSystemSourceProvider.get();
    }

    /**
     * Writes apiService from the api package.
     */
    public static void injectApiService(NFragment instance,
            Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }

    /**
     * Named for ExtensionFilesManager but writes extensionFilesService, matching injectFields.
     */
    public static void injectExtensionFilesManager(NFragment instance,
            Provider<ExtensionFilesManager> extensionFilesManagerProvider) {
        instance.extensionFilesService = extensionFilesManagerProvider.get();
    }

    /**
     * LicenseManager comes from the licensing2 package and is separate from the
     * licensingController field.
     */
    public static void injectLicenseManager(NFragment instance,
            Provider<LicenseManager> licenseManagerProvider) {
        instance.licenseManager = licenseManagerProvider.get();
    }

    /**
     * Vibrator is the Android platform class android.os.Vibrator.
     */
    public static void injectVibrator(NFragment instance,
            Provider<Vibrator> vibratorProvider) {
        instance.vibrator = vibratorProvider.get();
    }

    /**
     * Writes intentLauncher from the common.intents package.
     */
    public static void injectIntentLauncher(NFragment instance,
            Provider<IntentLauncher> intentLauncherProvider) {
        instance.intentLauncher = intentLauncherProvider.get();
    }

    /**
     * Writes alertsService from the alerts package.
     */
    public static void injectAlertsService(NFragment instance,
            Provider<AlertsService> alertsServiceProvider) {
        instance.alertsService = alertsServiceProvider.get();
    }

    /**
     * Writes fontService from the fonts package.
     */
    public static void injectFontService(NFragment instance,
            Provider<FontService> fontServiceProvider) {
        instance.fontService = fontServiceProvider.get();
    }

    /**
     * Writes rendererController from the rendering package.
     */
    public static void injectRendererController(NFragment instance,
            Provider<RendererController> rendererControllerProvider) {
        instance.rendererController = rendererControllerProvider.get();
    }

    /**
     * Writes locationLog; the other location types are set by their own helpers.
     */
    public static void injectLocationLog(NFragment instance,
            Provider<LocationLog> locationLogProvider) {
        instance.locationLog = locationLogProvider.get();
    }

    /**
     * Writes deviceIdSource from the identity package.
     */
    public static void injectDeviceIdSource(NFragment instance,
            Provider<DeviceIdSource> deviceIdSourceProvider) {
        instance.deviceIdSource = deviceIdSourceProvider.get();
    }

    /**
     * Both the parameter and the target field are named localeProvider; only the instance prefix
     * marks the fragment side.
     */
    public static void injectLocaleProvider(NFragment instance,
            Provider<LocaleProvider> localeProvider) {
        instance.localeProvider = localeProvider.get();
    }

    /**
     * Writes locatorService from the locator package.
     */
    public static void injectLocatorService(NFragment instance,
            Provider<LocatorService> locatorServiceProvider) {
        instance.locatorService = locatorServiceProvider.get();
    }

    /**
     * Named for UpdateService but writes updatesService, with the extra s, matching injectFields.
     */
    public static void injectUpdateService(NFragment instance,
            Provider<UpdateService> updateServiceProvider) {
        instance.updatesService = updateServiceProvider.get();
    }
}
