package io.vallelin.c.c.locations;

import io.vallelin.common.marker.Identifiable;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LocationsRepository. Each get() builds a new repository from the providers.
 */
public final class LocationsRepositoryFactory implements Factory<LocationsRepository> {
  private final Provider<Identifiable> sdkConfigProvider;
  private final Provider<LocationsApi> locationsApiProvider;

  public LocationsRepositoryFactory(Provider<Identifiable> sdkConfigProvider, Provider<LocationsApi> locationsApiProvider) {
    this.sdkConfigProvider = sdkConfigProvider;
    this.locationsApiProvider = locationsApiProvider;
  }

  @Override public LocationsRepository get() {
    return new LocationsRepository(sdkConfigProvider.get(), locationsApiProvider.get());
  }

  public static LocationsRepositoryFactory create(Provider<Identifiable> sdkConfigProvider, Provider<LocationsApi> locationsApiProvider) {
    return new LocationsRepositoryFactory(sdkConfigProvider, locationsApiProvider);
  }
}
