/*
 * Builds the OkHttpClient for ServiceModule's bindings from a header map, two logging interceptors
 * and the main config provider. get() passes the providers held in its fields to the static
 * overload. That overload resolves each one once per call and hands the values to
 * ServiceModule.provideOkHttpClient, and the result is null-checked. It mirrors
 * ApiOkHttpClientFactory field for field but calls ServiceModule, so which client a caller gets
 * depends on the module the factory is created with.
 */
package io.vallelin.di.modules;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import io.vallelin.c.c.config.MainConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ServiceOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ServiceModule module;
  private final Provider<Map<String, String>> headersProvider;
  /**
   * The header and body loggers share one type, and constructor order alone keeps them apart. A
   * swap compiles and swaps their roles.
   */
  private final Provider<HttpLoggingInterceptor> headerInterceptorProvider;
  private final Provider<HttpLoggingInterceptor> bodyInterceptorProvider;
  private final Provider<MainConfigProvider> configProvider;

  public ServiceOkHttpClientFactory(ServiceModule module, Provider<Map<String, String>> headersProvider,
                                    Provider<HttpLoggingInterceptor> headerInterceptorProvider,
                                    Provider<HttpLoggingInterceptor> bodyInterceptorProvider,
                                    Provider<MainConfigProvider> configProvider) {
    this.module = module;
    this.headersProvider = headersProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.bodyInterceptorProvider = bodyInterceptorProvider;
    this.configProvider = configProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, headersProvider, headerInterceptorProvider,
            bodyInterceptorProvider, configProvider);
  }

  public static OkHttpClient provideOkHttpClient(ServiceModule module,
                                                 Provider<Map<String, String>> headersProvider,
                                                 Provider<HttpLoggingInterceptor> headerInterceptorProvider,
                                                 Provider<HttpLoggingInterceptor> bodyInterceptorProvider,
                                                 Provider<MainConfigProvider> configProvider) {
    // Java evaluates these arguments left to right, so headers are resolved first and the config
    // provider last. A provider that throws stops the rest from being called.
    return
            provideOkHttpClient(module, headersProvider.get(), headerInterceptorProvider.get(), bodyInterceptorProvider.get(),
                    configProvider.get());
  }

  /**
   * The arguments must be given in the constructor's order; the two logging providers cannot be
   * told apart by type.
   */
  public static ServiceOkHttpClientFactory create(ServiceModule module,
                                                  Provider<Map<String, String>> headersProvider,
                                                  Provider<HttpLoggingInterceptor> headerInterceptorProvider,
                                                  Provider<HttpLoggingInterceptor> bodyInterceptorProvider,
                                                  Provider<MainConfigProvider> configProvider) {
    return new ServiceOkHttpClientFactory(
            module, headersProvider, headerInterceptorProvider, bodyInterceptorProvider, configProvider);
  }

  /**
   * The parameters are named as providers but hold values that are already resolved.
   */
  public static OkHttpClient provideOkHttpClient(ServiceModule instance,
                                                 Map<String, String> headersProvider, HttpLoggingInterceptor headerInterceptorProvider,
                                                 HttpLoggingInterceptor bodyInterceptorProvider,
                                                 MainConfigProvider configProvider) {
    // A null from ServiceModule throws NullPointerException with this message instead of reaching
    // the injection site.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(headersProvider, headerInterceptorProvider, bodyInterceptorProvider, configProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
