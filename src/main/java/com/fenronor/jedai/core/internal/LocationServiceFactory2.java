package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationServiceFactory2 implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocationListenerRegistry> locationListenerProvider;

  private final Provider<JobScheduler3> schedulerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private LocationServiceFactory2(
      Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocationListenerRegistry> locationListenerProvider,
      Provider<JobScheduler3> schedulerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.locationListenerProvider = locationListenerProvider;
    this.schedulerProvider = schedulerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public final Object get() {
    return new GpsLocationProvider(
        contextProvider.get(),
        locationManagerProvider.get(),
        locationListenerProvider.get(),
        schedulerProvider.get(),
        deviceInfoProvider.get());
  }

  public static LocationServiceFactory2 create(
      Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocationListenerRegistry> locationListenerProvider,
      Provider<JobScheduler3> schedulerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new LocationServiceFactory2(
        contextProvider,
        locationManagerProvider,
        locationListenerProvider,
        schedulerProvider,
        deviceInfoProvider);
  }
}
