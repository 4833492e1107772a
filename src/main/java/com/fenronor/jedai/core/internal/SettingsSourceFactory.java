package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsSourceFactory implements Factory
{
  private final Provider<Context> contextProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<StorageSource> trackerProvider;
  private final Provider<JobScheduler3> settingsProvider;
  private final Provider<DeviceInfo> configProvider;

  private SettingsSourceFactory(Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider, Provider<StorageSource> fileStorageProvider, Provider<JobScheduler3> loggerProvider, Provider<DeviceInfo> configProvider)
  {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.trackerProvider = fileStorageProvider;
    this.settingsProvider = loggerProvider;
    this.configProvider = configProvider;
  }

  public static SettingsSourceFactory create(Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider, Provider<StorageSource> fileStorageProvider, Provider<JobScheduler3> loggerProvider, Provider<DeviceInfo> configProvider)
  {
    return new SettingsSourceFactory(contextProvider, locationManagerProvider, fileStorageProvider, loggerProvider, configProvider);
  }

  @Override
  public Object get()
  {
    return new SettingsSource(this.contextProvider.get(), this.locationManagerProvider.get(), this.trackerProvider.get(), this.settingsProvider.get(), this.configProvider.get());
  }
}
