/*
 * Assembles an OkHttpClient through NetworkModule from three interceptors: header logging, body
 * logging and gzip. get() hands the held providers to the static overload, which resolves each one
 * in argument order and passes the values to NetworkModule.provideOkHttpClient. The result is
 * null-checked. There is no caching here, so every get() yields a new client from a fresh module
 * call.
 */
package io.vallelin.di.modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import io.vallelin.sdk.GzipRequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  /**
   * This one becomes a network interceptor in the client, while the body one becomes an
   * application interceptor. Keep the two providers in this order: both have the same type, so a
   * swap would compile unnoticed.
   */
  private final Provider<HttpLoggingInterceptor> headerInterceptorProvider;
  private final Provider<HttpLoggingInterceptor> bodyInterceptorProvider;
  /**
   * Resolved last. NetworkModule adds it after the body logger, so it runs later in the
   * application interceptor chain.
   */
  private final Provider<GzipRequestInterceptor> gzipInterceptorProvider;

  public LoggingOkHttpClientFactory(NetworkModule module,
                                    Provider<HttpLoggingInterceptor> headerInterceptorProvider,
                                    Provider<HttpLoggingInterceptor> bodyInterceptorProvider,
                                    Provider<GzipRequestInterceptor> gzipInterceptorProvider) {
    this.module = module;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.bodyInterceptorProvider = bodyInterceptorProvider;
    this.gzipInterceptorProvider = gzipInterceptorProvider;
  }

  @Override public OkHttpClient get() {
    return provideOkHttpClient(module, headerInterceptorProvider,
            bodyInterceptorProvider, gzipInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule module,
                                                 Provider<HttpLoggingInterceptor> headerInterceptorProvider,
                                                 Provider<HttpLoggingInterceptor> bodyInterceptorProvider,
                                                 Provider<GzipRequestInterceptor> gzipInterceptorProvider) {
    return
            provideOkHttpClient(module, headerInterceptorProvider.get(),
                    bodyInterceptorProvider.get(), gzipInterceptorProvider.get());
  }

  public static LoggingOkHttpClientFactory create(NetworkModule module,
                                                  Provider<HttpLoggingInterceptor> headerInterceptorProvider,
                                                  Provider<HttpLoggingInterceptor> bodyInterceptorProvider,
                                                  Provider<GzipRequestInterceptor> gzipInterceptorProvider) {
    return new LoggingOkHttpClientFactory(
            module, headerInterceptorProvider,
            bodyInterceptorProvider, gzipInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
                                                 HttpLoggingInterceptor headerInterceptorProvider,
                                                 HttpLoggingInterceptor bodyInterceptorProvider,
                                                 GzipRequestInterceptor gzipRequestInterceptor) {
    // The module's own parameter checks throw on a null interceptor before this null check on its
    // result is reached.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(headerInterceptorProvider, bodyInterceptorProvider, gzipRequestInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
