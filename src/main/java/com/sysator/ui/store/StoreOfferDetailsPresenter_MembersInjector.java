/*
 * Sets the dependency fields of a StoreOfferDetailsPresenter by pulling one value from each of
 * nine Dagger providers. The first three fill fields the presenter inherits from the base fragment
 * class, and those are set before the presenter's own six services and preferences. create() and
 * the constructor only store the providers. No value is pulled until injectMembers runs on a
 * presenter instance.
 */
package com.sysator.ui.store;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.preference.AppPreferences;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;
import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of StoreOfferDetailsPresenter from their providers.
 */
public final class StoreOfferDetailsPresenter_MembersInjector implements MembersInjector<StoreOfferDetailsPresenter> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> analyticsSink;

  private final Provider<rx.Scheduler> uiScheduler;

  /**
   * Supplies the LicenseManager that ends up in the presenter's offerService field.
   */
  private final Provider<LicenseManager> offerServiceProvider;

  private final Provider<ProductStore> offerRepositoryProvider;

  /**
   * Supplies the ConnectivityMonitor that ends up in the presenter's profileService field.
   */
  private final Provider<ConnectivityMonitor> profileServiceProvider;

  /**
   * Supplies the InstallationManager that ends up in the presenter's downloadManager field.
   */
  private final Provider<InstallationManager> downloadManagerProvider;

  private final Provider<AdvertisementService> advertisementTrackerProvider;

  private final Provider<AppPreferences> settingsProvider;

  public StoreOfferDetailsPresenter_MembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<LicenseManager> offerServiceProvider,
      Provider<ProductStore> offerRepositoryProvider,
      Provider<ConnectivityMonitor> profileServiceProvider,
      Provider<InstallationManager> downloadManagerProvider,
      Provider<AdvertisementService> advertisementTrackerProvider,
      Provider<AppPreferences> settingsProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored here and fails with a NullPointerException at its get() call in injectMembers.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert offerServiceProvider != null;
    this.offerServiceProvider = offerServiceProvider;
    assert offerRepositoryProvider != null;
    this.offerRepositoryProvider = offerRepositoryProvider;
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert downloadManagerProvider != null;
    this.downloadManagerProvider = downloadManagerProvider;
    assert advertisementTrackerProvider != null;
    this.advertisementTrackerProvider = advertisementTrackerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Only wraps the constructor, passing the providers through in the same order.
   */
  public static MembersInjector<StoreOfferDetailsPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<LicenseManager> offerServiceProvider,
      Provider<ProductStore> offerRepositoryProvider,
      Provider<ConnectivityMonitor> profileServiceProvider,
      Provider<InstallationManager> downloadManagerProvider,
      Provider<AdvertisementService> advertisementTrackerProvider,
      Provider<AppPreferences> settingsProvider) {
    return new StoreOfferDetailsPresenter_MembersInjector(scheduler, analyticsSink, uiScheduler, offerServiceProvider, offerRepositoryProvider, profileServiceProvider, downloadManagerProvider, advertisementTrackerProvider, settingsProvider);
  }

  @Override
  public void injectMembers(StoreOfferDetailsPresenter instance) {
    // A null instance is rejected before any provider is asked for a value, so no dependency is
    // created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    // uiScheduler is a field of the base fragment class, so it is set through that class's
    // injector helper. Unlike the other fields, it receives the Provider itself rather than a
    // value.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.offerService = offerServiceProvider.get();
    instance.offerRepository = offerRepositoryProvider.get();
    instance.profileService = profileServiceProvider.get();
    instance.downloadManager = downloadManagerProvider.get();
    instance.advertisementTracker = advertisementTrackerProvider.get();
    instance.settings = settingsProvider.get();
  }
}
