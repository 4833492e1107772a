package com.sysator.app.di;

/**
 * Builds a RemoteConfigApi through ApplicationModule.provideAdService. Its AppPreferences input
 * comes from whichever provider is wired in, such as StorageFactory.
 */
public final class AdServiceFactory  implements dagger.internal.Factory {
  private final ApplicationModule module;

  private final javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> serviceProvider;

  private final javax.inject.Provider<com.sysator.config.AppConfig> appConfigProvider;

  private final javax.inject.Provider<com.sysator.preference.AppPreferences> appPreferencesProvider;

  public AdServiceFactory(ApplicationModule module, javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> serviceProvider, javax.inject.Provider<com.sysator.config.AppConfig> appConfigProvider, javax.inject.Provider<com.sysator.preference.AppPreferences> appPreferencesProvider) {  

    // With assertions off, a null provider is stored and only fails when get() dereferences it.
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public com.sysator.common.services.remoteconfig.RemoteConfigApi get() {  
  return provideAdService();
  }

public com.sysator.common.services.remoteconfig.RemoteConfigApi provideAdService() {  
    // Providers resolve in order: ConnectivityMonitor, then AppConfig, then AppPreferences. A null
    // result is rejected with the message below.
    return dagger.internal.Preconditions.checkNotNull(
    module.provideRemoteConfigApi(serviceProvider.get(), appConfigProvider.get(), appPreferencesProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.sysator.common.services.remoteconfig.RemoteConfigApi> create
  (ApplicationModule module, javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> serviceProvider, javax.inject.Provider<com.sysator.config.AppConfig> appConfigProvider, javax.inject.Provider<com.sysator.preference.AppPreferences> appPreferencesProvider) { 
    return new AdServiceFactory(module, serviceProvider, appConfigProvider, appPreferencesProvider);
}


}
