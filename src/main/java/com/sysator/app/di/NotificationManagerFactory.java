/*
 * Supplies a NotificationManager to the Dagger graph by asking ApplicationModule for one with the
 * provided Context and rejecting a null result.
 */
package com.sysator.app.di;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
    
  public NotificationManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    // Null checks rely on assert alone, which is inactive unless assertions are enabled, so a null
    // provider fails only once get() is called.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager();
  }
  
  public NotificationManager provideNotificationManager() {
    // Nothing is cached here; each call reads the context and asks the module again, and a null
    // reply throws NullPointerException.
    return Preconditions.checkNotNull(module.provideNotificationManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<NotificationManager> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new NotificationManagerFactory(module, contextProvider);
  }
}
