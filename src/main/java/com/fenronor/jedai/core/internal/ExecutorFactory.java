/*
 * Dagger factory that calls ExecutorModule.provideExecutor() on each get(); a null result throws
 * instead of being injected.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorFactory implements Factory {
  private final ExecutorModule module;

  private ExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  public static ExecutorFactory create(ExecutorModule module) {
    return new ExecutorFactory(module);
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNull(module.provideExecutor());
  }
}
