/*
 * Builds the OkHttpClient for ApiModule's bindings. get() passes the five held providers to the
 * static overload, which resolves each one and hands the plain values to
 * ApiModule.provideOkHttpClient. The result is null-checked before it reaches the caller, so a
 * null from the module surfaces here as a NullPointerException rather than later in a network
 * call. Nothing is cached, so each get() resolves every provider again and asks the module for a
 * client.
 */
package io.vallelin.di.modules;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import io.vallelin.c.c.config.MainConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;
  private final Provider<Map<String, String>> headersProvider;
  /**
   * Both logging providers share the HttpLoggingInterceptor type, so only their position in the
   * constructor and in the module call keeps the header and body interceptors apart. Swapping the
   * arguments would compile and silently swap their roles.
   */
  private final Provider<HttpLoggingInterceptor> headerInterceptorProvider;
  private final Provider<HttpLoggingInterceptor> bodyInterceptorProvider;
  private final Provider<MainConfigProvider> configProvider;

  public ApiOkHttpClientFactory(ApiModule module, Provider<Map<String, String>> headersProvider,
      Provider<HttpLoggingInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> bodyInterceptorProvider,
      Provider<MainConfigProvider> configProvider) {this.module = module;
    this.headersProvider = headersProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.bodyInterceptorProvider = bodyInterceptorProvider;
    this.configProvider = configProvider;
  }

  @Override public OkHttpClient get() {
    return provideOkHttpClient(module, headersProvider, headerInterceptorProvider,
        bodyInterceptorProvider, configProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule module,
      Provider<Map<String, String>> headersProvider,
      Provider<HttpLoggingInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> bodyInterceptorProvider,
      Provider<MainConfigProvider> configProvider) {
    // Java evaluates arguments left to right, so the providers are resolved in this order:
    // headers, header logger, body logger, config. A provider that throws stops the later ones
    // from being called.
    return
        provideOkHttpClient(module, headersProvider.get(), headerInterceptorProvider.get(), bodyInterceptorProvider.get(),
            configProvider.get());
  }

  public static ApiOkHttpClientFactory create(ApiModule module,
      Provider<Map<String, String>> headersProvider,
      Provider<HttpLoggingInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> bodyInterceptorProvider,
      Provider<MainConfigProvider> configProvider) {
    return new ApiOkHttpClientFactory(
            module, headersProvider, headerInterceptorProvider, bodyInterceptorProvider, configProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule instance,
      Map<String, String> headersProvider, HttpLoggingInterceptor headerInterceptorProvider,
      HttpLoggingInterceptor bodyInterceptorProvider,
      MainConfigProvider configProvider) {
    // A null from ApiModule throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(headersProvider, headerInterceptorProvider, bodyInterceptorProvider, configProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
