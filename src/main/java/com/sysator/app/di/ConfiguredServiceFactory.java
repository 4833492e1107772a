/*
 * Supplies the ListingActionTagger binding by passing a resource reader, a device ID source and
 * the Google Analytics service to ApplicationModule.provideListingActionTagger. Unlike the
 * factories that take a Context, it puts no null check around the result.
 */
package com.sysator.app.di;

import com.sysator.common.services.analytics.GoogleAnalyticsService;
import com.sysator.common.services.analytics.ListingActionTagger;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.config.ResourceReader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfiguredServiceFactory implements Factory<ListingActionTagger> {
  private final ApplicationModule module;
  private final Provider<ResourceReader> resourceReaderProvider;
  private final Provider<DeviceIdSource> deviceIdSourceProvider;
  private final Provider<GoogleAnalyticsService> googleAnalyticsServiceProvider;
    
  public ConfiguredServiceFactory(ApplicationModule module, Provider<ResourceReader> resourceReaderProvider, Provider<DeviceIdSource> deviceIdSourceProvider, Provider<GoogleAnalyticsService> googleAnalyticsServiceProvider) {  
    // Arguments are checked for null only by assert, which does nothing unless assertions are
    // enabled; the fields are final and set once.
    assert module != null;
    this.module = module;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
    assert deviceIdSourceProvider != null;
    this.deviceIdSourceProvider = deviceIdSourceProvider;
    assert googleAnalyticsServiceProvider != null;
    this.googleAnalyticsServiceProvider = googleAnalyticsServiceProvider;
  }

  @Override
  public ListingActionTagger get() {
    return provideConfiguredService();
  }
  
  public ListingActionTagger provideConfiguredService() {
    // All three providers are read on every get() before the module is called, and whatever the
    // module returns, null included, reaches the caller unchanged.
    return module.provideListingActionTagger(resourceReaderProvider.get(), deviceIdSourceProvider.get(), googleAnalyticsServiceProvider.get());
  }
  
  public static Factory<ListingActionTagger> create(ApplicationModule module, Provider<ResourceReader> resourceReaderProvider, Provider<DeviceIdSource> deviceIdSourceProvider, Provider<GoogleAnalyticsService> googleAnalyticsServiceProvider) {  
    return new ConfiguredServiceFactory(module, resourceReaderProvider, deviceIdSourceProvider, googleAnalyticsServiceProvider);
  }
}
