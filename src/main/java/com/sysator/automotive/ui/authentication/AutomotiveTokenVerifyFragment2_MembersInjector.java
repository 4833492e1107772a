/*
 * Fills the verify presenter's six injected fields from Dagger providers. The constructor or
 * create() keeps the providers, and injectMembers asks each one for a value per call and assigns
 * it directly to the field. The presenter must already exist when passed in. Its onCreate calls
 * verify(), which uses licenseManager, and the subscriber calls startupFlowController, so
 * injection has to happen before onCreate runs.
 */
package com.sysator.automotive.ui.authentication;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.preference.AppPreferences;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Injects the base presenter's scheduler and analytics, then what the verification needs.
 */
public final class AutomotiveTokenVerifyFragment2_MembersInjector
    implements MembersInjector<AutomotiveTokenVerifyFragment2> {
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<AnalyticsSink> serviceManagerProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  private final Provider<StartupFlowController> startupFlowControllerProvider;

  private final Provider<ConnectivityMonitor> appInfoServiceProvider;

  private final Provider<AppPreferences> backgroundExecutorProvider;

  public AutomotiveTokenVerifyFragment2_MembersInjector(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<AnalyticsSink> serviceManagerProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<StartupFlowController> startupFlowControllerProvider,
      Provider<ConnectivityMonitor> appInfoServiceProvider,
      Provider<AppPreferences> backgroundExecutorProvider) {
    // Java assertions are off by default, so a null provider normally passes here and fails only
    // later, as a NullPointerException in injectMembers.
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert licenseManagerProvider != null;
    this.licenseManagerProvider = licenseManagerProvider;
    assert startupFlowControllerProvider != null;
    this.startupFlowControllerProvider = startupFlowControllerProvider;
    assert appInfoServiceProvider != null;
    this.appInfoServiceProvider = appInfoServiceProvider;
    assert backgroundExecutorProvider != null;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
  }

  /**
   * Takes the same six providers, in the same order, as the constructor. All six provided types
   * differ, so the compiler rejects any swap of two arguments.
   */
  public static MembersInjector<AutomotiveTokenVerifyFragment2> create(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<AnalyticsSink> serviceManagerProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<StartupFlowController> startupFlowControllerProvider,
      Provider<ConnectivityMonitor> appInfoServiceProvider,
      Provider<AppPreferences> backgroundExecutorProvider) {
    return new AutomotiveTokenVerifyFragment2_MembersInjector(
        mainSchedulerProvider, serviceManagerProvider, licenseManagerProvider,
        startupFlowControllerProvider, appInfoServiceProvider, backgroundExecutorProvider);
  }

  @Override
  public void injectMembers(AutomotiveTokenVerifyFragment2 instance) {
    // The null check comes before any get(), so a null presenter calls no provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is assigned directly, so the presenter's fields must stay non-private and keep
    // these names.
    instance.mainScheduler = mainSchedulerProvider.get();
    instance.serviceManager = serviceManagerProvider.get();
    instance.licenseManager = licenseManagerProvider.get();
    instance.startupFlowController = startupFlowControllerProvider.get();
    instance.appInfoService = appInfoServiceProvider.get();
    instance.backgroundExecutor = backgroundExecutorProvider.get();
  }
}
