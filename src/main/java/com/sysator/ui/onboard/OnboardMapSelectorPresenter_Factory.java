/*
 * Fills the injectable fields of an OnboardMapSelectorPresenter from eight providers held since
 * construction. Callers build it with the constructor or newInstance and then call injectMembers,
 * which hands the work to injectPresenter. Each injection asks every provider for a value at that
 * moment, so whether presenters share instances depends on how the providers are scoped. The rx
 * scheduler provider is passed unresolved to BaseRxFragment_MembersInjector; every other provider
 * is resolved here.
 */
package com.sysator.ui.onboard;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


/**
 * It implements MembersInjector and never constructs a presenter; it only writes fields into one
 * the caller passes in.
 */
public final class OnboardMapSelectorPresenter_Factory implements MembersInjector<OnboardMapSelectorPresenter> {
  private final Provider<Scheduler> scheduler;

  /**
   * Supplies the AnalyticsSink written to the presenter's serviceManager field. Provider field
   * names here do not match the presenter fields they fill, so follow the assignments in
   * injectPresenter.
   */
  private final Provider<AnalyticsSink> dataManager;

  /**
   * Stored as a provider and never resolved in this class, because it is passed whole to
   * BaseRxFragment_MembersInjector.injectUiScheduler.
   */
  private final Provider<rx.Scheduler> rxScheduler;

  private final Provider<StartupFlowController> startupFlowController;

  private final Provider<ClientFactory> settingsProvider;

  private final Provider<AccountManager2> preferencesProvider;

  private final Provider<LicenseManager> mapDataProvider;

  private final Provider<ProductStore> locationProvider;

  public OnboardMapSelectorPresenter_Factory(
      Provider<Scheduler> scheduler, Provider<AnalyticsSink> dataManager, Provider<rx.Scheduler> rxScheduler,
      Provider<StartupFlowController> startupFlowController, Provider<ClientFactory> settingsProvider,
      Provider<AccountManager2> preferencesProvider, Provider<LicenseManager> mapDataProvider,
      Provider<ProductStore> locationProvider) {
    // These asserts check only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored, and injection then fails with a NullPointerException at its get() call.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert dataManager != null;
    this.dataManager = dataManager;
    assert rxScheduler != null;
    this.rxScheduler = rxScheduler;
    assert startupFlowController != null;
    this.startupFlowController = startupFlowController;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert mapDataProvider != null;
    this.mapDataProvider = mapDataProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  @Override
  public void injectMembers(OnboardMapSelectorPresenter instance) {
    injectPresenter(instance);
  }

  /**
   * Static entry point equivalent to the constructor; it returns the injector typed as
   * MembersInjector.
   */
  public static MembersInjector<OnboardMapSelectorPresenter> newInstance(
      Provider<Scheduler> scheduler, Provider<AnalyticsSink> dataManager, Provider<rx.Scheduler> rxScheduler,
      Provider<StartupFlowController> startupFlowController, Provider<ClientFactory> settingsProvider,
      Provider<AccountManager2> preferencesProvider, Provider<LicenseManager> mapDataProvider,
      Provider<ProductStore> locationProvider) {
    return new OnboardMapSelectorPresenter_Factory(scheduler, dataManager, rxScheduler, startupFlowController, settingsProvider, preferencesProvider, mapDataProvider, locationProvider);
  }

  /**
   * Fields are written in a fixed order, with the ui scheduler set through the base-fragment
   * injector between serviceManager and startupFlowController. Every get() runs at call time, not
   * at construction.
   */
  public void injectPresenter(OnboardMapSelectorPresenter instance) {
    // Rejects a null target up front with a descriptive message, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = dataManager.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, rxScheduler);
    instance.startupFlowController = startupFlowController.get();
    instance.clientFactory = settingsProvider.get();
    instance.accountManager = preferencesProvider.get();
    instance.licenseManager = mapDataProvider.get();
    instance.productStore = locationProvider.get();
  }
}
