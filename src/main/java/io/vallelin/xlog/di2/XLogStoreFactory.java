/*
 * Supplies a SchedulerProvider by calling AppModule.provideEventTracker, with get() forwarding
 * through provideInstance to provideXLogStore. No instance is cached, so every get() asks the
 * module again, and a null result throws NullPointerException.
 */
package io.vallelin.xlog.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vallelin.xlog.scheduler.SchedulerProvider;

public final class XLogStoreFactory implements Factory<SchedulerProvider> {
  private final AppModule module;

  public XLogStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideInstance(module);
  }

  public static SchedulerProvider provideInstance(AppModule module) {
    return provideXLogStore(module);
  }

  public static XLogStoreFactory create(AppModule module) {
    return new XLogStoreFactory(module);
  }

  public static SchedulerProvider provideXLogStore(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideEventTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
