/*
 * Builds a SettingsRepository from three injected sources: the SettingsApi, the SharedPreferences
 * and the Gson instance. The factory holds only providers and resolves them inside get, so nothing
 * is fetched while the graph is wired, and each get call yields a new repository object.
 */
package io.vallelin.settings;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SettingsRepository. Each get() builds a new repository from the providers.
 */
public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  /**
   * These are providers, not instances, so each provider's own scope decides how often a
   * dependency is created.
   */
  private final Provider<SettingsApi> settingsApiProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<Gson> gsonProvider;

  public SettingsRepository_Factory(Provider<SettingsApi> settingsApiProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    this.settingsApiProvider = settingsApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The providers are asked in constructor order: api, then preferences, then Gson.
   */
  @Override public SettingsRepository get() {
    return new SettingsRepository(settingsApiProvider.get(), preferencesProvider.get(), gsonProvider.get());
  }

  public static SettingsRepository_Factory create(Provider<SettingsApi> settingsApiProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    return new SettingsRepository_Factory(settingsApiProvider, preferencesProvider, gsonProvider);
  }
}
