/*
 * Copies the values of four providers into a NearByPresenter. The RxJava 2 scheduler goes into
 * mainScheduler, the analytics sink into serviceManager, the rx UI scheduler through
 * BaseRxFragment_MembersInjector, and the search repository into searchRepository. onCreate reads
 * searchRepository, so injection has to come before it. create only forwards to the constructor
 * with the providers in the same order.
 */
package com.sysator.ui.near_by;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;
import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of NearByPresenter from their providers.
 */
public final class NearByPresenter_MembersInjector implements MembersInjector<NearByPresenter> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> analyticsSink;

  private final Provider<rx.Scheduler> uiScheduler;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public NearByPresenter_MembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<SearchRepository> searchRepositoryProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException at its get() during injection.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  public static MembersInjector<NearByPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new NearByPresenter_MembersInjector(scheduler, analyticsSink, uiScheduler, searchRepositoryProvider);
  }

  @Override
  public void injectMembers(NearByPresenter instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    // The UI scheduler is handed to the helper as a provider, not as a value taken here.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.searchRepository = searchRepositoryProvider.get();
  }
}
