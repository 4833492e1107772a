/*
 * Supplies the AdControllerFactory binding by delegating to the module's provideAdvertisementStore
 * method, which takes no dependencies.
 */
package com.sysator.app.di;

import com.sysator.common.services.advertisement.AdControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertisementServiceFactory implements Factory<AdControllerFactory> {
  private final ApplicationModule module;
    
  public AdvertisementServiceFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AdControllerFactory get() {
    return provideAdvertisementService();
  }
  
  public AdControllerFactory provideAdvertisementService() {
    // Nothing is cached here, so each get() calls the module again, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideAdvertisementStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<AdControllerFactory> create(ApplicationModule module) {  
    return new AdvertisementServiceFactory(module);
  }
}
