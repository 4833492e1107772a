package io.vallelin.c.c.ipv4;

import android.content.SharedPreferences;
import io.vallelin.c.c.config.MainConfigProvider;
import io.vallelin.common.marker.Identifiable;
import io.vallelin.net.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for Ipv4Repository. Each get() builds a new repository from the providers.
 */
public final class Ipv4RepositoryFactory implements Factory<Ipv4Repository> {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<Identifiable> sdkConfigProvider;
  private final Provider<Ipv4Api> ipv4ApiProvider;
  private final Provider<AppSettings> appSettingsProvider;
  private final Provider<MainConfigProvider> mainConfigProviderProvider;

  public Ipv4RepositoryFactory(Provider<SharedPreferences> preferencesProvider, Provider<Identifiable> sdkConfigProvider, Provider<Ipv4Api> ipv4ApiProvider, Provider<AppSettings> appSettingsProvider, Provider<MainConfigProvider> mainConfigProviderProvider) {
    this.preferencesProvider = preferencesProvider;
    this.sdkConfigProvider = sdkConfigProvider;
    this.ipv4ApiProvider = ipv4ApiProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.mainConfigProviderProvider = mainConfigProviderProvider;
  }

  @Override public Ipv4Repository get() {
    return new Ipv4Repository(preferencesProvider.get(), sdkConfigProvider.get(), ipv4ApiProvider.get(), appSettingsProvider.get(), mainConfigProviderProvider.get());
  }

  public static Ipv4RepositoryFactory create(Provider<SharedPreferences> preferencesProvider, Provider<Identifiable> sdkConfigProvider, Provider<Ipv4Api> ipv4ApiProvider, Provider<AppSettings> appSettingsProvider, Provider<MainConfigProvider> mainConfigProviderProvider) {
    return new Ipv4RepositoryFactory(preferencesProvider, sdkConfigProvider, ipv4ApiProvider, appSettingsProvider, mainConfigProviderProvider);
  }
}
