/*
 * Builds a new PressureSensorSource each time get() is called, taking a SensorManager, a
 * PressureSensorListener and a Handler from its providers. The constructor is private, so create
 * is the only way to obtain the factory.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorLocationFactory implements Factory {
  private final Provider<SensorManager> sensorManagerProvider;

  private final Provider<PressureSensorListener> sensorConfigProvider;

  private final Provider<Handler> handlerProvider;

  private SensorLocationFactory(Provider<SensorManager> sensorManagerProvider,
      Provider<PressureSensorListener> sensorConfigProvider, Provider<Handler> handlerProvider) {
    this.sensorManagerProvider = sensorManagerProvider;
    this.sensorConfigProvider = sensorConfigProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final Object get() {
    // Providers are resolved here rather than in the constructor, so each get() receives fresh or
    // shared instances according to the providers' scoping. The returned Object must be cast by
    // the caller.
    return new PressureSensorSource(sensorManagerProvider.get(), sensorConfigProvider.get(), handlerProvider.get());
  }

  public static SensorLocationFactory create(Provider<SensorManager> sensorManagerProvider,
      Provider<PressureSensorListener> sensorConfigProvider, Provider<Handler> handlerProvider) {
    return new SensorLocationFactory(sensorManagerProvider, sensorConfigProvider, handlerProvider);
  }
}
