package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorSourceFactory implements Factory {
  private final Provider<SensorManager> sensorManagerProvider;
  private final Provider<SensorEventDispatcher2> sensorEventDispatcherProvider;

  private SensorSourceFactory(
      Provider<SensorManager> sensorManagerProvider,
      Provider<SensorEventDispatcher2> sensorEventDispatcherProvider) {
    this.sensorManagerProvider = sensorManagerProvider;
    this.sensorEventDispatcherProvider = sensorEventDispatcherProvider;
  }

  @Override
  public final Object get() {
    return new AccelerometerSource(
        sensorManagerProvider.get(), sensorEventDispatcherProvider.get());
  }

  public static SensorSourceFactory create(
      Provider<SensorManager> sensorManagerProvider,
      Provider<SensorEventDispatcher2> sensorEventDispatcherProvider) {
    return new SensorSourceFactory(sensorManagerProvider, sensorEventDispatcherProvider);
  }
}
