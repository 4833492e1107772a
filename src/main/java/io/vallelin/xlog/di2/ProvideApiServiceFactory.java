/*
 * A Dagger factory that produces the exception log API. It resolves an OkHttp client and a
 * Retrofit builder from their providers and passes them to NetworkModule.provideExceptionApi. It
 * keeps no instance, so each get() resolves both providers again and builds a new Retrofit
 * service.
 */
package io.vallelin.xlog.di2;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.vallelin.xlog.remote.exception.ExceptionLogApi;

public final class ProvideApiServiceFactory implements Factory<ExceptionLogApi> {
  private final NetworkModule networkModule;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  public ProvideApiServiceFactory(
      NetworkModule networkModule,
      Provider<OkHttpClient> clientProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.networkModule = networkModule;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public ExceptionLogApi get() {
    return provideInstance(networkModule, clientProvider, builderProvider);
  }

  public static ExceptionLogApi provideInstance(
      NetworkModule networkModule,
      Provider<OkHttpClient> clientProvider,
      Provider<Retrofit.Builder> builderProvider) {
    // The client is resolved before the builder, because Java evaluates arguments from left to
    // right.
    return proxyProvideExceptionApi(networkModule, clientProvider.get(), builderProvider.get());
  }

  public static ProvideApiServiceFactory create(
      NetworkModule networkModule,
      Provider<OkHttpClient> clientProvider,
      Provider<Retrofit.Builder> builderProvider) {
    return new ProvideApiServiceFactory(networkModule, clientProvider, builderProvider);
  }

  public static ExceptionLogApi proxyProvideExceptionApi(
      NetworkModule instance, OkHttpClient okHttpClient, Retrofit.Builder retrofitBuilder) {
    // Throws NullPointerException with this message if the module returns null, which enforces the
    // non-null contract of the binding.
    return Preconditions.checkNotNull(
        instance.provideExceptionApi(okHttpClient, retrofitBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
