package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeServiceFactory implements Factory {
  private final Provider<LocationProviderImpl> locationProviderImplProvider;

  private final Provider<StorageSource> locationSensorProvider;

  private final Provider<RangeCombiner> rangeCombinerProvider;

  private CompositeServiceFactory(
      Provider<LocationProviderImpl> locationProviderImplProvider,
      Provider<StorageSource> locationSensorProvider,
      Provider<RangeCombiner> rangeCombinerProvider) {
    this.locationProviderImplProvider = locationProviderImplProvider;
    this.locationSensorProvider = locationSensorProvider;
    this.rangeCombinerProvider = rangeCombinerProvider;
  }

  @Override
  public final Object get() {
    return new LocationHistoryStore(
        locationProviderImplProvider.get(), locationSensorProvider.get(), rangeCombinerProvider.get());
  }

  public static CompositeServiceFactory create(
      Provider<LocationProviderImpl> locationProviderImplProvider,
      Provider<StorageSource> locationSensorProvider,
      Provider<RangeCombiner> rangeCombinerProvider) {
    return new CompositeServiceFactory(
        locationProviderImplProvider, locationSensorProvider, rangeCombinerProvider);
  }
}
