/*
 * A factory that returns the default uncaught-exception handler from AppModule on each get(),
 * without caching it itself.
 */
package io.vallelin.xlog.di2;

import org.jetbrains.annotations.Nullable;

import dagger.internal.Factory;

public final class ProvideCrashHandlerFactory
    implements Factory<Thread.UncaughtExceptionHandler> {
  private final AppModule module;

  public ProvideCrashHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public Thread.UncaughtExceptionHandler get() {
    return provideInstance(module);
  }

  @Nullable
  public static Thread.UncaughtExceptionHandler provideInstance(AppModule module) {
    return proxyProvideCrashHandler(module);
  }

  public static ProvideCrashHandlerFactory create(AppModule module) {
    return new ProvideCrashHandlerFactory(module);
  }

  @Nullable
  public static Thread.UncaughtExceptionHandler proxyProvideCrashHandler(AppModule instance) {
    // There is no null check here, unlike the other factories. The binding is @Nullable, so when
    // no default handler exists, null comes back unchanged.
    return instance.provideDefaultExceptionHandler();
  }
}
