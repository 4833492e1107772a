/*
 * Supplies the GoogleAnalyticsService binding by passing the provided ResourceReader to
 * ApplicationModule.provideGoogleAnalytics.
 */
package com.sysator.app.di;

import com.sysator.common.services.analytics.GoogleAnalyticsService;
import com.sysator.config.ResourceReader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleServiceFactory implements Factory<GoogleAnalyticsService> {
  private final ApplicationModule module;
  private final Provider<ResourceReader> resourceReaderProvider;
    
  public SimpleServiceFactory(ApplicationModule module, Provider<ResourceReader> resourceReaderProvider) {  
    // As with the other factories, these asserts have no effect unless assertions are enabled.
    assert module != null;
    this.module = module;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
  }

  @Override
  public GoogleAnalyticsService get() {
    return provideSimpleService();
  }
  
  public GoogleAnalyticsService provideSimpleService() {
    // The reader provider is read on every get(), and the module's result is passed through
    // without a null check, so null can reach the caller.
    return module.provideGoogleAnalytics(resourceReaderProvider.get());
  }
  
  public static Factory<GoogleAnalyticsService> create(ApplicationModule module, Provider<ResourceReader> resourceReaderProvider) {  
    return new SimpleServiceFactory(module, resourceReaderProvider);
  }
}
