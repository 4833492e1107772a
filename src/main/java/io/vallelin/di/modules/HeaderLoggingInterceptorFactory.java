/*
 * Supplies the header logging interceptor from AppModule. It has the same HttpLoggingInterceptor
 * type as the body one, so the two are told apart only by which factory feeds which constructor
 * argument. get() goes through provideInstance to the null-checked module call, which builds a new
 * interceptor at level NONE each time.
 */
package io.vallelin.di.modules;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HeaderLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final AppModule module;

  public HeaderLoggingInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(AppModule module) {
    return provideHeaderLoggingInterceptor(module);
  }

  public static HeaderLoggingInterceptorFactory create(AppModule module) {
    return new HeaderLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideHeaderLoggingInterceptor(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideHeaderLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
