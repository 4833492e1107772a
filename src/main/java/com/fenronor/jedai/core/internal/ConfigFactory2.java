package com.fenronor.jedai.core.internal;

import dagger.a.b_2;

import javax.inject.Provider;

public final class ConfigFactory2 implements b_2 {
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
