/*
 * Supplies the GzipRequestInterceptor from AppModule, matching the provider type that
 * LoggingOkHttpClientFactory takes for its gzip argument. get() calls provideInstance, which
 * null-checks the module result. The module creates a fresh interceptor on each call.
 */
package io.vallelin.di.modules;

import io.vallelin.sdk.GzipRequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GzipRequestInterceptorFactory implements Factory<GzipRequestInterceptor> {
  private final AppModule module;

  public GzipRequestInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override public GzipRequestInterceptor get() {
    return provideInstance(module);
  }

  public static GzipRequestInterceptor provideInstance(AppModule module) {
    return provideGzipRequestInterceptor(module);
  }

  public static GzipRequestInterceptorFactory create(AppModule module) {
    return new GzipRequestInterceptorFactory(module);
  }

  public static GzipRequestInterceptor provideGzipRequestInterceptor(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideGzipRequestInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
