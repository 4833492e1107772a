/*
 * Supplies an ExtensionFilesManager built by ApplicationModule.provideExtensionFiles from the
 * Android NotificationManager. It reads the NotificationManager provider on each get() and rejects
 * a null result.
 */
package com.sysator.app.di;

import android.app.NotificationManager;

import com.sysator.common.services.extension_files.ExtensionFilesManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtensionFilesServiceFactory implements Factory<ExtensionFilesManager> {
  private final ApplicationModule module;

  private final Provider<NotificationManager> notificationManagerProvider;

  public ExtensionFilesServiceFactory(
      ApplicationModule module, Provider<NotificationManager> notificationManagerProvider) {
    // Checked only when assertions are enabled; a null provider otherwise fails at the first
    // get().
    assert module != null;
    this.module = module;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public ExtensionFilesManager get() {
    // A null manager from the module raises a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.provideExtensionFiles(notificationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExtensionFilesManager> create(
      ApplicationModule module, Provider<NotificationManager> notificationManagerProvider) {
    return new ExtensionFilesServiceFactory(module, notificationManagerProvider);
  }
}
