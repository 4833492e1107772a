/*
 * Fills the dependency fields of a LegalSettingsFragment from 61 providers. The create factory or
 * the constructor receives every provider in one fixed positional order and stores each one in a
 * field. injectMembers is the untyped MembersInjector entry point; it casts its argument and
 * forwards it to injectFragment. injectFragment rejects null, hands 59 providers to
 * CommonFragmentMembersInjector helpers, and resolves the other two itself with get(), assigning
 * analyticsSink and adsPreferences directly. The instance keeps only final provider fields and no
 * reference to a fragment, so one injector can fill any number of fragments.
 */
package com.sysator.ui.settings;

import android.app.NotificationManager;
import android.os.Vibrator;

import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.common.services.search2.SearchSource;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.common.services.text.UnitSystemSource;
import com.sysator.common.services.alerts.AlertsService;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.tracking.XModeManager;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.eniro.EniroSearchService;
import com.sysator.common.services.extension_files.ExtensionFilesManager;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.search.SearchListener;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.Lifecycle;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.listeners.LocationFetcher;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationLog;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.updates.UpdateService;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.place.SearchResultMarker;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.contact.ContactsSearchProvider;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.intents.ShareService;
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
 * Implements MembersInjector without a type argument, so injectMembers has to accept Object.
 * create returns the same object as MembersInjector<LegalSettingsFragment> through an unchecked
 * conversion, so callers that hold that type can only pass a LegalSettingsFragment at compile
 * time.
 */
public final class SettingsMembersInjector implements MembersInjector
{
	/**
	 * Every field holds a Provider rather than a resolved object, and this class calls get() only
	 * inside injectFragment. Field names do not follow the types they carry, so go by the type
	 * argument, which decides the target. For example, analyticsService carries
	 * Provider<ConnectivityMonitor> and is passed to injectConnectivityMonitor, and userSettings
	 * carries Provider<AnalyticsSink>.
	 */
	private final Provider<ResourceReader> dataSource;
	private final Provider<AppConfig> dataCache;
	private final Provider<AppSettings> dataStore;
	private final Provider<AppPreferences> featureToggles;
	/**
	 * Unlike most fields, this one is read with get() inside injectFragment and stored directly
	 * into the fragment's analyticsSink field instead of going through a helper.
	 */
	private final Provider<AnalyticsSink> userSettings;
	private final Provider<SearchListener> routeCache;
	private final Provider<LocationFetcher> locationService;
	private final Provider<SearchRepository> mapService;
	private final Provider<CameraController> navigationService;
	private final Provider<CameraModePresets> guidanceService;
	private final Provider<PointSelectionManager> accountService;
	private final Provider<FragmentNavigator> fragmentNavigator;
	private final Provider<StartupController> startupService;
	private final Provider<ConnectivityMonitor> analyticsService;
	/**
	 * contactsService is the source of FavoritesService, while the field called favoritesService
	 * carries Provider<SearchService>; injectFragment pairs each of them by type.
	 */
	private final Provider<FavoritesService> contactsService;
	private final Provider<RecentsRepository> poiService;
	private final Provider<AccountManager2> routingService;
	private final Provider<InstallationManager> billingService;
	private final Provider<SearchService> favoritesService;
	private final Provider<ContactsSearchProvider> licenseService;
	private final Provider<StartupFlowController> startupFlowController;
	private final Provider<RouteController> trafficService;
	private final Provider<DrawerView> toolbarHelper;
	private final Provider<SpeechSynthesizer> speechService;
	private final Provider<VoiceCatalog> voiceService;
	private final Provider<NavigationObserver> weatherService;
	private final Provider<TrafficLayerController> searchService;
	private final Provider<LicensingController> searchHistory;
	private final Provider<LocationController> sharingService;
	private final Provider<LocationStatusProvider> socialService;
	private final Provider<GpsEnabledListener> loginService;
	private final Provider<AdvertisementService> advertisementService;
	private final Provider<GpsState> userService;
	private final Provider<NotificationManager> notificationManager;
	/**
	 * updateService carries Provider<ProductStore> and goes to injectProductStore. The
	 * UpdateService provider is the separate updateChecker field.
	 */
	private final Provider<ProductStore> updateService;
	private final Provider<EniroSearchService> eniroService;
	private final Provider<SearchResultMarker> bluetoothService;
	private final Provider<SearchSource> cloudService;
	private final Provider<NavigationService> analyticsTracker;
	private final Provider<ShareService> appSettings;
	private final Provider<AppEnvironment> backupService;
	private final Provider<Lifecycle> cacheService;
	private final Provider<AssetRepository> assetRepository;
	private final Provider<ImageLoader> imageLoader;
	private final Provider<ClientFactory> downloadService;
	private final Provider<DistanceFormatter> mapDataService;
	private final Provider<UnitSystemSource> mapUpdateService;
	/**
	 * offlineService is the field that supplies the fragment's ApiService, through
	 * injectApiService.
	 */
	private final Provider<ApiService> offlineService;
	private final Provider<ExtensionFilesManager> extensionFileStore;
	private final Provider<LicenseManager> uploadService;
	private final Provider<Vibrator> vibrator;
	private final Provider<IntentLauncher> clockHelper;
	private final Provider<AlertsService> deviceInfo;
	private final Provider<FontService> gpsService;
	private final Provider<RendererController> geoService;
	private final Provider<LocationLog> profileService;
	private final Provider<DeviceIdSource> pushService;
	private final Provider<LocaleProvider> quickSearch;
	private final Provider<LocatorService> vehicleService;
	private final Provider<UpdateService> updateChecker;
	/**
	 * Like userSettings, this field is resolved with get() inside injectFragment and assigned
	 * straight to adsPreferences, so that field receives an XModeManager.
	 */
	private final Provider<XModeManager> dialogHelper;

	/**
	 * Acts only as a cast bridge from the untyped interface. An object of any other class fails
	 * here with ClassCastException before any field is touched. null passes the cast and is then
	 * rejected by injectFragment with NullPointerException.
	 */
	@Override
	public void injectMembers(final Object o) {
		injectFragment((LegalSettingsFragment)o);
	}

	/**
	 * Parameters are positional and follow the field order. Each parameter has a different
	 * Provider type argument, and Provider<A> is not assignable to Provider<B> for different
	 * classes, so two swapped arguments fail to compile instead of wiring the wrong object. The
	 * constructor only copies references and never calls get(), so building the injector creates
	 * none of the dependencies.
	 */
	public SettingsMembersInjector(final Provider<ResourceReader> dataSource, final Provider<AppConfig> dataCache, final Provider<AppSettings> dataStore, final Provider<AppPreferences> featureToggles, final Provider<AnalyticsSink> userSettings, final Provider<SearchListener> routeCache, final Provider<LocationFetcher> locationService, final Provider<SearchRepository> mapService, final Provider<CameraController> navigationService, final Provider<CameraModePresets> guidanceService, final Provider<PointSelectionManager> accountService,
			final Provider<FragmentNavigator> fragmentNavigator, final Provider<StartupController> startupService, final Provider<ConnectivityMonitor> analyticsService, final Provider<FavoritesService> contactsService, final Provider<RecentsRepository> poiService, final Provider<AccountManager2> routingService, final Provider<InstallationManager> billingService, final Provider<SearchService> favoritesService, final Provider<ContactsSearchProvider> licenseService,
			final Provider<StartupFlowController> startupFlowController, final Provider<RouteController> trafficService, final Provider<DrawerView> toolbarHelper, final Provider<SpeechSynthesizer> speechService, final Provider<VoiceCatalog> voiceService, final Provider<NavigationObserver> weatherService, final Provider<TrafficLayerController> searchService, final Provider<LicensingController> searchHistory, final Provider<LocationController> sharingService, final Provider<LocationStatusProvider> socialService, final Provider<GpsEnabledListener> loginService,
			final Provider<AdvertisementService> advertisementService, final Provider<GpsState> userService, final Provider<NotificationManager> notificationManager, final Provider<ProductStore> updateService, final Provider<EniroSearchService> eniroService, final Provider<SearchResultMarker> bluetoothService, final Provider<SearchSource> cloudService, final Provider<NavigationService> analyticsTracker, final Provider<ShareService> appSettings, final Provider<AppEnvironment> backupService, final Provider<Lifecycle> cacheService,
			final Provider<AssetRepository> assetRepository, final Provider<ImageLoader> imageLoader, final Provider<ClientFactory> downloadService, final Provider<DistanceFormatter> mapDataService, final Provider<UnitSystemSource> mapUpdateService, final Provider<ApiService> offlineService, final Provider<ExtensionFilesManager> extensionFileStore, final Provider<LicenseManager> uploadService, final Provider<Vibrator> vibrator, final Provider<IntentLauncher> clockHelper, final Provider<AlertsService> deviceInfo,
			final Provider<FontService> gpsService, final Provider<RendererController> geoService, final Provider<LocationLog> profileService, final Provider<DeviceIdSource> pushService, final Provider<LocaleProvider> quickSearch, final Provider<LocatorService> vehicleService, final Provider<UpdateService> updateChecker, final Provider<XModeManager> dialogHelper) {
		// Each assert runs only when assertions are enabled for the runtime. Otherwise a null
		// provider is stored as it is and shows up only when injectFragment uses it; for example,
		// a null userSettings throws NullPointerException at its get() call.
		assert dataSource != null;
		this.dataSource = dataSource;
		assert dataCache != null;
		this.dataCache = dataCache;
		assert dataStore != null;
		this.dataStore = dataStore;
		assert featureToggles != null;
		this.featureToggles = featureToggles;
		assert userSettings != null;
		// This is the provider that injectFragment later resolves itself for analyticsSink.
		this.userSettings = userSettings;
		assert routeCache != null;
		this.routeCache = routeCache;
		assert locationService != null;
		this.locationService = locationService;
		assert mapService != null;
		this.mapService = mapService;
		assert navigationService != null;
		this.navigationService = navigationService;
		assert guidanceService != null;
		this.guidanceService = guidanceService;
		assert accountService != null;
		this.accountService = accountService;
		assert fragmentNavigator != null;
		this.fragmentNavigator = fragmentNavigator;
		assert startupService != null;
		this.startupService = startupService;
		assert analyticsService != null;
		this.analyticsService = analyticsService;
		assert contactsService != null;
		this.contactsService = contactsService;
		assert poiService != null;
		this.poiService = poiService;
		assert routingService != null;
		this.routingService = routingService;
		assert billingService != null;
		this.billingService = billingService;
		assert favoritesService != null;
		this.favoritesService = favoritesService;
		assert licenseService != null;
		this.licenseService = licenseService;
		assert startupFlowController != null;
		this.startupFlowController = startupFlowController;
		assert trafficService != null;
		this.trafficService = trafficService;
		assert toolbarHelper != null;
		this.toolbarHelper = toolbarHelper;
		assert speechService != null;
		this.speechService = speechService;
		assert voiceService != null;
		this.voiceService = voiceService;
		assert weatherService != null;
		this.weatherService = weatherService;
		assert searchService != null;
		this.searchService = searchService;
		assert searchHistory != null;
		this.searchHistory = searchHistory;
		assert sharingService != null;
		this.sharingService = sharingService;
		assert socialService != null;
		this.socialService = socialService;
		assert loginService != null;
		this.loginService = loginService;
		assert advertisementService != null;
		this.advertisementService = advertisementService;
		assert userService != null;
		this.userService = userService;
		// NotificationManager and Vibrator are Android platform types. How their instances are
		// obtained depends on the binding that supplies these providers, not on this class.
		assert notificationManager != null;
		this.notificationManager = notificationManager;
		assert updateService != null;
		this.updateService = updateService;
		assert eniroService != null;
		this.eniroService = eniroService;
		assert bluetoothService != null;
		this.bluetoothService = bluetoothService;
		assert cloudService != null;
		this.cloudService = cloudService;
		assert analyticsTracker != null;
		this.analyticsTracker = analyticsTracker;
		assert appSettings != null;
		this.appSettings = appSettings;
		assert backupService != null;
		this.backupService = backupService;
		assert cacheService != null;
		this.cacheService = cacheService;
		assert assetRepository != null;
		this.assetRepository = assetRepository;
		assert imageLoader != null;
		this.imageLoader = imageLoader;
		assert downloadService != null;
		this.downloadService = downloadService;
		assert mapDataService != null;
		this.mapDataService = mapDataService;
		assert mapUpdateService != null;
		this.mapUpdateService = mapUpdateService;
		assert offlineService != null;
		this.offlineService = offlineService;
		assert extensionFileStore != null;
		this.extensionFileStore = extensionFileStore;
		assert uploadService != null;
		this.uploadService = uploadService;
		assert vibrator != null;
		this.vibrator = vibrator;
		assert clockHelper != null;
		this.clockHelper = clockHelper;
		assert deviceInfo != null;
		this.deviceInfo = deviceInfo;
		assert gpsService != null;
		this.gpsService = gpsService;
		assert geoService != null;
		this.geoService = geoService;
		assert profileService != null;
		this.profileService = profileService;
		assert pushService != null;
		this.pushService = pushService;
		assert quickSearch != null;
		this.quickSearch = quickSearch;
		assert vehicleService != null;
		this.vehicleService = vehicleService;
		assert updateChecker != null;
		this.updateChecker = updateChecker;
		assert dialogHelper != null;
		// This is the last of the 61 check-and-store pairs, which run in declaration order. Adding
		// a dependency means adding it to the field list, to both parameter lists, to the create
		// call, and to injectFragment, all in the same position.
		this.dialogHelper = dialogHelper;
	}

	/**
	 * Only forwards its arguments, in the same order, to the constructor and adds no checks of its
	 * own, so the null asserts are the constructor's. The return type adds the
	 * LegalSettingsFragment type argument that the class declaration lacks.
	 */
	public static MembersInjector<LegalSettingsFragment> create(final Provider<ResourceReader> dataSource, final Provider<AppConfig> dataCache, final Provider<AppSettings> dataStore, final Provider<AppPreferences> featureToggles, final Provider<AnalyticsSink> userSettings, final Provider<SearchListener> routeCache, final Provider<LocationFetcher> locationService, final Provider<SearchRepository> mapService, final Provider<CameraController> navigationService, final Provider<CameraModePresets> guidanceService,
			final Provider<PointSelectionManager> accountService, final Provider<FragmentNavigator> fragmentNavigator, final Provider<StartupController> startupService, final Provider<ConnectivityMonitor> analyticsService, final Provider<FavoritesService> contactsService, final Provider<RecentsRepository> poiService, final Provider<AccountManager2> routingService, final Provider<InstallationManager> billingService, final Provider<SearchService> favoritesService,
			final Provider<ContactsSearchProvider> licenseService, final Provider<StartupFlowController> startupFlowController, final Provider<RouteController> trafficService, final Provider<DrawerView> toolbarHelper, final Provider<SpeechSynthesizer> speechService, final Provider<VoiceCatalog> voiceService, final Provider<NavigationObserver> weatherService, final Provider<TrafficLayerController> searchService, final Provider<LicensingController> searchHistory, final Provider<LocationController> sharingService,
			final Provider<LocationStatusProvider> socialService, final Provider<GpsEnabledListener> loginService, final Provider<AdvertisementService> advertisementService, final Provider<GpsState> userService, final Provider<NotificationManager> notificationManager, final Provider<ProductStore> updateService, final Provider<EniroSearchService> eniroService, final Provider<SearchResultMarker> bluetoothService, final Provider<SearchSource> cloudService, final Provider<NavigationService> analyticsTracker,
			final Provider<ShareService> appSettings, final Provider<AppEnvironment> backupService, final Provider<Lifecycle> cacheService, final Provider<AssetRepository> assetRepository, final Provider<ImageLoader> imageLoader, final Provider<ClientFactory> downloadService, final Provider<DistanceFormatter> mapDataService, final Provider<UnitSystemSource> mapUpdateService, final Provider<ApiService> offlineService, final Provider<ExtensionFilesManager> extensionFileStore,
			final Provider<LicenseManager> uploadService, final Provider<Vibrator> vibrator, final Provider<IntentLauncher> clockHelper, final Provider<AlertsService> deviceInfo, final Provider<FontService> gpsService, final Provider<RendererController> geoService, final Provider<LocationLog> profileService, final Provider<DeviceIdSource> pushService, final Provider<LocaleProvider> quickSearch,
			final Provider<LocatorService> vehicleService, final Provider<UpdateService> updateChecker, final Provider<XModeManager> dialogHelper) {
		// The argument order must match the constructor's parameter order exactly. Because every
		// Provider type is distinct, a mismatch is a compile error rather than a silent miswiring.
		return new SettingsMembersInjector(dataSource, dataCache, dataStore, featureToggles, userSettings, routeCache, locationService, mapService, navigationService, guidanceService, accountService, fragmentNavigator, startupService, analyticsService, contactsService, poiService, routingService, billingService, favoritesService, licenseService, startupFlowController, trafficService, toolbarHelper,
				speechService, voiceService, weatherService, searchService, searchHistory, sharingService, socialService, loginService, advertisementService, userService, notificationManager, updateService, eniroService, bluetoothService, cloudService, analyticsTracker, appSettings, backupService, cacheService, assetRepository, imageLoader, downloadService, mapDataService, mapUpdateService, offlineService, extensionFileStore, uploadService, vibrator, clockHelper, deviceInfo,
				gpsService, geoService, profileService, pushService, quickSearch, vehicleService, updateChecker, dialogHelper);
	}

	/**
	 * Sets every dependency of one fragment, in field declaration order. Each statement either
	 * hands a provider to a CommonFragmentMembersInjector helper or, for analyticsSink and
	 * adsPreferences, resolves it here. Nothing is rolled back: if a get() call or a helper throws
	 * partway through, the fields set before it stay set and the later ones keep their previous
	 * values. Calling this again on the same fragment assigns every field once more.
	 */
	public void injectFragment(final LegalSettingsFragment legalSettingsFragment) {
		// This check makes a null fragment fail with a clear message before any provider is
		// touched. injectMembers relies on it for null input, because its cast lets null through.
		if (legalSettingsFragment == null)
			throw new NullPointerException("Cannot inject members into a null reference");
		// The helpers receive the provider itself rather than a value, so when and whether get()
		// is called for these fields is decided inside CommonFragmentMembersInjector.
		CommonFragmentMembersInjector.injectResourceReader(legalSettingsFragment, dataSource);
		CommonFragmentMembersInjector.injectAppConfig(legalSettingsFragment, dataCache);
		CommonFragmentMembersInjector.injectAppSettings(legalSettingsFragment, dataStore);
		CommonFragmentMembersInjector.injectAppPreferences(legalSettingsFragment, featureToggles);
		// Resolved here instead of through a helper. Each injectFragment call makes a new get()
		// call, and whether that returns a shared or a fresh AnalyticsSink depends on the
		// provider's binding.
		legalSettingsFragment.analyticsSink = userSettings.get();
		CommonFragmentMembersInjector.injectSearchListener(legalSettingsFragment, routeCache);
		CommonFragmentMembersInjector.injectLocationFetcher(legalSettingsFragment, locationService);
		CommonFragmentMembersInjector.injectSearchRepository(legalSettingsFragment, mapService);
		CommonFragmentMembersInjector.injectCameraController(legalSettingsFragment, navigationService);
		CommonFragmentMembersInjector.injectCameraModePresets(legalSettingsFragment, guidanceService);
		CommonFragmentMembersInjector.injectPointSelectionManager(legalSettingsFragment, accountService);
		CommonFragmentMembersInjector.injectFragmentNavigator(legalSettingsFragment, fragmentNavigator);
		CommonFragmentMembersInjector.injectStartupController(legalSettingsFragment, startupService);
		CommonFragmentMembersInjector.injectConnectivityMonitor(legalSettingsFragment, analyticsService);
		CommonFragmentMembersInjector.injectFavoritesService(legalSettingsFragment, contactsService);
		CommonFragmentMembersInjector.injectRecentsRepository(legalSettingsFragment, poiService);
		// The helper is named after AccountManager2 without the digit. Its argument is
		// routingService, whose type is Provider<AccountManager2>.
		CommonFragmentMembersInjector.injectAccountManager(legalSettingsFragment, routingService);
		CommonFragmentMembersInjector.injectInstallationManager(legalSettingsFragment, billingService);
		// favoritesService carries Provider<SearchService>; the fragment's FavoritesService came
		// from contactsService a few lines above.
		CommonFragmentMembersInjector.injectSearchService(legalSettingsFragment, favoritesService);
		CommonFragmentMembersInjector.injectContactsSearchProvider(legalSettingsFragment, licenseService);
		CommonFragmentMembersInjector.injectStartupFlowController(legalSettingsFragment, startupFlowController);
		CommonFragmentMembersInjector.injectRouteController(legalSettingsFragment, trafficService);
		CommonFragmentMembersInjector.injectDrawerView(legalSettingsFragment, toolbarHelper);
		CommonFragmentMembersInjector.injectSpeechSynthesizer(legalSettingsFragment, speechService);
		CommonFragmentMembersInjector.injectVoiceCatalog(legalSettingsFragment, voiceService);
		CommonFragmentMembersInjector.injectNavigationObserver(legalSettingsFragment, weatherService);
		// searchService and searchHistory carry the TrafficLayerController and LicensingController
		// providers, so these two calls fill the licensing-related members.
		CommonFragmentMembersInjector.injectTrafficLayerController(legalSettingsFragment, searchService);
		CommonFragmentMembersInjector.injectLicensingController(legalSettingsFragment, searchHistory);
		CommonFragmentMembersInjector.injectLocationController(legalSettingsFragment, sharingService);
		CommonFragmentMembersInjector.injectLocationStatusProvider(legalSettingsFragment, socialService);
		CommonFragmentMembersInjector.injectGpsEnabledListener(legalSettingsFragment, loginService);
		CommonFragmentMembersInjector.injectAdvertisementService(legalSettingsFragment, advertisementService);
		CommonFragmentMembersInjector.injectGpsState(legalSettingsFragment, userService);
		CommonFragmentMembersInjector.injectNotificationManager(legalSettingsFragment, notificationManager);
		// The ProductStore comes from the field named updateService, which is not the
		// UpdateService injected near the end.
		CommonFragmentMembersInjector.injectProductStore(legalSettingsFragment, updateService);
		CommonFragmentMembersInjector.injectEniroSearchService(legalSettingsFragment, eniroService);
		CommonFragmentMembersInjector.injectSearchResultMarker(legalSettingsFragment, bluetoothService);
		CommonFragmentMembersInjector.injectSearchSource(legalSettingsFragment, cloudService);
		CommonFragmentMembersInjector.injectNavigationService(legalSettingsFragment, analyticsTracker);
		CommonFragmentMembersInjector.injectShareService(legalSettingsFragment, appSettings);
		CommonFragmentMembersInjector.injectAppEnvironment(legalSettingsFragment, backupService);
		CommonFragmentMembersInjector.injectLifecycle(legalSettingsFragment, cacheService);
		CommonFragmentMembersInjector.injectAssetRepository(legalSettingsFragment, assetRepository);
		CommonFragmentMembersInjector.injectImageLoader(legalSettingsFragment, imageLoader);
		CommonFragmentMembersInjector.injectClientFactory(legalSettingsFragment, downloadService);
		CommonFragmentMembersInjector.injectDistanceFormatter(legalSettingsFragment, mapDataService);
		CommonFragmentMembersInjector.injectUnitSystemSource(legalSettingsFragment, mapUpdateService);
		// This is the only statement that gives the fragment its ApiService, taken from
		// offlineService.
		CommonFragmentMembersInjector.injectApiService(legalSettingsFragment, offlineService);
		CommonFragmentMembersInjector.injectExtensionFilesManager(legalSettingsFragment, extensionFileStore);
		CommonFragmentMembersInjector.injectLicenseManager(legalSettingsFragment, uploadService);
		CommonFragmentMembersInjector.injectVibrator(legalSettingsFragment, vibrator);
		CommonFragmentMembersInjector.injectIntentLauncher(legalSettingsFragment, clockHelper);
		CommonFragmentMembersInjector.injectAlertsService(legalSettingsFragment, deviceInfo);
		CommonFragmentMembersInjector.injectFontService(legalSettingsFragment, gpsService);
		CommonFragmentMembersInjector.injectRendererController(legalSettingsFragment, geoService);
		CommonFragmentMembersInjector.injectLocationLog(legalSettingsFragment, profileService);
		CommonFragmentMembersInjector.injectDeviceIdSource(legalSettingsFragment, pushService);
		CommonFragmentMembersInjector.injectLocaleProvider(legalSettingsFragment, quickSearch);
		CommonFragmentMembersInjector.injectLocatorService(legalSettingsFragment, vehicleService);
		// updateChecker is Provider<UpdateService>, which is different from the updateService
		// field used for ProductStore above.
		CommonFragmentMembersInjector.injectUpdateService(legalSettingsFragment, updateChecker);
		// The last assignment, again resolved here with get() like analyticsSink. It reads
		// dialogHelper, the Provider<XModeManager>, so every call to injectFragment requests the
		// value again from that provider.
		legalSettingsFragment.adsPreferences = dialogHelper.get();
	}
}
