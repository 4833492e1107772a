/*
 * Dagger members injector that fills NearBySearchPresenter's injected fields from five providers:
 * three for fields declared in the base class and two for the presenter's own repository and
 * location controller. The injector is obtained through create, and injectMembers is then called
 * on an already constructed presenter.
 */
package com.sysator.ui.near_by;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.location.LocationController;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;
import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of NearBySearchPresenter from their providers.
 */
public final class NearBySearchPresenter_MembersInjector implements MembersInjector<NearBySearchPresenter> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> analyticsSink;

  private final Provider<rx.Scheduler> uiScheduler;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<LocationController> locationControllerProvider;

  public NearBySearchPresenter_MembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<LocationController> locationControllerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, with a NullPointerException in injectMembers.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert locationControllerProvider != null;
    this.locationControllerProvider = locationControllerProvider;
  }

  public static MembersInjector<NearBySearchPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<LocationController> locationControllerProvider) {
    return new NearBySearchPresenter_MembersInjector(scheduler, analyticsSink, uiScheduler, searchRepositoryProvider, locationControllerProvider);
  }

  @Override
  public void injectMembers(NearBySearchPresenter instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, then the presenter's own. Each get asks the provider anew,
    // so whether instances are shared depends on how each provider is scoped.
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    // The UI scheduler is not resolved here: the provider itself is handed to
    // BaseRxFragment_MembersInjector.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.searchRepository = searchRepositoryProvider.get();
    instance.locationController = locationControllerProvider.get();
  }
}
