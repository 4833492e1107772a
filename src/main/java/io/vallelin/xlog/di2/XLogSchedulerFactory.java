/*
 * Supplies a TimeProvider from AppModule.provideSessionClock, with get() going through
 * provideInstance to provideXLogScheduler. Nothing is stored, so each get() calls the module
 * again, and a null TimeProvider throws NullPointerException.
 */
package io.vallelin.xlog.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.xlog.util.TimeProvider;

public final class XLogSchedulerFactory implements Factory<TimeProvider> {
  private final AppModule module;

  public XLogSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    return provideInstance(module);
  }

  public static TimeProvider provideInstance(AppModule module) {
    return provideXLogScheduler(module);
  }

  public static XLogSchedulerFactory create(AppModule module) {
    return new XLogSchedulerFactory(module);
  }

  /**
   * Static, so it can be called with only the module and no factory instance.
   */
  public static TimeProvider provideXLogScheduler(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideSessionClock(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
