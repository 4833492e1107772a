/*
 * Supplies a Vibrator to the Dagger graph by asking ApplicationModule for one with the provided
 * Context and rejecting a null result.
 */
package com.sysator.app.di;

import android.content.Context;
import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VibratorFactory implements Factory<Vibrator> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
    
  public VibratorFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    // The asserts guard against null only when assertions are enabled; otherwise the failure waits
    // until get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    return provideVibrator();
  }
  
  public Vibrator provideVibrator() {
    // Nothing is cached here, so every call asks the module again, and a null reply throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideVibrator(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<Vibrator> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new VibratorFactory(module, contextProvider);
  }
}
