/*
 * Produces the OptantsApi binding. get() resolves the Retrofit builder provider and then the
 * OkHttpClient provider, and ApiModule.provideConfigApi turns them into the API. The result is
 * null-checked before it is returned. No instance is stored, so each get() repeats the whole path.
 */
package io.vallelin.di.modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import io.vallelin.c.c.optants.OptantsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigApiFactory implements Factory<OptantsApi> {
  private final ApiModule module;
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  private final Provider<OkHttpClient> clientProvider;

  public ConfigApiFactory(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientProvider = clientProvider;
  }

  @Override public OptantsApi get() {
    return provideConfigApi(module, retrofitBuilderProvider, clientProvider);
  }

  public static OptantsApi provideConfigApi(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> clientProvider) {
    // Each provider is resolved exactly once per call, the builder first.
    return provideConfigApi(module, retrofitBuilderProvider.get(), clientProvider.get());
  }

  public static ConfigApiFactory create(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ConfigApiFactory(module, retrofitBuilderProvider, clientProvider);
  }

  public static OptantsApi provideConfigApi(ApiModule instance,
      Retrofit.Builder retrofitBuilderProvider, OkHttpClient clientProvider) {
    // A null from the module throws NullPointerException with this message instead of injecting
    // null.
    return Preconditions.checkNotNull(instance.provideConfigApi(retrofitBuilderProvider, clientProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
