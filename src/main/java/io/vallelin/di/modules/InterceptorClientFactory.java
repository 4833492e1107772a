/*
 * Creates an OkHttpClient through NetworkModule2.createClient from two HttpLoggingInterceptor
 * instances and a MainConfigProvider, each resolved from its own provider when get() runs. The two
 * interceptor providers share a type, so only their position tells them apart. The header one must
 * come first and the body one second in every constructor, create() and provideClient call.
 * Swapping them would still compile, but createClient would attach each interceptor at the other's
 * layer: it adds the body one as an application interceptor and the header one as a network
 * interceptor.
 */
package io.vallelin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.c.c.config.MainConfigProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class InterceptorClientFactory implements Factory {
  private final NetworkModule2 module;

  /**
   * Becomes the first interceptor argument of createClient.
   */
  private final Provider<HttpLoggingInterceptor> headerLoggingInterceptorProvider;

  /**
   * Second interceptor argument; only its name keeps it apart from the field above.
   */
  private final Provider<HttpLoggingInterceptor> bodyLoggingInterceptorProvider;

  private final Provider<MainConfigProvider> configProvider;

  public InterceptorClientFactory(NetworkModule2 module,
      Provider<HttpLoggingInterceptor> headerLoggingInterceptorProvider,
      Provider<HttpLoggingInterceptor> bodyLoggingInterceptorProvider,
      Provider<MainConfigProvider> configProvider) {
    this.module = module;
    this.headerLoggingInterceptorProvider = headerLoggingInterceptorProvider;
    this.bodyLoggingInterceptorProvider = bodyLoggingInterceptorProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    return provideClient();
  }

  public OkHttpClient provideClient() {
    return provideClient(module, headerLoggingInterceptorProvider, bodyLoggingInterceptorProvider, configProvider);
  }

  public static OkHttpClient provideClient(NetworkModule2 module,
      Provider<HttpLoggingInterceptor> headerLoggingInterceptorProvider,
      Provider<HttpLoggingInterceptor> bodyLoggingInterceptorProvider,
      Provider<MainConfigProvider> configProvider) {
    return provideClient(module, headerLoggingInterceptorProvider.get(), bodyLoggingInterceptorProvider.get(), configProvider.get());
  }

  public static InterceptorClientFactory create(NetworkModule2 module,
      Provider<HttpLoggingInterceptor> headerLoggingInterceptorProvider,
      Provider<HttpLoggingInterceptor> bodyLoggingInterceptorProvider,
      Provider<MainConfigProvider> configProvider) {
    return new InterceptorClientFactory(module, headerLoggingInterceptorProvider, bodyLoggingInterceptorProvider, configProvider);
  }

  /**
   * A null client from createClient raises NullPointerException with the message given here.
   */
  public static OkHttpClient provideClient(NetworkModule2 instance,
      HttpLoggingInterceptor headerLoggingInterceptor,
      HttpLoggingInterceptor bodyLoggingInterceptor, MainConfigProvider mainConfigProvider) {
    return Preconditions.checkNotNull(instance.createClient(headerLoggingInterceptor, bodyLoggingInterceptor, mainConfigProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
