/*
 * Supplies the FirebaseTracker binding by reading a resource reader and a device ID source from
 * their providers and passing both to ApplicationModule.provideFirebaseAnalytics.
 */
package com.sysator.app.di;

import com.sysator.common.services.analytics.FirebaseTracker;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.config.ResourceReader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory2 implements Factory<FirebaseTracker> {
  private final ApplicationModule module;
  private final Provider<ResourceReader> resourceReaderProvider;
  private final Provider<DeviceIdSource> deviceIdSourceProvider;
    
  public ServiceFactory2(ApplicationModule module, Provider<ResourceReader> resourceReaderProvider, Provider<DeviceIdSource> deviceIdSourceProvider) {  
    // Null arguments are caught only by assert, which is skipped when assertions are disabled, so
    // a null provider otherwise fails at get().
    assert module != null;
    this.module = module;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
    assert deviceIdSourceProvider != null;
    this.deviceIdSourceProvider = deviceIdSourceProvider;
  }

  @Override
  public FirebaseTracker get() {
    return provideService();
  }
  
  public FirebaseTracker provideService() {
    // No null check wraps this call, so a null from the module is returned to the caller
    // unchanged, and each get() reads both providers and calls the module again.
    return module.provideFirebaseAnalytics(resourceReaderProvider.get(), deviceIdSourceProvider.get());
  }
  
  public static Factory<FirebaseTracker> create(ApplicationModule module, Provider<ResourceReader> resourceReaderProvider, Provider<DeviceIdSource> deviceIdSourceProvider) {  
    return new ServiceFactory2(module, resourceReaderProvider, deviceIdSourceProvider);
  }
}
