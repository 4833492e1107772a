/*
 * Produces a RemoteConfigApi by calling ApplicationModule.provideRemoteConfigApi with fresh values
 * from three providers on every get() call. No result is kept between calls, and a null from the
 * module becomes a NullPointerException.
 */
package com.sysator.app.di;

public final class AdServiceFactory  implements dagger.internal.Factory {
  private final ApplicationModule module;

  private final javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider;

  private final javax.inject.Provider<com.sysator.config.AppConfig> appConfigProvider;

  private final javax.inject.Provider<com.sysator.preference.AppPreferences> appPreferencesProvider;

  public AdServiceFactory(ApplicationModule module, javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider, javax.inject.Provider<com.sysator.config.AppConfig> appConfigProvider, javax.inject.Provider<com.sysator.preference.AppPreferences> appPreferencesProvider) {  

    // Enforced only when assertions are enabled; otherwise a null provider fails later, inside
    // get().
    assert module != null;
    this.module = module;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public com.sysator.common.services.remoteconfig.RemoteConfigApi get() {  
  return provideAdService();
  }

/**
 * The connectivity monitor, configuration and preferences providers are called in that order
 * before the module method; if one throws, the module is never called.
 */
public com.sysator.common.services.remoteconfig.RemoteConfigApi provideAdService() {  
    return dagger.internal.Preconditions.checkNotNull(
    module.provideRemoteConfigApi(connectivityMonitorProvider.get(), appConfigProvider.get(), appPreferencesProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor with the same four arguments in the same order.
   */
  public static dagger.internal.Factory<com.sysator.common.services.remoteconfig.RemoteConfigApi> create
  (ApplicationModule module, javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider, javax.inject.Provider<com.sysator.config.AppConfig> appConfigProvider, javax.inject.Provider<com.sysator.preference.AppPreferences> appPreferencesProvider) { 
    return new AdServiceFactory(module, connectivityMonitorProvider, appConfigProvider, appPreferencesProvider);
}


}
