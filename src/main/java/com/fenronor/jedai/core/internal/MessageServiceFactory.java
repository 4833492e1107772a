package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageServiceFactory implements Factory {
  private final Provider<SensorRegistry> sensorRegistryProvider;

  private final Provider<Handler> handlerProvider;

  private MessageServiceFactory(
      Provider<SensorRegistry> sensorRegistryProvider, Provider<Handler> handlerProvider) {
    this.sensorRegistryProvider = sensorRegistryProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final Object get() {
    return new StorageSource(sensorRegistryProvider.get(), handlerProvider.get());
  }

  public static MessageServiceFactory create(
      Provider<SensorRegistry> sensorRegistryProvider, Provider<Handler> handlerProvider) {
    return new MessageServiceFactory(sensorRegistryProvider, handlerProvider);
  }
}
