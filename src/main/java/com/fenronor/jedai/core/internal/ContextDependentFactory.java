/*
 * Dagger factory that builds a new PlatformSettings on every get() call. It passes a Context, an
 * AppFileResolver and a ConfigParser from its three providers, in that constructor order.
 * Instances come only from create(), because the constructor is private.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextDependentFactory implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<AppFileResolver> firstDependencyProvider;
  private final Provider<ConfigParser> secondDependencyProvider;

  @Override
  public final Object get() {
    // Nothing is cached, so each call asks every provider again; any scoping has to come from the
    // providers themselves.
    return new PlatformSettings(this.contextProvider.get(), this.firstDependencyProvider.get(), this.secondDependencyProvider.get());
  }

  private ContextDependentFactory(Provider<Context> provider, Provider<AppFileResolver> provider2, Provider<ConfigParser> provider3) {
    this.contextProvider = provider;
    this.firstDependencyProvider = provider2;
    this.secondDependencyProvider = provider3;
  }

  public static ContextDependentFactory create(Provider<Context> provider, Provider<AppFileResolver> provider2, Provider<ConfigParser> provider3) {
    return new ContextDependentFactory(provider, provider2, provider3);
  }
}
