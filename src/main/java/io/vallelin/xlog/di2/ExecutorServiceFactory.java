/*
 * Supplies an ExecutorService by calling AppModule.provideExecutor, with get() and the static
 * provideInstance both routing to provideExecutorService. Nothing is cached, so each get() asks
 * the module again.
 */
package io.vallelin.xlog.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class ExecutorServiceFactory implements Factory<ExecutorService> {
  private final AppModule module;

  public ExecutorServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    return provideInstance(module);
  }

  public static ExecutorService provideInstance(AppModule module) {
    return provideExecutorService(module);
  }

  public static ExecutorServiceFactory create(AppModule module) {
    return new ExecutorServiceFactory(module);
  }

  public static ExecutorService provideExecutorService(AppModule instance) {
    // If the module returns null, a NullPointerException carrying this message is thrown, and the
    // consumer never receives null.
    return Preconditions.checkNotNull(instance.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
