/*
 * Sets the dependency fields of a StoreProductsPresenter from five Dagger providers. The three
 * inherited fields of the base fragment class are set first, then the installation manager and
 * advertisement service the presenter uses to queue, cancel and track installs. The constructor
 * only stores the providers, and values are pulled when injectMembers runs on a presenter
 * instance.
 */
package com.sysator.ui.store;

import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;
import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of StoreProductsPresenter from their providers.
 */
public final class StoreProductsPresenter_MembersInjector implements MembersInjector<StoreProductsPresenter> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> analyticsSink;

  private final Provider<rx.Scheduler> uiScheduler;

  private final Provider<InstallationManager> installationManagerProvider;

  private final Provider<AdvertisementService> advertisementServiceProvider;

  public StoreProductsPresenter_MembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<InstallationManager> installationManagerProvider,
      Provider<AdvertisementService> advertisementServiceProvider) {
    // Assertions are checked only when enabled in the JVM. Without them a null provider is kept
    // and fails later at get().
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert advertisementServiceProvider != null;
    this.advertisementServiceProvider = advertisementServiceProvider;
  }

  public static MembersInjector<StoreProductsPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<InstallationManager> installationManagerProvider,
      Provider<AdvertisementService> advertisementServiceProvider) {
    return new StoreProductsPresenter_MembersInjector(scheduler, analyticsSink, uiScheduler, installationManagerProvider, advertisementServiceProvider);
  }

  @Override
  public void injectMembers(StoreProductsPresenter instance) {
    // Nothing is pulled from any provider for a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    // Set through the base class helper, which takes the Provider rather than a value.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    // refreshAll subscribes to this manager's state, so it must be set before getResults, or a
    // prefetching onCreate, runs.
    instance.installationManager = installationManagerProvider.get();
    instance.advertisementService = advertisementServiceProvider.get();
  }
}
