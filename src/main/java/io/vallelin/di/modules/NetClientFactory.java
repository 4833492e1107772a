/*
 * Assembles an OkHttpClient for ClientModule from a string header map, a header-level and a
 * body-level HttpLoggingInterceptor, a MainConfigProvider and a GzipRequestInterceptor. get()
 * calls the instance provideClient, which forwards the module and the five providers to the
 * provider-taking static overload. That overload resolves each provider once, left to right, and
 * passes the values to the value-taking overload. The last overload calls
 * ClientModule.provideClient and rejects a null result. The two logging interceptors share one
 * type and differ only by argument position, so their order must match across the constructor,
 * create() and every overload.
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

public final class NetClientFactory implements Factory {
  private final ClientModule module;

  private final Provider<Map<String, String>> headersProvider;

  private final Provider<HttpLoggingInterceptor> headerLoggingInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> bodyLoggingInterceptorProvider;

  private final Provider<MainConfigProvider> configProvider;

  /**
   * Supplies the GzipRequestInterceptor that becomes the last argument of
   * ClientModule.provideClient.
   */
  private final Provider<GzipRequestInterceptor> requestConfigProvider;

  public NetClientFactory(ClientModule module,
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

  public static OkHttpClient provideClient(ClientModule module,
      Provider<Map<String, String>> headersProvider,
      Provider<HttpLoggingInterceptor> headerLoggingInterceptorProvider,
      Provider<HttpLoggingInterceptor> bodyLoggingInterceptorProvider,
      Provider<MainConfigProvider> configProvider,
      Provider<GzipRequestInterceptor> requestConfigProvider) {
    // Every provider is asked once per call, so each get() builds a new client from whatever each
    // provider returns at that moment.
    return provideClient(module, headersProvider.get(), headerLoggingInterceptorProvider.get(), bodyLoggingInterceptorProvider.get(), configProvider.get(), requestConfigProvider.get());
  }

  public static NetClientFactory create(ClientModule module,
      Provider<Map<String, String>> headersProvider,
      Provider<HttpLoggingInterceptor> headerLoggingInterceptorProvider,
      Provider<HttpLoggingInterceptor> bodyLoggingInterceptorProvider,
      Provider<MainConfigProvider> configProvider,
      Provider<GzipRequestInterceptor> requestConfigProvider) {
    return new NetClientFactory(module, headersProvider, headerLoggingInterceptorProvider, bodyLoggingInterceptorProvider, configProvider, requestConfigProvider);
  }

  /**
   * A null from the module turns into a NullPointerException carrying the message below.
   */
  public static OkHttpClient provideClient(ClientModule instance, Map<String, String> headers,
      HttpLoggingInterceptor headerLoggingInterceptor, HttpLoggingInterceptor bodyLoggingInterceptor,
      MainConfigProvider mainConfigProvider, GzipRequestInterceptor requestInterceptor) {
    return Preconditions.checkNotNull(instance.provideClient(headers, headerLoggingInterceptor, bodyLoggingInterceptor, mainConfigProvider, requestInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
