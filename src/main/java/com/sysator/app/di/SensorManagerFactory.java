/*
 * Supplies a SensorManager to the Dagger graph by delegating to ApplicationModule with the
 * provided Context and rejecting a null result.
 */
package com.sysator.app.di;

import android.content.Context;
import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorManagerFactory implements Factory<SensorManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
    
  public SensorManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    // The asserts are skipped unless assertions are enabled, so a null provider otherwise shows up
    // only when get() runs.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SensorManager get() {
    return provideSensorManager();
  }
  
  public SensorManager provideSensorManager() {
    // Each call reads the context and asks the module again, and checkNotNull turns a null return
    // into a NullPointerException.
    return Preconditions.checkNotNull(module.provideSensorManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<SensorManager> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new SensorManagerFactory(module, contextProvider);
  }
}
