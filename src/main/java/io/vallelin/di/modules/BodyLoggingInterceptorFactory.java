/*
 * Hands Dagger the body logging interceptor from AppModule. get() goes through provideInstance to
 * the null-checked module call. A new interceptor is created each time, since neither this class
 * nor the module method keeps one.
 */
package io.vallelin.di.modules;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BodyLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final AppModule module;

  public BodyLoggingInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(AppModule module) {
    return provideBodyLoggingInterceptor(module);
  }

  public static BodyLoggingInterceptorFactory create(AppModule module) {
    return new BodyLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideBodyLoggingInterceptor(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideBodyLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
