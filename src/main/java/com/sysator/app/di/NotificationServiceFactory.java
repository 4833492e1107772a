/*
 * Builds a NotificationHelper by passing an Android Context and the platform NotificationManager,
 * each fetched from its provider on every call, to ApplicationModule.provideNotificationHelper. No
 * helper is kept between calls, and a null from the module becomes a NullPointerException.
 */
package com.sysator.app.di;

public final class NotificationServiceFactory  implements dagger.internal.Factory {
  private final ApplicationModule module;

  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<android.app.NotificationManager> notificationManagerProvider;

  /**
   * Context and NotificationManager are separate providers, so the module receives both rather
   * than deriving one from the other here.
   */
  public NotificationServiceFactory(ApplicationModule module, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<android.app.NotificationManager> notificationManagerProvider) {  

    // Runs only with assertions enabled; a null provider otherwise fails at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public com.sysator.common.services.notification.NotificationHelper get() {  
  return provideNotificationService();
  }

/**
 * The Context provider is called before the NotificationManager provider; if it throws, the second
 * is never asked.
 */
public com.sysator.common.services.notification.NotificationHelper provideNotificationService() {  
    return dagger.internal.Preconditions.checkNotNull(
    module.provideNotificationHelper(contextProvider.get(), notificationManagerProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.sysator.common.services.notification.NotificationHelper> create
  (ApplicationModule module, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<android.app.NotificationManager> notificationManagerProvider) { 
    return new NotificationServiceFactory(module, contextProvider, notificationManagerProvider);
}


}
