/*
 * Provides SettingsApi through ServiceModule. get() passes its two providers to the static
 * overload, which resolves the Retrofit builder first and then the OkHttpClient, and hands both to
 * ServiceModule.provideDataApi. The module's result is null-checked, so a module that returns null
 * fails here with a NullPointerException. The class stores no result, so repeated get() calls ask
 * the module again.
 */
package io.vallelin.di.modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import io.vallelin.settings.SettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataApiFactory implements Factory<SettingsApi> {
  private final ServiceModule module;
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  private final Provider<OkHttpClient> clientProvider;

  public DataApiFactory(ServiceModule module,
                        Provider<Retrofit.Builder> retrofitBuilderProvider,
                        Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientProvider = clientProvider;
  }

  @Override public SettingsApi get() {
    return provideDataApi(module, retrofitBuilderProvider, clientProvider);
  }

  public static SettingsApi provideDataApi(ServiceModule module,
                                           Provider<Retrofit.Builder> retrofitBuilderProvider,
                                           Provider<OkHttpClient> clientProvider) {
    // Each provider is resolved once per call, in argument order, before the module is invoked.
    return provideDataApi(module, retrofitBuilderProvider.get(), clientProvider.get());
  }

  public static DataApiFactory create(ServiceModule module,
                                      Provider<Retrofit.Builder> retrofitBuilderProvider,
                                      Provider<OkHttpClient> clientProvider) {
    return new DataApiFactory(module, retrofitBuilderProvider, clientProvider);
  }

  public static SettingsApi provideDataApi(ServiceModule instance,
                                           Retrofit.Builder retrofitBuilderProvider, OkHttpClient clientProvider) {
    // The parameters are named as providers but hold values that are already resolved.
    return Preconditions.checkNotNull(instance.provideDataApi(retrofitBuilderProvider, clientProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
