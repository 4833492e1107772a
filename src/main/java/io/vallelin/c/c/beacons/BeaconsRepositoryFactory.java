/*
 * Dagger factory that builds a BeaconsRepository from a config provider and a BeaconsApi provider.
 */
package io.vallelin.c.c.beacons;

import io.vallelin.common.marker.Identifiable;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BeaconsRepository. Each get() builds a new repository from the providers.
 */
public final class BeaconsRepositoryFactory implements Factory<BeaconsRepository> {
  private final Provider<Identifiable> sdkConfigProvider;
  private final Provider<BeaconsApi> beaconsApiProvider;

  public BeaconsRepositoryFactory(Provider<Identifiable> sdkConfigProvider, Provider<BeaconsApi> beaconsApiProvider) {
    this.sdkConfigProvider = sdkConfigProvider;
    this.beaconsApiProvider = beaconsApiProvider;
  }

  /**
   * Builds a new repository on each call, pulling values from both providers. Any reuse of those
   * values depends on how the providers are scoped.
   */
  @Override public BeaconsRepository get() {
    return new BeaconsRepository(sdkConfigProvider.get(), beaconsApiProvider.get());
  }

  /**
   * Only wraps the constructor.
   */
  public static BeaconsRepositoryFactory create(Provider<Identifiable> sdkConfigProvider, Provider<BeaconsApi> beaconsApiProvider) {
    return new BeaconsRepositoryFactory(sdkConfigProvider, beaconsApiProvider);
  }
}
