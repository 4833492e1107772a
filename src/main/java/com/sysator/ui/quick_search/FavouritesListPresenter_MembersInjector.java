/*
 * Fills the injected fields of a FavouritesListPresenter from five Providers kept since
 * construction. create and the constructor only store the providers, and each injectMembers call
 * asks every provider for a value at that moment and writes it into the instance. The
 * LocationController and FavoritesService values go into placesSource and favouritesStore, while
 * the rx.Scheduler provider is passed to BaseRxFragment_MembersInjector.
 */
package com.sysator.ui.quick_search;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.location.LocationController;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class FavouritesListPresenter_MembersInjector implements MembersInjector<FavouritesListPresenter> {
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<AnalyticsSink> sessionProvider;

  private final Provider<rx.Scheduler> schedulerProvider;

  private final Provider<LocationController> placesSourceProvider;

  private final Provider<FavoritesService> favouritesStoreProvider;

  public FavouritesListPresenter_MembersInjector(
      Provider<Scheduler> ioSchedulerProvider,
      Provider<AnalyticsSink> sessionProvider,
      Provider<rx.Scheduler> schedulerProvider,
      Provider<LocationController> placesSourceProvider,
      Provider<FavoritesService> favouritesStoreProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null provider is
    // stored and throws a NullPointerException at get() inside injectMembers.
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert placesSourceProvider != null;
    this.placesSourceProvider = placesSourceProvider;
    assert favouritesStoreProvider != null;
    this.favouritesStoreProvider = favouritesStoreProvider;
  }

  public static MembersInjector<FavouritesListPresenter> create(
      Provider<Scheduler> ioSchedulerProvider,
      Provider<AnalyticsSink> sessionProvider,
      Provider<rx.Scheduler> schedulerProvider,
      Provider<LocationController> placesSourceProvider,
      Provider<FavoritesService> favouritesStoreProvider) {
    return new FavouritesListPresenter_MembersInjector(
        ioSchedulerProvider,
        sessionProvider,
        schedulerProvider,
        placesSourceProvider,
        favouritesStoreProvider);
  }

  @Override
  public void injectMembers(FavouritesListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mainScheduler takes the io.reactivex Scheduler and serviceManager takes the AnalyticsSink.
    instance.mainScheduler = ioSchedulerProvider.get();
    instance.serviceManager = sessionProvider.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, schedulerProvider);
    instance.placesSource = placesSourceProvider.get();
    instance.favouritesStore = favouritesStoreProvider.get();
  }
}
