/*
 * Supplies a TelephonyManager to the Dagger graph by passing the provided Context to
 * ApplicationModule and rejecting a null result.
 */
package com.sysator.app.di;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelephonyManagerFactory implements Factory<TelephonyManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
    
  public TelephonyManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    // Null checks here are asserts only, active just when assertions are enabled, so otherwise a
    // null provider fails at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager();
  }
  
  public TelephonyManager provideTelephonyManager() {
    // Each call reads the context and invokes the module anew, and a null result makes
    // checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(module.provideTelephonyManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<TelephonyManager> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new TelephonyManagerFactory(module, contextProvider);
  }
}
