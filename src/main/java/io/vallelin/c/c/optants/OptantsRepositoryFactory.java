package io.vallelin.c.c.optants;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import io.vallelin.c.c.config.MainConfigProvider;
import io.vallelin.common.marker.Identifiable;
import io.vallelin.sdk.JsonHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for OptantsRepository. Each get() builds a new repository from the providers.
 */
public final class OptantsRepositoryFactory implements Factory<OptantsRepository> {
  private final Provider<Context> contextProvider;
  private final Provider<Identifiable> sdkConfigProvider;
  private final Provider<OptantsApi> optantsApiProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<JsonHelper> jsonHelperProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<MainConfigProvider> mainConfigProviderProvider;

  public OptantsRepositoryFactory(Provider<Context> contextProvider, Provider<Identifiable> sdkConfigProvider, Provider<OptantsApi> optantsApiProvider, Provider<SharedPreferences> preferencesProvider, Provider<JsonHelper> jsonHelperProvider, Provider<Gson> gsonProvider, Provider<MainConfigProvider> mainConfigProviderProvider) {
    this.contextProvider = contextProvider;
    this.sdkConfigProvider = sdkConfigProvider;
    this.optantsApiProvider = optantsApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.jsonHelperProvider = jsonHelperProvider;
    this.gsonProvider = gsonProvider;
    this.mainConfigProviderProvider = mainConfigProviderProvider;
  }

  @Override public OptantsRepository get() {
    return new OptantsRepository(contextProvider.get(), sdkConfigProvider.get(), optantsApiProvider.get(), preferencesProvider.get(), jsonHelperProvider.get(), gsonProvider.get(), mainConfigProviderProvider.get());
  }

  public static OptantsRepositoryFactory create(Provider<Context> contextProvider, Provider<Identifiable> sdkConfigProvider, Provider<OptantsApi> optantsApiProvider, Provider<SharedPreferences> preferencesProvider, Provider<JsonHelper> jsonHelperProvider, Provider<Gson> gsonProvider, Provider<MainConfigProvider> mainConfigProviderProvider) {
    return new OptantsRepositoryFactory(contextProvider, sdkConfigProvider, optantsApiProvider, preferencesProvider, jsonHelperProvider, gsonProvider, mainConfigProviderProvider);
  }
}
