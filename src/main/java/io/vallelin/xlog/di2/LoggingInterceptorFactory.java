/*
 * Supplies an HttpLoggingInterceptor by calling AppModule.provideHeaderLoggingInterceptor, with
 * get() forwarding to the static provideInstance and from there to provideLoggingInterceptor.
 * Nothing is cached, so each get() goes back to the module, and a null result throws
 * NullPointerException.
 */
package io.vallelin.xlog.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final AppModule module;

  public LoggingInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(AppModule module) {
    return provideLoggingInterceptor(module);
  }

  public static LoggingInterceptorFactory create(AppModule module) {
    return new LoggingInterceptorFactory(module);
  }

  /**
   * Static, so a caller holding only the module can get the interceptor without building a
   * factory.
   */
  public static HttpLoggingInterceptor provideLoggingInterceptor(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideHeaderLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
