// Stand-in for the Dagger members injector of the app's copy of DownloadNotification (generated code of that library).
package com.google.android.vending.expansion.downloader.impl;

import com.sysator.common.services.notification.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadNotification_MembersInjector implements MembersInjector<DownloadNotification> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  public DownloadNotification_MembersInjector(Provider<NotificationHelper> notificationHelperProvider) {
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<DownloadNotification> create(
      Provider<NotificationHelper> notificationHelperProvider) {
    return new DownloadNotification_MembersInjector(notificationHelperProvider);
  }

  @Override
  public void injectMembers(DownloadNotification instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.notificationHelper = notificationHelperProvider.get();
  }
}
