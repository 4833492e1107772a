package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkerServiceFactory implements Factory {
  private final Provider<SensorRegistry> sensorRegistryProvider;

  private final Provider<Handler> handlerProvider;

  private WorkerServiceFactory(
      Provider<SensorRegistry> sensorRegistryProvider, Provider<Handler> handlerProvider) {
    this.sensorRegistryProvider = sensorRegistryProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final Object get() {
    return new MainSensorDispatcher(sensorRegistryProvider.get(), handlerProvider.get());
  }

  public static WorkerServiceFactory create(
      Provider<SensorRegistry> sensorRegistryProvider, Provider<Handler> handlerProvider) {
    return new WorkerServiceFactory(sensorRegistryProvider, handlerProvider);
  }
}
