/*
 * Creates an AlertsService by passing five dependencies, from the API service to the connectivity
 * monitor, to ApplicationModule.provideAlertsService. Construction only captures the module and
 * the providers; the dependencies are fetched each time get() runs, through provideConfig. The
 * factory keeps no result, so repeated calls yield whatever the module returns each time, and a
 * null result raises a NullPointerException.
 */
package com.sysator.app.di;

public final class ConfigFactory  implements dagger.internal.Factory {
  private final ApplicationModule module;

  private final javax.inject.Provider<com.sysator.common.services.api.ApiService> apiServiceProvider;

  private final javax.inject.Provider<com.sysator.common.services.client.ClientFactory> clientFactoryProvider;

  private final javax.inject.Provider<com.sysator.common.services.account.AccountManager2> accountServiceProvider;

  private final javax.inject.Provider<com.sysator.common.services.map.CameraController> cameraControllerProvider;

  private final javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider;

  /**
   * Each provider parameter has a different type argument, so misplaced arguments are caught at
   * compile time.
   */
  public ConfigFactory(ApplicationModule module, javax.inject.Provider<com.sysator.common.services.api.ApiService> apiServiceProvider, javax.inject.Provider<com.sysator.common.services.client.ClientFactory> clientFactoryProvider, javax.inject.Provider<com.sysator.common.services.account.AccountManager2> accountServiceProvider, javax.inject.Provider<com.sysator.common.services.map.CameraController> cameraControllerProvider, javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider) {  

    // Checked only when assertions are enabled; otherwise a null value is stored and fails on the
    // first get().
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert clientFactoryProvider != null;
    this.clientFactoryProvider = clientFactoryProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert cameraControllerProvider != null;
    this.cameraControllerProvider = cameraControllerProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  /**
   * Delegates to provideConfig, so both entry points share one code path.
   */
  @Override
  public com.sysator.common.services.alerts.AlertsService get() {  
  return provideConfig();
  }

/**
 * Providers are queried in parameter order before the module call; an exception from one skips the
 * rest and the module.
 */
public com.sysator.common.services.alerts.AlertsService provideConfig() {  
    // checkNotNull hands back a non-null AlertsService unchanged and throws a NullPointerException
    // with the given message for null.
    return dagger.internal.Preconditions.checkNotNull(
    module.provideAlertsService(apiServiceProvider.get(), clientFactoryProvider.get(), accountServiceProvider.get(), cameraControllerProvider.get(), connectivityMonitorProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the factory typed as a Factory of
   * AlertsService.
   */
  public static dagger.internal.Factory<com.sysator.common.services.alerts.AlertsService> create
  (ApplicationModule module, javax.inject.Provider<com.sysator.common.services.api.ApiService> apiServiceProvider, javax.inject.Provider<com.sysator.common.services.client.ClientFactory> clientFactoryProvider, javax.inject.Provider<com.sysator.common.services.account.AccountManager2> accountServiceProvider, javax.inject.Provider<com.sysator.common.services.map.CameraController> cameraControllerProvider, javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider) { 
    return new ConfigFactory(module, apiServiceProvider, clientFactoryProvider, accountServiceProvider, cameraControllerProvider, connectivityMonitorProvider);
}


}
