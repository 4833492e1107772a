/*
 * Builds an OkHttpClient through ApiModule2.provideClient from a header map, two
 * HttpLoggingInterceptor instances, a MainConfigProvider and a GzipRequestInterceptor, each held
 * as a provider until get() runs. Control passes from get() to the instance provideClient, then to
 * the static overload that resolves the five providers in parameter order. The value-taking
 * overload then makes the module call and the null check. The header and body logging interceptors
 * have the same type, so the compiler cannot catch a swap. Keep the header one before the body one
 * in the constructor, create() and each overload.
 */
package io.vallelin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.c.c.config.MainConfigProvider;
import io.vallelin.sdk.GzipRequestInterceptor;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ServiceClientFactory implements Factory {
  private final ApiModule2 module;

  private final Provider<Map<String, String>> headersProvider;

  private final Provider<HttpLoggingInterceptor> headerLoggingInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> bodyLoggingInterceptorProvider;

  private final Provider<MainConfigProvider> configProvider;

  /**
   * Provides the GzipRequestInterceptor handed last to ApiModule2.provideClient.
   */
  private final Provider<GzipRequestInterceptor> requestConfigProvider;

  public ServiceClientFactory(ApiModule2 module,
      Provider<Map<String, String>> headersProvider,
      Provider<HttpLoggingInterceptor> headerLoggingInterceptorProvider,
      Provider<HttpLoggingInterceptor> bodyLoggingInterceptorProvider,
      Provider<MainConfigProvider> configProvider,
      Provider<GzipRequestInterceptor> requestConfigProvider) {
    this.module = module;
    this.headersProvider = headersProvider;
    this.headerLoggingInterceptorProvider = headerLoggingInterceptorProvider;
    this.bodyLoggingInterceptorProvider = bodyLoggingInterceptorProvider;
    this.configProvider = configProvider;
    this.requestConfigProvider = requestConfigProvider;
  }

  @Override
  public Object get() {
    return provideClient();
  }

  public OkHttpClient provideClient() {
    return provideClient(module, headersProvider, headerLoggingInterceptorProvider, bodyLoggingInterceptorProvider, configProvider, requestConfigProvider);
  }

  public static OkHttpClient provideClient(ApiModule2 module,
      Provider<Map<String, String>> headersProvider,
      Provider<HttpLoggingInterceptor> headerLoggingInterceptorProvider,
      Provider<HttpLoggingInterceptor> bodyLoggingInterceptorProvider,
      Provider<MainConfigProvider> configProvider,
      Provider<GzipRequestInterceptor> requestConfigProvider) {
    // Arguments are evaluated left to right: headers, header logger, body logger, config, then the
    // gzip interceptor. Each provider is called once per get().
    return provideClient(module, headersProvider.get(), headerLoggingInterceptorProvider.get(), bodyLoggingInterceptorProvider.get(), configProvider.get(), requestConfigProvider.get());
  }

  public static ServiceClientFactory create(ApiModule2 module,
      Provider<Map<String, String>> headersProvider,
      Provider<HttpLoggingInterceptor> headerLoggingInterceptorProvider,
      Provider<HttpLoggingInterceptor> bodyLoggingInterceptorProvider,
      Provider<MainConfigProvider> configProvider,
      Provider<GzipRequestInterceptor> requestConfigProvider) {
    return new ServiceClientFactory(module, headersProvider, headerLoggingInterceptorProvider, bodyLoggingInterceptorProvider, configProvider, requestConfigProvider);
  }

  /**
   * Rejects a null client from ApiModule2 with a NullPointerException carrying the message below.
   */
  public static OkHttpClient provideClient(ApiModule2 instance, Map<String, String> headers,
      HttpLoggingInterceptor headerLoggingInterceptor, HttpLoggingInterceptor bodyLoggingInterceptor,
      MainConfigProvider mainConfigProvider, GzipRequestInterceptor requestInterceptor) {
    return Preconditions.checkNotNull(instance.provideClient(headers, headerLoggingInterceptor, bodyLoggingInterceptor, mainConfigProvider, requestInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
