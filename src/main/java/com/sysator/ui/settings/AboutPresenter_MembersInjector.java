/*
 * Copies one value from each of five providers into an AboutPresenter: first the three fields of
 * BaseRxFragment, then productStore and deviceIdSource. The constructor and create only keep the
 * providers. Values are fetched on every injectMembers call, so injecting two presenters queries
 * each provider twice.
 */
package com.sysator.ui.settings;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;
import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of AboutPresenter from their providers.
 */
public final class AboutPresenter_MembersInjector implements MembersInjector<AboutPresenter> {
  /**
   * An io.reactivex Scheduler, a different type from the rx.Scheduler of uiScheduler, so swapping
   * the two arguments does not compile.
   */
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> analyticsSink;

  private final Provider<rx.Scheduler> uiScheduler;

  private final Provider<ProductStore> productStoreProvider;

  private final Provider<DeviceIdSource> deviceIdSourceProvider;

  public AboutPresenter_MembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<ProductStore> productStoreProvider,
      Provider<DeviceIdSource> deviceIdSourceProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails with NullPointerException at injectMembers.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert productStoreProvider != null;
    this.productStoreProvider = productStoreProvider;
    assert deviceIdSourceProvider != null;
    this.deviceIdSourceProvider = deviceIdSourceProvider;
  }

  public static MembersInjector<AboutPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<ProductStore> productStoreProvider,
      Provider<DeviceIdSource> deviceIdSourceProvider) {
    return new AboutPresenter_MembersInjector(scheduler, analyticsSink, uiScheduler, productStoreProvider, deviceIdSourceProvider);
  }

  @Override
  public void injectMembers(AboutPresenter instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    // The AnalyticsSink value goes into the field named serviceManager.
    instance.serviceManager = analyticsSink.get();
    // The UI scheduler is set through the base injector's helper, not assigned here.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.productStore = productStoreProvider.get();
    instance.deviceIdSource = deviceIdSourceProvider.get();
  }
}
