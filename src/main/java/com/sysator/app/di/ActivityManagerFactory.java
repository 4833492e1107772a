/*
 * Supplies an ActivityManager to the Dagger graph by asking ApplicationModule for one, using the
 * Context read from the injected provider, and rejects a null result.
 */
package com.sysator.app.di;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityManagerFactory implements Factory<ActivityManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
    
  public ActivityManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    // These asserts run only when assertions are enabled, so otherwise a null argument is stored
    // and fails later, at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    return provideActivityManager();
  }
  
  public ActivityManager provideActivityManager() {
    // The context provider is read again on each call, and a null from the module makes
    // checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideActivityManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<ActivityManager> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new ActivityManagerFactory(module, contextProvider);
  }
}
