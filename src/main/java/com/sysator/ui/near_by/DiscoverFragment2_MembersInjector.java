/*
 * Copies the values of five providers into a DiscoverFragment2. The RxJava 2 scheduler goes into
 * mainScheduler, the analytics sink into serviceManager, the rx UI scheduler through
 * BaseRxFragment_MembersInjector, and the search service and connectivity monitor into their own
 * fields. onCreate uses searchService and deliverState uses connectivityMonitor, so injection has
 * to happen before onCreate. create only forwards to the constructor in the same argument order.
 */
package com.sysator.ui.near_by;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;
import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of DiscoverFragment2 from their providers.
 */
public final class DiscoverFragment2_MembersInjector implements MembersInjector<DiscoverFragment2> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> analyticsSink;

  private final Provider<rx.Scheduler> uiScheduler;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  public DiscoverFragment2_MembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<SearchService> searchServiceProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later, at
    // its get() in injectMembers.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert searchServiceProvider != null;
    this.searchServiceProvider = searchServiceProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  public static MembersInjector<DiscoverFragment2> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<SearchService> searchServiceProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    return new DiscoverFragment2_MembersInjector(scheduler, analyticsSink, uiScheduler, searchServiceProvider, connectivityMonitorProvider);
  }

  @Override
  public void injectMembers(DiscoverFragment2 instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    // The UI scheduler is passed on as the provider itself, not as a value.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.searchService = searchServiceProvider.get();
    // connectivityMonitor is read when states are delivered, not when loading starts.
    instance.connectivityMonitor = connectivityMonitorProvider.get();
  }
}
