/*
 * Dagger factory that builds a MainConfigProvider around the Context taken from its provider.
 */
package io.vallelin.c.c.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MainConfigProvider. Each get() builds a new provider for the context.
 */
public final class MainConfigProviderFactory implements Factory<MainConfigProvider> {
  private final Provider<Context> contextProvider;

  public MainConfigProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new MainConfigProvider. That class reads the config anew on every
   * getMainConfig call, so holding one instance does not fix the config.
   */
  @Override public MainConfigProvider get() {
    return new MainConfigProvider(contextProvider.get());
  }

  public static MainConfigProviderFactory create(Provider<Context> contextProvider) {
    return new MainConfigProviderFactory(contextProvider);
  }
}
