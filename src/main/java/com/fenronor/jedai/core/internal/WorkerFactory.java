/*
 * Produces the location source from CoreModule2, feeding it a ClockSource fetched fresh from its
 * provider on each get(); nothing is cached here.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkerFactory implements Factory {
  private final CoreModule2 module;

  private final Provider<ClockSource> sourceProvider;

  private WorkerFactory(CoreModule2 module, Provider<ClockSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static WorkerFactory create(CoreModule2 module, Provider<ClockSource> sourceProvider) {
    return new WorkerFactory(module, sourceProvider);
  }

  @Override
  public final Object get() {
    // A null from provideLocationSource throws NullPointerException here and never reaches the
    // caller.
    return Preconditions.checkNotNull(module.provideLocationSource(sourceProvider.get()));
  }
}
