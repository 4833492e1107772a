/*
 * Builds an OkHttpClient from NetworkModule using two HttpLoggingInterceptor providers and one
 * LogConfig provider. Each get() resolves all three providers in the order logging, body logging,
 * config, then passes the results to NetworkModule.provideOkHttpClient. A null client throws
 * NullPointerException. No client is held between calls, so whether instances are shared depends
 * on the providers and the module.
 */
package io.vallelin.xlog.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.xlog.config.LogConfig;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule networkModule;

  /**
   * Both interceptor providers have the same type, so only their constructor position tells them
   * apart. Swapping the arguments would swap which interceptor the module receives as its second
   * argument.
   */
  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<HttpLoggingInterceptor> bodyLoggingProvider;

  /**
   * Supplies the LogConfig that is handed to the module as its third argument.
   */
  private final Provider<LogConfig> interceptorProvider;

  public OkHttpClientFactory(NetworkModule networkModule,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<HttpLoggingInterceptor> bodyLoggingProvider,
      Provider<LogConfig> interceptorProvider) {
    this.networkModule = networkModule;
    this.loggingProvider = loggingProvider;
    this.bodyLoggingProvider = bodyLoggingProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(networkModule, loggingProvider, bodyLoggingProvider, interceptorProvider);
  }

  public static OkHttpClient provideInstance(NetworkModule networkModule,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<HttpLoggingInterceptor> bodyLoggingProvider,
      Provider<LogConfig> interceptorProvider) {
    return provideOkHttpClient(networkModule, loggingProvider.get(), bodyLoggingProvider.get(), interceptorProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule networkModule,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<HttpLoggingInterceptor> bodyLoggingProvider,
      Provider<LogConfig> interceptorProvider) {
    return new OkHttpClientFactory(networkModule, loggingProvider, bodyLoggingProvider, interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, HttpLoggingInterceptor bodyLoggingInterceptor,
      LogConfig interceptor) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(loggingInterceptor, bodyLoggingInterceptor, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
