/*
 * Produces a LogApi by resolving an OkHttpClient and a Retrofit.Builder from their providers and
 * passing both to NetworkModule.provideRetrofitApi. On each get() the client is fetched before the
 * builder. Nothing is cached, and a null LogApi throws NullPointerException.
 */
package io.vallelin.xlog.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.xlog.remote.log.LogApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitApiFactory implements Factory<LogApi> {
  private final NetworkModule networkModule;

  /**
   * Resolved on every get(). Whether the same client comes back each time depends on the provider
   * passed in, not on this class.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  public RetrofitApiFactory(NetworkModule networkModule, Provider<OkHttpClient> clientProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.networkModule = networkModule;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public LogApi get() {
    return provideInstance(networkModule, clientProvider, builderProvider);
  }

  public static LogApi provideInstance(NetworkModule networkModule,
      Provider<OkHttpClient> clientProvider, Provider<Retrofit.Builder> builderProvider) {
    return provideRetrofitApi(networkModule, clientProvider.get(), builderProvider.get());
  }

  public static RetrofitApiFactory create(NetworkModule networkModule,
      Provider<OkHttpClient> clientProvider, Provider<Retrofit.Builder> builderProvider) {
    return new RetrofitApiFactory(networkModule, clientProvider, builderProvider);
  }

  /**
   * Static entry that takes already-built dependencies, so a caller can skip both providers and
   * the factory instance.
   */
  public static LogApi provideRetrofitApi(NetworkModule instance, OkHttpClient client,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNull(instance.provideRetrofitApi(client, builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
