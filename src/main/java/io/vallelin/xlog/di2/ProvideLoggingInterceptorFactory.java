/*
 * A factory for the HttpLoggingInterceptor binding that always takes its value from
 * AppModule.provideBodyLoggingInterceptor. The header variant is never reached through this
 * factory.
 */
package io.vallelin.xlog.di2;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final AppModule module;

  public ProvideLoggingInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(AppModule module) {
    return proxyProvideLoggingInterceptor(module);
  }

  public static ProvideLoggingInterceptorFactory create(AppModule module) {
    return new ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideLoggingInterceptor(AppModule instance) {
    // Each call creates a new interceptor at Level.NONE, because the module method builds one per
    // call and this factory keeps none.
    return Preconditions.checkNotNull(
        instance.provideBodyLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
