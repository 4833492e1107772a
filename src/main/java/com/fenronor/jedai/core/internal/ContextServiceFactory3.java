package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextServiceFactory3 implements Factory {
  private final Provider<Context> contextProvider;

  private ContextServiceFactory3(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new PoiStateStore(contextProvider.get());
  }

  public static ContextServiceFactory3 create(Provider<Context> contextProvider) {
    return new ContextServiceFactory3(contextProvider);
  }
}
