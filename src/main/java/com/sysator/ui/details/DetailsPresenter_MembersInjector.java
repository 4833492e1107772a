/*
 * Fills the dependency fields of a DetailsPresenter from sixteen injected providers. A caller
 * builds the injector with create or the constructor, which store the providers once, and then
 * calls injectMembers for each presenter. injectMembers delegates to injectPresenter, which calls
 * get() on each provider and writes the result into a presenter field. The rx.Scheduler provider
 * is not resolved here; it is handed to BaseRxFragment_MembersInjector.injectUiScheduler instead.
 * The providers are the only state, are final, and can serve any number of injections.
 */
package com.sysator.ui.details;

import com.sysator.common.intents.ShareService;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.listeners.LocationFetcher;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.share.ShareLinkService;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class DetailsPresenter_MembersInjector implements MembersInjector<DetailsPresenter> {
  /**
   * Field names here do not match the presenter fields they feed, and injectPresenter holds the
   * mapping: this provider fills instance.mainScheduler, and repository fills
   * instance.serviceManager.
   */
  private final Provider<Scheduler> ioScheduler;

  private final Provider<AnalyticsSink> repository;

  /**
   * Older RxJava scheduler type, distinct from the io.reactivex Scheduler above; this provider is
   * passed on unresolved to the base fragment injector.
   */
  private final Provider<rx.Scheduler> mainScheduler;

  private final Provider<LocationFetcher> settingsStore;

  private final Provider<LocationStatusProvider> locationProvider;

  private final Provider<PointSelectionManager> navigator;

  private final Provider<DistanceFormatter> routeService;

  private final Provider<RecentsRepository> networkMonitor;

  private final Provider<FavoritesService> userSession;

  private final Provider<ShareService> blurFragment;

  private final Provider<CameraController> mapper;

  private final Provider<AdvertisementService> adManager;

  private final Provider<RouteController> detailsLoader;

  private final Provider<SearchRepository> analytics;

  private final Provider<ResourceReader> eventBus;

  private final Provider<ShareLinkService> preferences;

  public DetailsPresenter_MembersInjector(
      Provider<Scheduler> ioScheduler,
      Provider<AnalyticsSink> repository,
      Provider<rx.Scheduler> mainScheduler,
      Provider<LocationFetcher> settingsStore,
      Provider<LocationStatusProvider> locationProvider,
      Provider<PointSelectionManager> navigator,
      Provider<DistanceFormatter> routeService,
      Provider<RecentsRepository> networkMonitor,
      Provider<FavoritesService> userSession,
      Provider<ShareService> blurFragment,
      Provider<CameraController> mapper,
      Provider<AdvertisementService> adManager,
      Provider<RouteController> detailsLoader,
      Provider<SearchRepository> analytics,
      Provider<ResourceReader> eventBus,
      Provider<ShareLinkService> preferences) {
    // These checks run only when the JVM has assertions enabled; with them off a null provider is
    // stored and fails later with a NullPointerException at its get() call in injectPresenter.
    assert ioScheduler != null;
    this.ioScheduler = ioScheduler;
    assert repository != null;
    this.repository = repository;
    assert mainScheduler != null;
    this.mainScheduler = mainScheduler;
    assert settingsStore != null;
    this.settingsStore = settingsStore;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert navigator != null;
    this.navigator = navigator;
    assert routeService != null;
    this.routeService = routeService;
    assert networkMonitor != null;
    this.networkMonitor = networkMonitor;
    assert userSession != null;
    this.userSession = userSession;
    assert blurFragment != null;
    this.blurFragment = blurFragment;
    assert mapper != null;
    this.mapper = mapper;
    assert adManager != null;
    this.adManager = adManager;
    assert detailsLoader != null;
    this.detailsLoader = detailsLoader;
    assert analytics != null;
    this.analytics = analytics;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert preferences != null;
    this.preferences = preferences;
  }

  /**
   * Static factory taking the same positional parameters as the constructor. Every parameter has a
   * different type, so a reordered argument list fails to compile rather than wiring a dependency
   * into the wrong field.
   */
  public static MembersInjector<DetailsPresenter> create(
      Provider<Scheduler> ioScheduler,
      Provider<AnalyticsSink> repository,
      Provider<rx.Scheduler> mainScheduler,
      Provider<LocationFetcher> settingsStore,
      Provider<LocationStatusProvider> locationProvider,
      Provider<PointSelectionManager> navigator,
      Provider<DistanceFormatter> routeService,
      Provider<RecentsRepository> networkMonitor,
      Provider<FavoritesService> userSession,
      Provider<ShareService> blurFragment,
      Provider<CameraController> mapper,
      Provider<AdvertisementService> adManager,
      Provider<RouteController> detailsLoader,
      Provider<SearchRepository> analytics,
      Provider<ResourceReader> eventBus,
      Provider<ShareLinkService> preferences) {
    return new DetailsPresenter_MembersInjector(
        ioScheduler,
        repository,
        mainScheduler,
        settingsStore,
        locationProvider,
        navigator,
        routeService,
        networkMonitor,
        userSession,
        blurFragment,
        mapper,
        adManager,
        detailsLoader,
        analytics,
        eventBus,
        preferences);
  }

  /**
   * Entry point of the MembersInjector contract; injectPresenter is public and does the same work
   * when called directly.
   */
  @Override
  public void injectMembers(DetailsPresenter instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(DetailsPresenter instance) {
    // A null target is rejected with a descriptive message before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs on every injection, so whether two presenters share an instance depends on
    // how the provider is scoped. Assignments run in this order, so an exception from one provider
    // leaves all later fields unset.
    instance.mainScheduler = ioScheduler.get();
    instance.serviceManager = repository.get();
    // The presenter's UI scheduler is set by the base-class injector, which receives the provider
    // itself rather than a resolved scheduler.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, mainScheduler);
    instance.favouriteRepository = settingsStore.get();
    instance.positionProvider = locationProvider.get();
    instance.navigationMode = navigator.get();
    instance.distanceFormatter = routeService.get();
    instance.placeRepository = networkMonitor.get();
    instance.favouriteSync = userSession.get();
    instance.shareMailer = blurFragment.get();
    instance.mapRenderer = mapper.get();
    instance.adTracker = adManager.get();
    instance.routeSession = detailsLoader.get();
    instance.routeRequester = analytics.get();
    instance.appSettings = eventBus.get();
    instance.shareService = preferences.get();
  }
}
