/*
 * Dagger factory that builds a new ContextBinder on each get() call from a Context and a
 * SharedPreferencesProvider, both taken from their providers.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextServiceFactory2 implements Factory {
  private final Provider<Context> context;

  private final Provider<SharedPreferencesProvider> dependency;

  private ContextServiceFactory2(
      Provider<Context> context, Provider<SharedPreferencesProvider> dependency) {
    this.context = context;
    this.dependency = dependency;
  }

  public static ContextServiceFactory2 create(
      Provider<Context> context, Provider<SharedPreferencesProvider> dependency) {
    return new ContextServiceFactory2(context, dependency);
  }

  /**
   * Evaluates the context provider first, then the preferences provider.
   */
  @Override
  public final Object get() {
    return new ContextBinder(context.get(), dependency.get());
  }
}
