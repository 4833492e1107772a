/*
 * Dagger factory that builds a new PoiUpdateNotifier on each get call, handing it the PoiTracker
 * obtained from the provider passed to create.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory2 implements Factory {
  private final Provider<PoiTracker> provider;
  
  private ConfigFactory2(Provider<PoiTracker> provider) {
    this.provider = provider;
  }
  
  public static ConfigFactory2 create(Provider<PoiTracker> provider) {
    return new ConfigFactory2(provider);
  }
  
  @Override
  public final Object get() {
    return new PoiUpdateNotifier(this.provider.get());
  }
}
