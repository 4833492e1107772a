/*
 * Obtains a DeviceIdSource by passing the App2 application object and the AppConfig to
 * ApplicationModule.provideStorage. It reads both providers on every get() and fails if the module
 * yields null.
 */
package com.sysator.app.di;

import com.sysator.app.App2;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.config.AppConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationServiceFactory implements Factory<DeviceIdSource> {
  private final ApplicationModule module;

  private final Provider<App2> appProvider;

  private final Provider<AppConfig> configProvider;

  public LocationServiceFactory(
      ApplicationModule module,
      Provider<App2> appProvider,
      Provider<AppConfig> configProvider) {
    // Checked only when assertions are enabled; otherwise a null argument fails at get().
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public DeviceIdSource get() {
    // App2 goes first and AppConfig second, the order provideStorage declares.
    return Preconditions.checkNotNull(
        module.provideStorage(appProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceIdSource> create(
      ApplicationModule module,
      Provider<App2> appProvider,
      Provider<AppConfig> configProvider) {
    return new LocationServiceFactory(module, appProvider, configProvider);
  }
}
