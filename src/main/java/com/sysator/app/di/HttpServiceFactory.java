/*
 * Turns an AppEnvironment into an OkHttpClientFactory through
 * ApplicationModule.provideHttpClientFactory, asking the single provider again on every get() call
 * and throwing a NullPointerException if the module returns null.
 */
package com.sysator.app.di;

public final class HttpServiceFactory  implements dagger.internal.Factory {
  private final ApplicationModule module;

  /**
   * Only dependency; its value is fetched again on every get() call.
   */
  private final javax.inject.Provider<com.sysator.common.services.aj.AppEnvironment> provider;

  public HttpServiceFactory(ApplicationModule module, javax.inject.Provider<com.sysator.common.services.aj.AppEnvironment> provider) {  

    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public com.sysator.common.services.client.OkHttpClientFactory get() {  
  return provideHttpService();
  }

/**
 * No result is cached, so every call asks the module for a new client factory.
 */
public com.sysator.common.services.client.OkHttpClientFactory provideHttpService() {  
    return dagger.internal.Preconditions.checkNotNull(
    module.provideHttpClientFactory(provider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.sysator.common.services.client.OkHttpClientFactory> create
  (ApplicationModule module, javax.inject.Provider<com.sysator.common.services.aj.AppEnvironment> provider) { 
    return new HttpServiceFactory(module, provider);
}


}
