package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadedServiceFactory implements Factory {
  private final Provider<SensorRegistry> sensorRegistryProvider;

  private final Provider<Handler> handlerProvider;

  private ThreadedServiceFactory(
      Provider<SensorRegistry> sensorRegistryProvider, Provider<Handler> handlerProvider) {
    this.sensorRegistryProvider = sensorRegistryProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final Object get() {
    return new SensorDispatcher(sensorRegistryProvider.get(), handlerProvider.get());
  }

  public static ThreadedServiceFactory create(
      Provider<SensorRegistry> sensorRegistryProvider, Provider<Handler> handlerProvider) {
    return new ThreadedServiceFactory(sensorRegistryProvider, handlerProvider);
  }
}
