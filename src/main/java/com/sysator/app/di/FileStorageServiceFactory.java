package com.sysator.app.di;

import com.sysator.common.services.text.UnitSystemSource;
import com.sysator.config.AppSettings;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a UnitSystemSource from AppSettings, held in a field named contextProvider.
 */
public final class FileStorageServiceFactory implements Factory<UnitSystemSource> {
  private final ApplicationModule module;

  private final Provider<AppSettings> contextProvider;

  public FileStorageServiceFactory(
      ApplicationModule module,
      Provider<AppSettings> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UnitSystemSource get() {
    // A null from provideUnitSystemSource throws rather than being injected.
    return Preconditions.checkNotNull(
        module.provideUnitSystemSource(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnitSystemSource> create(
      ApplicationModule module,
      Provider<AppSettings> contextProvider) {
    return new FileStorageServiceFactory(module, contextProvider);
  }
}
