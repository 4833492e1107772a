/*
 * Produces a ClientFactory from a connectivity monitor and an OkHttpClientFactory, fetching both
 * from their providers and passing them to ApplicationModule.provideClientFactory on every get()
 * call. The factory caches nothing, and a null from the module ends in a NullPointerException.
 */
package com.sysator.app.di;

public final class ServiceFactory  implements dagger.internal.Factory {
  private final ApplicationModule module;

  private final javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider;

  /**
   * Supplies the OkHttpClientFactory passed as the second argument to the module.
   */
  private final javax.inject.Provider<com.sysator.common.services.client.OkHttpClientFactory> okHttpClientFactoryProvider;

  public ServiceFactory(ApplicationModule module, javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider, javax.inject.Provider<com.sysator.common.services.client.OkHttpClientFactory> okHttpClientFactoryProvider) {  

    // Checked only with assertions enabled; otherwise a null provider fails later, inside
    // provideService.
    assert module != null;
    this.module = module;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert okHttpClientFactoryProvider != null;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
  }

  @Override
  public com.sysator.common.services.client.ClientFactory get() {  
  return provideService();
  }

/**
 * The connectivity monitor is fetched first, then the HTTP client factory, then the module is
 * called.
 */
public com.sysator.common.services.client.ClientFactory provideService() {  
    return dagger.internal.Preconditions.checkNotNull(
    module.provideClientFactory(connectivityMonitorProvider.get(), okHttpClientFactoryProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.sysator.common.services.client.ClientFactory> create
  (ApplicationModule module, javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider, javax.inject.Provider<com.sysator.common.services.client.OkHttpClientFactory> okHttpClientFactoryProvider) { 
    return new ServiceFactory(module, connectivityMonitorProvider, okHttpClientFactoryProvider);
}


}
