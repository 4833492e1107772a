/*
 * Injects a StoreCatalogFragment: first the main scheduler, the AnalyticsSink value in
 * serviceManager and the rx UI scheduler, then productStore. The providers are kept and queried
 * again on each injectMembers call.
 */
package com.sysator.ui.store;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;
import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of StoreCatalogFragment from their providers.
 */
public final class StoreCatalogFragment_MembersInjector implements MembersInjector<StoreCatalogFragment> {
  /**
   * An io.reactivex Scheduler; uiScheduler holds an rx.Scheduler, so the two cannot be swapped
   * without a compile error.
   */
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> analyticsSink;

  private final Provider<rx.Scheduler> uiScheduler;

  private final Provider<ProductStore> productStoreProvider;

  public StoreCatalogFragment_MembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<ProductStore> productStoreProvider) {
    // Checked only when assertions are enabled; a null provider otherwise fails at injection time.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert productStoreProvider != null;
    this.productStoreProvider = productStoreProvider;
  }

  public static MembersInjector<StoreCatalogFragment> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<ProductStore> productStoreProvider) {
    return new StoreCatalogFragment_MembersInjector(scheduler, analyticsSink, uiScheduler, productStoreProvider);
  }

  @Override
  public void injectMembers(StoreCatalogFragment instance) {
    // A null instance is refused before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    // Set after the base-class fields.
    instance.productStore = productStoreProvider.get();
  }
}
