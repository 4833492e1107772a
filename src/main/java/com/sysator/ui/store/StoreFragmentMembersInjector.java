/*
 * Dagger members injector that fills StoreFragment2's injected fields from five Providers. create
 * and the constructor only store the providers. injectMembers delegates to injectFields, which
 * calls get() on each provider at injection time, so each injection receives whatever the provider
 * supplies at that moment. The UI scheduler goes through BaseRxFragment_MembersInjector instead of
 * a direct field write.
 */
package com.sysator.ui.store;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

public final class StoreFragmentMembersInjector
        implements MembersInjector<StoreFragment2> {
  private final Provider<AnalyticsSink> configProvider;
  private final Provider<Scheduler> mainSchedulerProvider;
  private final Provider<rx.Scheduler> schedulerProvider;
  private final Provider<ConnectivityMonitor> playerServiceProvider;
  private final Provider<ProductStore> storeServiceProvider;

  /**
   * The parameter order differs from the field declaration order, and create passes its arguments
   * in this same order, so callers must match this signature exactly.
   */
  public StoreFragmentMembersInjector(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<AnalyticsSink> configProvider,
      Provider<rx.Scheduler> schedulerProvider,
      Provider<ConnectivityMonitor> playerServiceProvider,
      Provider<ProductStore> storeServiceProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and throws later, when injectFields calls get() on it.
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert playerServiceProvider != null;
    this.playerServiceProvider = playerServiceProvider;
    assert storeServiceProvider != null;
    this.storeServiceProvider = storeServiceProvider;
  }

  public static MembersInjector<StoreFragment2> create(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<AnalyticsSink> configProvider,
      Provider<rx.Scheduler> schedulerProvider,
      Provider<ConnectivityMonitor> playerServiceProvider,
      Provider<ProductStore> storeServiceProvider) {
    return new StoreFragmentMembersInjector(
        mainSchedulerProvider, configProvider, schedulerProvider, playerServiceProvider, storeServiceProvider);
  }

  @Override
  public void injectMembers(StoreFragment2 instance) {
    injectFields(instance);
  }

  public void injectFields(StoreFragment2 instance) {
    // A null target is rejected before any provider is touched, so no provider is called for a
    // failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mainScheduler and serviceManager are fields declared higher in the fragment hierarchy.
    // serviceManager receives the AnalyticsSink from configProvider.
    instance.mainScheduler = mainSchedulerProvider.get();
    instance.serviceManager = configProvider.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, schedulerProvider);
    instance.playerService = playerServiceProvider.get();
    instance.storeService = storeServiceProvider.get();
  }

}
