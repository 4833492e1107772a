/*
 * Injects a StoreLoadOsmCatalogPresenter from five providers. It sets the base-class scheduler,
 * the AnalyticsSink field serviceManager and the rx UI scheduler, then the presenter's own two
 * fields. Provider names differ from field names: catalogServiceProvider fills catalogService with
 * a ProductStore, and appServiceProvider fills appService with a ConnectivityMonitor. Each
 * injectMembers call queries every provider once.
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
 * Fills the injected fields of StoreLoadOsmCatalogPresenter from their providers.
 */
public final class StoreLoadOsmCatalogPresenter_MembersInjector implements MembersInjector<StoreLoadOsmCatalogPresenter> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> analyticsSink;

  private final Provider<rx.Scheduler> uiScheduler;

  /**
   * Supplies the ProductStore stored in catalogService.
   */
  private final Provider<ProductStore> catalogServiceProvider;

  /**
   * Supplies the ConnectivityMonitor stored in appService.
   */
  private final Provider<ConnectivityMonitor> appServiceProvider;

  public StoreLoadOsmCatalogPresenter_MembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<ProductStore> catalogServiceProvider,
      Provider<ConnectivityMonitor> appServiceProvider) {
    // Checked only with assertions enabled; otherwise a null provider is kept and fails when
    // injectMembers calls get.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert catalogServiceProvider != null;
    this.catalogServiceProvider = catalogServiceProvider;
    assert appServiceProvider != null;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<StoreLoadOsmCatalogPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<ProductStore> catalogServiceProvider,
      Provider<ConnectivityMonitor> appServiceProvider) {
    return new StoreLoadOsmCatalogPresenter_MembersInjector(scheduler, analyticsSink, uiScheduler, catalogServiceProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(StoreLoadOsmCatalogPresenter instance) {
    // A null instance fails before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    // The rx UI scheduler is set through the base class's injector helper rather than directly.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.catalogService = catalogServiceProvider.get();
    instance.appService = appServiceProvider.get();
  }
}
