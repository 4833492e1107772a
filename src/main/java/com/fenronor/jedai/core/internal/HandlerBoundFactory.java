/*
 * Dagger factory that builds a new LocationDispatcher on each get(). It holds providers rather
 * than values, so the SensorRegistry and Handler are fetched only when get() runs and not when the
 * factory is created.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerBoundFactory implements Factory {
  private final Provider<SensorRegistry> sensorRegistryProvider;

  private final Provider<Handler> handlerProvider;

  private HandlerBoundFactory(Provider<SensorRegistry> sensorRegistryProvider, Provider<Handler> handlerProvider) {
    this.sensorRegistryProvider = sensorRegistryProvider;
    this.handlerProvider = handlerProvider;
  }

  public static HandlerBoundFactory create(Provider<SensorRegistry> sensorRegistryProvider, Provider<Handler> handlerProvider) {
    return new HandlerBoundFactory(sensorRegistryProvider, handlerProvider);
  }

  @Override
  public final Object get() {
    return new LocationDispatcher(sensorRegistryProvider.get(), handlerProvider.get());
  }
}
