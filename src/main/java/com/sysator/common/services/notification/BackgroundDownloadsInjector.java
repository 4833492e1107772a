/*
 * Dagger members injector that fills the four @Inject fields of BackgroundDownloadsAndroidService
 * from the providers it is built with. create only wraps the constructor. injectMembers does the
 * assignment when the service's onCreate asks the component to inject it.
 */
package com.sysator.common.services.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.sysator.common.services.download.InstallationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundDownloadsInjector implements MembersInjector<BackgroundDownloadsAndroidService> {
  private final Provider<Context> contextProvider;

  private final Provider<InstallationManager> installationServiceProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<NotificationHelper> notificationServiceProvider;

  public BackgroundDownloadsInjector(
      Provider<Context> contextProvider,
      Provider<InstallationManager> installationServiceProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationHelper> notificationServiceProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null provider surfaces later, as an exception inside injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert installationServiceProvider != null;
    this.installationServiceProvider = installationServiceProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  public static MembersInjector<BackgroundDownloadsAndroidService> create(
      Provider<Context> contextProvider,
      Provider<InstallationManager> installationServiceProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationHelper> notificationServiceProvider) {
    return new BackgroundDownloadsInjector(
        contextProvider, installationServiceProvider, notificationManagerProvider, notificationServiceProvider);
  }

  @Override
  public void injectMembers(BackgroundDownloadsAndroidService instance) {
    // A null service is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so whether the service shares instances with
    // other objects depends on how each provider is scoped.
    instance.appContext = contextProvider.get();
    instance.productInstallationService = installationServiceProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
    instance.notificationService = notificationServiceProvider.get();
  }
}
