/*
 * Supplies a GzipRequestInterceptor by calling AppModule.provideGzipRequestInterceptor, with get()
 * and provideInstance both reaching provideRepository. That method throws NullPointerException if
 * the module returns null. No instance is kept, so each get() asks the module again.
 */
package io.vallelin.xlog.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.sdk.GzipRequestInterceptor;

public final class RepositoryFactory implements Factory<GzipRequestInterceptor> {
  private final AppModule module;

  public RepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GzipRequestInterceptor get() {
    return provideInstance(module);
  }

  public static GzipRequestInterceptor provideInstance(AppModule module) {
    return provideRepository(module);
  }

  public static RepositoryFactory create(AppModule module) {
    return new RepositoryFactory(module);
  }

  public static GzipRequestInterceptor provideRepository(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideGzipRequestInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
