/*
 * Injects a StoreFrontPageFragment from five providers. First come the main scheduler, the
 * AnalyticsSink value stored in serviceManager, and the rx UI scheduler through the base
 * injector's helper. Then come productStore and connectivityMonitor. The providers are held for
 * the injector's lifetime and queried once per injectMembers call.
 */
package com.sysator.ui.store;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;
import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of StoreFrontPageFragment from their providers.
 */
public final class StoreFrontPageFragment_MembersInjector implements MembersInjector<StoreFrontPageFragment> {
  /**
   * io.reactivex Scheduler; uiScheduler below is an rx.Scheduler, a separate type, so a swapped
   * argument fails to compile.
   */
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> analyticsSink;

  private final Provider<rx.Scheduler> uiScheduler;

  private final Provider<ProductStore> productStoreProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  public StoreFrontPageFragment_MembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<ProductStore> productStoreProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    // The asserts only act with assertions enabled. Without them a null provider is kept and
    // throws NullPointerException when injectMembers calls get.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert productStoreProvider != null;
    this.productStoreProvider = productStoreProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  public static MembersInjector<StoreFrontPageFragment> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<ProductStore> productStoreProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    // Arguments go to the constructor in the same order.
    return new StoreFrontPageFragment_MembersInjector(scheduler, analyticsSink, uiScheduler, productStoreProvider, connectivityMonitorProvider);
  }

  @Override
  public void injectMembers(StoreFrontPageFragment instance) {
    // Null is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    // The fragment's own fields are filled after the base-class fields.
    instance.productStore = productStoreProvider.get();
    instance.connectivityMonitor = connectivityMonitorProvider.get();
  }
}
