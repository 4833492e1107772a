/*
 * Builds an InstallationManager from nine dependencies, among them an Android Context and the
 * Class object of an Activity, by passing them to ApplicationModule.provideInstallationManager.
 * The constructor or create only records the module and the providers. Each get() call goes
 * through provideActivityLauncher, which asks every provider for a value and calls the module
 * again, since the factory caches nothing. If the module returns null, the call ends in a
 * NullPointerException.
 */
package com.sysator.app.di;

import android.app.Activity;

/**
 * Holds only final references set in the constructor; no field is written after construction.
 */
public final class ActivityLauncherFactory  implements dagger.internal.Factory {
  private final ApplicationModule module;

  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider;

  private final javax.inject.Provider<com.sysator.common.services.licensing2.LicenseManager> licenseManagerProvider;

  private final javax.inject.Provider<com.sysator.common.services.account.AccountManager2> accountServiceProvider;

  private final javax.inject.Provider<com.sysator.common.services.client.ClientFactory> clientFactoryProvider;

  private final javax.inject.Provider<com.sysator.common.services.catalog.ProductStore> productStoreProvider;

  private final javax.inject.Provider<com.sysator.common.services.aj.AppEnvironment> appEnvironmentProvider;

  private final javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider;

  /**
   * Yields an Activity class object, not an Activity instance; it is passed to the module as the
   * last argument.
   */
  private final javax.inject.Provider<java.lang.Class<? extends Activity>> activityProvider;

  /**
   * The provider types all differ, so arguments passed in the wrong position are rejected by the
   * compiler.
   */
  public ActivityLauncherFactory(ApplicationModule module, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider, javax.inject.Provider<com.sysator.common.services.licensing2.LicenseManager> licenseManagerProvider, javax.inject.Provider<com.sysator.common.services.account.AccountManager2> accountServiceProvider, javax.inject.Provider<com.sysator.common.services.client.ClientFactory> clientFactoryProvider, javax.inject.Provider<com.sysator.common.services.catalog.ProductStore> productStoreProvider, javax.inject.Provider<com.sysator.common.services.aj.AppEnvironment> appEnvironmentProvider, javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider, javax.inject.Provider<java.lang.Class<? extends Activity>> activityProvider) {  

    // These checks run only with assertions enabled; with them off, a null provider is kept and
    // fails as a NullPointerException when get() calls it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert licenseManagerProvider != null;
    this.licenseManagerProvider = licenseManagerProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert clientFactoryProvider != null;
    this.clientFactoryProvider = clientFactoryProvider;
    assert productStoreProvider != null;
    this.productStoreProvider = productStoreProvider;
    assert appEnvironmentProvider != null;
    this.appEnvironmentProvider = appEnvironmentProvider;
    assert analyticsSinkProvider != null;
    this.analyticsSinkProvider = analyticsSinkProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  /**
   * Forwards to provideActivityLauncher, so get() and the named method behave identically.
   */
  @Override
  public com.sysator.common.services.download.InstallationManager get() {  
  return provideActivityLauncher();
  }

/**
 * Providers are called left to right in parameter order, Context first and the Activity class
 * last; an exception from any of them stops the call before the module is reached.
 */
public com.sysator.common.services.download.InstallationManager provideActivityLauncher() {  
    // checkNotNull passes a non-null InstallationManager through and throws a NullPointerException
    // with the message below on null.
    return dagger.internal.Preconditions.checkNotNull(
    module.provideInstallationManager(contextProvider.get(), connectivityMonitorProvider.get(), licenseManagerProvider.get(), accountServiceProvider.get(), clientFactoryProvider.get(), productStoreProvider.get(), appEnvironmentProvider.get(), analyticsSinkProvider.get(), activityProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, taking the same ten arguments in the same order.
   */
  public static dagger.internal.Factory<com.sysator.common.services.download.InstallationManager> create
  (ApplicationModule module, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider, javax.inject.Provider<com.sysator.common.services.licensing2.LicenseManager> licenseManagerProvider, javax.inject.Provider<com.sysator.common.services.account.AccountManager2> accountServiceProvider, javax.inject.Provider<com.sysator.common.services.client.ClientFactory> clientFactoryProvider, javax.inject.Provider<com.sysator.common.services.catalog.ProductStore> productStoreProvider, javax.inject.Provider<com.sysator.common.services.aj.AppEnvironment> appEnvironmentProvider, javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider, javax.inject.Provider<java.lang.Class<? extends Activity>> activityProvider) { 
    return new ActivityLauncherFactory(module, contextProvider, connectivityMonitorProvider, licenseManagerProvider, accountServiceProvider, clientFactoryProvider, productStoreProvider, appEnvironmentProvider, analyticsSinkProvider, activityProvider);
}


}
