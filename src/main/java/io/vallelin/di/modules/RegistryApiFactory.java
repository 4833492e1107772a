/*
 * Creates ObservationApi through NetworkModule. get() resolves the Retrofit builder provider and
 * then the OkHttpClient provider. NetworkModule.provideRegistryApi sets that client on the
 * builder, builds Retrofit and creates the interface, and the result is null-checked. Because the
 * module writes the client into the builder it receives, a builder provider that returns a shared
 * instance leaves that client on it.
 */
package io.vallelin.di.modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import io.vallelin.wireless.ObservationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistryApiFactory implements Factory<ObservationApi> {
  private final NetworkModule module;
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  private final Provider<OkHttpClient> clientProvider;

  public RegistryApiFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientProvider = clientProvider;
  }

  @Override public ObservationApi get() {
    return provideRegistryApi(module, retrofitBuilderProvider, clientProvider);
  }

  public static ObservationApi provideRegistryApi(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> clientProvider) {
    // Each provider is resolved once per call, the builder before the client.
    return provideRegistryApi(module, retrofitBuilderProvider.get(), clientProvider.get());
  }

  public static RegistryApiFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new RegistryApiFactory(module, retrofitBuilderProvider, clientProvider);
  }

  public static ObservationApi provideRegistryApi(NetworkModule instance,
      Retrofit.Builder retrofitBuilderProvider, OkHttpClient clientProvider) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideRegistryApi(retrofitBuilderProvider, clientProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
