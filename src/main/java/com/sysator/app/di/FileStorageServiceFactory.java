/*
 * Wraps ApplicationModule.provideUnitSystemSource so that each get() reads the AppSettings from
 * its provider, builds the UnitSystemSource from them and throws if the module returns null.
 */
package com.sysator.app.di;

import com.sysator.common.services.text.UnitSystemSource;
import com.sysator.config.AppSettings;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a UnitSystemSource from AppSettings.
 */
public final class FileStorageServiceFactory implements Factory<UnitSystemSource> {
  private final ApplicationModule module;

  private final Provider<AppSettings> appSettingsProvider;

  public FileStorageServiceFactory(
      ApplicationModule module,
      Provider<AppSettings> appSettingsProvider) {
    // Evaluated only with assertions enabled; a null otherwise fails at get().
    assert module != null;
    this.module = module;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public UnitSystemSource get() {
    // AppSettings is fetched on every call, so the next UnitSystemSource built uses whatever the
    // provider returns at that moment.
    return Preconditions.checkNotNull(
        module.provideUnitSystemSource(appSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnitSystemSource> create(
      ApplicationModule module,
      Provider<AppSettings> appSettingsProvider) {
    return new FileStorageServiceFactory(module, appSettingsProvider);
  }
}
