/*
 * A factory that builds the OkHttp client. It resolves two logging interceptors, the log
 * configuration and the gzip interceptor, then calls the four-argument
 * NetworkModule.provideOkHttpClient. It keeps no instance, so each get() builds a new client, and
 * with it a new connection pool from the builder's defaults.
 */
package io.vallelin.xlog.di2;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.vallelin.xlog.config.LogConfig;
import io.vallelin.sdk.GzipRequestInterceptor;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule networkModule;

  /**
   * The header and body providers share the type HttpLoggingInterceptor, so they are told apart
   * only by position: header first, body second.
   */
  private final Provider<HttpLoggingInterceptor> headerInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> bodyInterceptorProvider;

  /**
   * The configuration is read once per build to set whether OkHttp retries on connection failure.
   */
  private final Provider<LogConfig> remoteConfigProvider;

  private final Provider<GzipRequestInterceptor> gzipInterceptorProvider;

  public ProvideOkHttpClientFactory(
      NetworkModule networkModule,
      Provider<HttpLoggingInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> bodyInterceptorProvider,
      Provider<LogConfig> remoteConfigProvider,
      Provider<GzipRequestInterceptor> gzipInterceptorProvider) {
    this.networkModule = networkModule;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.bodyInterceptorProvider = bodyInterceptorProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.gzipInterceptorProvider = gzipInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(
        networkModule,
        headerInterceptorProvider,
        bodyInterceptorProvider,
        remoteConfigProvider,
        gzipInterceptorProvider);
  }

  public static OkHttpClient provideInstance(
      NetworkModule networkModule,
      Provider<HttpLoggingInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> bodyInterceptorProvider,
      Provider<LogConfig> remoteConfigProvider,
      Provider<GzipRequestInterceptor> gzipInterceptorProvider) {
    // Providers are resolved in argument order: header, then body, then configuration, then gzip.
    return proxyProvideOkHttpClient(
        networkModule,
        headerInterceptorProvider.get(),
        bodyInterceptorProvider.get(),
        remoteConfigProvider.get(),
        gzipInterceptorProvider.get());
  }

  public static ProvideOkHttpClientFactory create(
      NetworkModule networkModule,
      Provider<HttpLoggingInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> bodyInterceptorProvider,
      Provider<LogConfig> remoteConfigProvider,
      Provider<GzipRequestInterceptor> gzipInterceptorProvider) {
    return new ProvideOkHttpClientFactory(
        networkModule,
        headerInterceptorProvider,
        bodyInterceptorProvider,
        remoteConfigProvider,
        gzipInterceptorProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(
      NetworkModule instance,
      HttpLoggingInterceptor headerLoggingInterceptor,
      HttpLoggingInterceptor bodyLoggingInterceptor,
      LogConfig remoteConfig,
      GzipRequestInterceptor gzipRequestInterceptor) {
    // Passes the two interceptors in the module's own order, header then body. A null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(
            headerLoggingInterceptor, bodyLoggingInterceptor, remoteConfig, gzipRequestInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
