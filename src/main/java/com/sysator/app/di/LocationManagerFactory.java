/*
 * Supplies a LocationManager to the Dagger graph by passing the provided Context to
 * ApplicationModule and rejecting a null result.
 */
package com.sysator.app.di;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationManagerFactory implements Factory<LocationManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
    
  public LocationManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    // These asserts only fire when assertions are enabled; without them, a null provider surfaces
    // at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager();
  }
  
  public LocationManager provideLocationManager() {
    // The context is fetched anew on every call, and a null from the module throws
    // NullPointerException with the message given.
    return Preconditions.checkNotNull(module.provideLocationManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<LocationManager> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new LocationManagerFactory(module, contextProvider);
  }
}
