/*
 * Fills the fields of an existing StartupService from 43 javax.inject providers, under Dagger's
 * MembersInjector contract. The static create factory passes its arguments unchanged to the
 * constructor, which keeps each provider in a final field. injectMembers then calls get() on every
 * provider in field order and writes each result into the same-named field of the given instance.
 * Nothing is read from the providers until injectMembers runs, and each call asks every provider
 * again. The injector keeps no state besides the providers, so one injector can fill any number of
 * instances.
 */
package com.sysator.common.services.startup;

import android.app.ActivityManager;
import android.content.Context;
import com.evernote.android.job.JobManager;
import com.sysator.automotive.persistence.TripStore;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.alerts.AlertsService;
import com.sysator.common.services.analytics.AnalyticsHook;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.apkupdate.ApkDownloadTask;
import com.sysator.common.services.appcontext.AppContextAware;
import com.sysator.common.services.batch.BatchLifecycle;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.adspoi.AdsPoiCallback;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.mapclient.MapClientSource;
import com.sysator.common.services.notification.NotificationHelper;
import com.sysator.common.services.remoteconfig.RemoteConfigApi;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.routing.Lifecycle;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.routing.RouteDataSource;
import com.sysator.common.services.routing.Startable;
import com.sysator.common.services.share.ShareLinkService;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.common.services.support.SupportService;
import com.sysator.common.services.tracking.TrackingService;
import com.sysator.common.services.tracking.XModeManager;
import com.sysator.config.AppSettings;
import com.sysator.config.ResourceReader;
import com.sysator.cor3.client.MessageSender;
import com.sysator.ui.image_loader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects into fields rather than through a constructor, so StartupService must already exist when
 * injectMembers is called. The fields it writes must be visible from this package for the
 * assignments below to compile. Adding a dependency means adding a field, a constructor parameter,
 * a create parameter, an argument in create and an assignment in injectMembers, all in the same
 * position.
 */
public final class StartupService_MembersInjector implements MembersInjector<StartupService> {
  /**
   * Each provider is kept unopened, so building the injector creates none of the dependencies;
   * they are first requested when injectMembers runs.
   */
  private final Provider<AnalyticsSink> analyticsSinkProvider;
  private final Provider<MessageSender> messageSenderProvider;
  private final Provider<SearchRepository> searchRepositoryProvider;
  private final Provider<CameraController> cameraControllerProvider;
  private final Provider<MapClientSource> mapClientSourceProvider;
  /**
   * Supplies the Android Context written to instance.context; what kind of Context it gives
   * depends on the binding that supplies this provider.
   */
  private final Provider<Context> contextProvider;
  private final Provider<FavoritesService> favoritesServiceProvider;
  private final Provider<RecentsRepository> recentsRepositoryProvider;
  private final Provider<AlertsService> alertsServiceProvider;
  private final Provider<SearchService> searchServiceProvider;
  private final Provider<RouteController> routeControllerProvider;
  private final Provider<VoiceCatalog> voiceCatalogProvider;
  private final Provider<FontService> fontServiceProvider;
  private final Provider<TrafficLayerController> trafficLayerControllerProvider;
  private final Provider<LocationController> locationControllerProvider;
  /**
   * Supplies the Android ActivityManager system service written to instance.activityManager.
   */
  private final Provider<ActivityManager> activityManagerProvider;
  private final Provider<RendererController> rendererControllerProvider;
  private final Provider<AppEnvironment> appEnvironmentProvider;
  private final Provider<Lifecycle> lifecycleProvider;
  private final Provider<AssetRepository> assetRepositoryProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppSettings> appSettingsProvider;
  private final Provider<ResourceReader> resourceReaderProvider;
  private final Provider<LicenseManager> licenseManagerProvider;
  private final Provider<NavigationObserver> navigationObserverProvider;
  private final Provider<AdvertisementService> advertisementServiceProvider;
  private final Provider<RemoteConfigApi> remoteConfigApiProvider;
  private final Provider<SupportService> supportServiceProvider;
  private final Provider<AppContextAware> appContextAwareProvider;
  private final Provider<BatchLifecycle> batchLifecycleProvider;
  private final Provider<LocatorService> locatorServiceProvider;
  /**
   * Supplies the JobManager of the android-job library.
   */
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<ShareLinkService> shareLinkServiceProvider;
  private final Provider<TrackingService> trackingServiceProvider;
  private final Provider<XModeManager> xModeManagerProvider;
  private final Provider<ApkDownloadTask> apkDownloadTaskProvider;
  private final Provider<RouteDataSource> routeDataSourceProvider;
  private final Provider<AnalyticsHook> analyticsHookProvider;
  /**
   * Declared only as a Startable, so StartupService's routeSoundAnnouncer field gets whatever
   * Startable binding is supplied here, with no narrower type checked.
   */
  private final Provider<Startable> routeSoundAnnouncerProvider;
  private final Provider<NotificationHelper> notificationHelperProvider;
  private final Provider<TripStore> tripStoreProvider;
  private final Provider<SpeechSynthesizer> speechSynthesizerProvider;
  /**
   * Last of the 43 providers; the constructor, create and injectMembers all handle this one last.
   */
  private final Provider<AdsPoiCallback> adsPoiCallbackProvider;

  /**
   * Every parameter has a distinct Provider type, so if create passed its arguments in a different
   * order the build would fail at compile time rather than inject the wrong object.
   */
  public StartupService_MembersInjector(
      Provider<AnalyticsSink> analyticsSinkProvider,
      Provider<MessageSender> messageSenderProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<CameraController> cameraControllerProvider,
      Provider<MapClientSource> mapClientSourceProvider,
      Provider<Context> contextProvider,
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<RecentsRepository> recentsRepositoryProvider,
      Provider<AlertsService> alertsServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<RouteController> routeControllerProvider,
      Provider<VoiceCatalog> voiceCatalogProvider,
      Provider<FontService> fontServiceProvider,
      Provider<TrafficLayerController> trafficLayerControllerProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<RendererController> rendererControllerProvider,
      Provider<AppEnvironment> appEnvironmentProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ResourceReader> resourceReaderProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<NavigationObserver> navigationObserverProvider,
      Provider<AdvertisementService> advertisementServiceProvider,
      Provider<RemoteConfigApi> remoteConfigApiProvider,
      Provider<SupportService> supportServiceProvider,
      Provider<AppContextAware> appContextAwareProvider,
      Provider<BatchLifecycle> batchLifecycleProvider,
      Provider<LocatorService> locatorServiceProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<ShareLinkService> shareLinkServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<XModeManager> xModeManagerProvider,
      Provider<ApkDownloadTask> apkDownloadTaskProvider,
      Provider<RouteDataSource> routeDataSourceProvider,
      Provider<AnalyticsHook> analyticsHookProvider,
      Provider<Startable> routeSoundAnnouncerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TripStore> tripStoreProvider,
      Provider<SpeechSynthesizer> speechSynthesizerProvider,
      Provider<AdsPoiCallback> adsPoiCallbackProvider) {
    // Java assert statements run only when assertions are enabled with -ea; otherwise a null
    // provider is stored anyway and fails with a NullPointerException only when injectMembers
    // calls get() on it.
    assert analyticsSinkProvider != null;
    // Each field is assigned once, here, and is final, so the set of providers is fixed for the
    // injector's lifetime.
    this.analyticsSinkProvider = analyticsSinkProvider;
    assert messageSenderProvider != null;
    this.messageSenderProvider = messageSenderProvider;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert cameraControllerProvider != null;
    this.cameraControllerProvider = cameraControllerProvider;
    assert mapClientSourceProvider != null;
    this.mapClientSourceProvider = mapClientSourceProvider;
    // Checked and stored like the rest; the injector does nothing specific to Android here.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert favoritesServiceProvider != null;
    this.favoritesServiceProvider = favoritesServiceProvider;
    assert recentsRepositoryProvider != null;
    this.recentsRepositoryProvider = recentsRepositoryProvider;
    assert alertsServiceProvider != null;
    this.alertsServiceProvider = alertsServiceProvider;
    assert searchServiceProvider != null;
    this.searchServiceProvider = searchServiceProvider;
    assert routeControllerProvider != null;
    this.routeControllerProvider = routeControllerProvider;
    assert voiceCatalogProvider != null;
    this.voiceCatalogProvider = voiceCatalogProvider;
    assert fontServiceProvider != null;
    this.fontServiceProvider = fontServiceProvider;
    assert trafficLayerControllerProvider != null;
    this.trafficLayerControllerProvider = trafficLayerControllerProvider;
    assert locationControllerProvider != null;
    this.locationControllerProvider = locationControllerProvider;
    assert activityManagerProvider != null;
    this.activityManagerProvider = activityManagerProvider;
    assert rendererControllerProvider != null;
    this.rendererControllerProvider = rendererControllerProvider;
    assert appEnvironmentProvider != null;
    this.appEnvironmentProvider = appEnvironmentProvider;
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert assetRepositoryProvider != null;
    this.assetRepositoryProvider = assetRepositoryProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
    assert licenseManagerProvider != null;
    this.licenseManagerProvider = licenseManagerProvider;
    assert navigationObserverProvider != null;
    this.navigationObserverProvider = navigationObserverProvider;
    assert advertisementServiceProvider != null;
    this.advertisementServiceProvider = advertisementServiceProvider;
    assert remoteConfigApiProvider != null;
    this.remoteConfigApiProvider = remoteConfigApiProvider;
    assert supportServiceProvider != null;
    this.supportServiceProvider = supportServiceProvider;
    assert appContextAwareProvider != null;
    this.appContextAwareProvider = appContextAwareProvider;
    assert batchLifecycleProvider != null;
    this.batchLifecycleProvider = batchLifecycleProvider;
    assert locatorServiceProvider != null;
    this.locatorServiceProvider = locatorServiceProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert shareLinkServiceProvider != null;
    this.shareLinkServiceProvider = shareLinkServiceProvider;
    assert trackingServiceProvider != null;
    this.trackingServiceProvider = trackingServiceProvider;
    // Stored under the name xModeManagerProvider as given, with nothing else done to it.
    assert xModeManagerProvider != null;
    this.xModeManagerProvider = xModeManagerProvider;
    assert apkDownloadTaskProvider != null;
    this.apkDownloadTaskProvider = apkDownloadTaskProvider;
    assert routeDataSourceProvider != null;
    this.routeDataSourceProvider = routeDataSourceProvider;
    assert analyticsHookProvider != null;
    this.analyticsHookProvider = analyticsHookProvider;
    // The Startable-typed provider is checked and stored like every other; its name is the only
    // link to the field it fills.
    assert routeSoundAnnouncerProvider != null;
    this.routeSoundAnnouncerProvider = routeSoundAnnouncerProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
    assert tripStoreProvider != null;
    this.tripStoreProvider = tripStoreProvider;
    assert speechSynthesizerProvider != null;
    this.speechSynthesizerProvider = speechSynthesizerProvider;
    // With assertions enabled, the checks stop at the first null argument with an AssertionError,
    // so any providers after it are left unset on an object that is then never returned.
    assert adsPoiCallbackProvider != null;
    this.adsPoiCallbackProvider = adsPoiCallbackProvider;
  }

  /**
   * Static factory that returns the injector through the MembersInjector interface, so callers
   * depend only on injectMembers and not on this class.
   */
  public static MembersInjector<StartupService> create(
      Provider<AnalyticsSink> analyticsSinkProvider,
      Provider<MessageSender> messageSenderProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<CameraController> cameraControllerProvider,
      Provider<MapClientSource> mapClientSourceProvider,
      Provider<Context> contextProvider,
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<RecentsRepository> recentsRepositoryProvider,
      Provider<AlertsService> alertsServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<RouteController> routeControllerProvider,
      Provider<VoiceCatalog> voiceCatalogProvider,
      Provider<FontService> fontServiceProvider,
      Provider<TrafficLayerController> trafficLayerControllerProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<RendererController> rendererControllerProvider,
      Provider<AppEnvironment> appEnvironmentProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ResourceReader> resourceReaderProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<NavigationObserver> navigationObserverProvider,
      Provider<AdvertisementService> advertisementServiceProvider,
      Provider<RemoteConfigApi> remoteConfigApiProvider,
      Provider<SupportService> supportServiceProvider,
      Provider<AppContextAware> appContextAwareProvider,
      Provider<BatchLifecycle> batchLifecycleProvider,
      Provider<LocatorService> locatorServiceProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<ShareLinkService> shareLinkServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<XModeManager> xModeManagerProvider,
      Provider<ApkDownloadTask> apkDownloadTaskProvider,
      Provider<RouteDataSource> routeDataSourceProvider,
      Provider<AnalyticsHook> analyticsHookProvider,
      Provider<Startable> routeSoundAnnouncerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TripStore> tripStoreProvider,
      Provider<SpeechSynthesizer> speechSynthesizerProvider,
      Provider<AdsPoiCallback> adsPoiCallbackProvider) {
    // Arguments are passed by position in the same order as the constructor's parameters; create
    // adds no checks of its own, so the constructor's asserts are the only null checks.
    return new StartupService_MembersInjector(
        analyticsSinkProvider,
        messageSenderProvider,
        searchRepositoryProvider,
        cameraControllerProvider,
        mapClientSourceProvider,
        contextProvider,
        favoritesServiceProvider,
        recentsRepositoryProvider,
        alertsServiceProvider,
        searchServiceProvider,
        routeControllerProvider,
        voiceCatalogProvider,
        fontServiceProvider,
        trafficLayerControllerProvider,
        locationControllerProvider,
        activityManagerProvider,
        rendererControllerProvider,
        appEnvironmentProvider,
        lifecycleProvider,
        assetRepositoryProvider,
        imageLoaderProvider,
        appSettingsProvider,
        resourceReaderProvider,
        licenseManagerProvider,
        navigationObserverProvider,
        advertisementServiceProvider,
        remoteConfigApiProvider,
        supportServiceProvider,
        appContextAwareProvider,
        batchLifecycleProvider,
        locatorServiceProvider,
        jobManagerProvider,
        shareLinkServiceProvider,
        trackingServiceProvider,
        xModeManagerProvider,
        apkDownloadTaskProvider,
        routeDataSourceProvider,
        analyticsHookProvider,
        routeSoundAnnouncerProvider,
        notificationHelperProvider,
        tripStoreProvider,
        speechSynthesizerProvider,
        adsPoiCallbackProvider);
  }

  /**
   * Fills all 43 fields of the given StartupService, overwriting whatever values they held;
   * calling it twice fills them twice with fresh get() results.
   */
  @Override
  public void injectMembers(StartupService instance) {
    // Rejects null before any provider is asked, so a null instance creates no dependencies.
    if (instance == null) {
      // Thrown explicitly so the failure names the null target rather than surfacing at the first
      // field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled strictly in this order, which is also the order in which providers run; a
    // provider whose get() reads another dependency does not see this instance's fields, because
    // get() is called on the provider, not on the instance.
    instance.analyticsSink = analyticsSinkProvider.get();
    instance.messageSender = messageSenderProvider.get();
    instance.searchRepository = searchRepositoryProvider.get();
    instance.cameraController = cameraControllerProvider.get();
    instance.mapClientSource = mapClientSourceProvider.get();
    // The instance's context field is only set here; before injectMembers returns, code in
    // StartupService that reads it would see its old value, which is null unless something else
    // set it.
    instance.context = contextProvider.get();
    instance.favoritesService = favoritesServiceProvider.get();
    instance.recentsRepository = recentsRepositoryProvider.get();
    instance.alertsService = alertsServiceProvider.get();
    instance.searchService = searchServiceProvider.get();
    instance.routeController = routeControllerProvider.get();
    instance.voiceCatalog = voiceCatalogProvider.get();
    instance.fontService = fontServiceProvider.get();
    instance.trafficLayerController = trafficLayerControllerProvider.get();
    instance.locationController = locationControllerProvider.get();
    // Written like every other field; no system-service lookup is done here, since the provider
    // supplies the ActivityManager.
    instance.activityManager = activityManagerProvider.get();
    instance.rendererController = rendererControllerProvider.get();
    instance.appEnvironment = appEnvironmentProvider.get();
    // The Lifecycle binding is written to instance.lifecycle.
    instance.lifecycle = lifecycleProvider.get();
    instance.assetRepository = assetRepositoryProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.appSettings = appSettingsProvider.get();
    instance.resourceReader = resourceReaderProvider.get();
    instance.licenseManager = licenseManagerProvider.get();
    instance.navigationObserver = navigationObserverProvider.get();
    instance.advertisementService = advertisementServiceProvider.get();
    instance.remoteConfigApi = remoteConfigApiProvider.get();
    instance.supportService = supportServiceProvider.get();
    instance.appContextAware = appContextAwareProvider.get();
    instance.batchLifecycle = batchLifecycleProvider.get();
    instance.locatorService = locatorServiceProvider.get();
    // The JobManager comes from the provider; this injector does not create or configure it.
    instance.jobManager = jobManagerProvider.get();
    instance.shareLinkService = shareLinkServiceProvider.get();
    instance.trackingService = trackingServiceProvider.get();
    instance.xModeManager = xModeManagerProvider.get();
    instance.apkDownloadTask = apkDownloadTaskProvider.get();
    instance.routeDataSource = routeDataSourceProvider.get();
    instance.analyticsHook = analyticsHookProvider.get();
    // instance.routeSoundAnnouncer receives a Startable; that field must accept the Startable type
    // for this to compile.
    instance.routeSoundAnnouncer = routeSoundAnnouncerProvider.get();
    instance.notificationHelper = notificationHelperProvider.get();
    instance.tripStore = tripStoreProvider.get();
    instance.speechSynthesizer = speechSynthesizerProvider.get();
    // If any get() call above throws, the fields written before it keep their new values and the
    // fields after it keep their old ones, so a failed injection can leave the instance partly
    // filled.
    instance.adsPoiCallback = adsPoiCallbackProvider.get();
  }
}
