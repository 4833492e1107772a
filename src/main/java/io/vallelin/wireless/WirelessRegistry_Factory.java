/*
 * Builds a WirelessRegistry around an ObservationApi supplied through a provider; each get asks
 * the provider once and wraps the result in a new registry.
 */
package io.vallelin.wireless;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for WirelessRegistry. Each get() builds a new registry client.
 */
public final class WirelessRegistry_Factory implements Factory<WirelessRegistry> {
  private final Provider<ObservationApi> observationApiProvider;

  public WirelessRegistry_Factory(Provider<ObservationApi> observationApiProvider) {
    this.observationApiProvider = observationApiProvider;
  }

  /**
   * Whether registries share one ObservationApi depends on the provider's scope.
   */
  @Override public WirelessRegistry get() {
    return new WirelessRegistry(observationApiProvider.get());
  }

  public static WirelessRegistry_Factory create(Provider<ObservationApi> observationApiProvider) {
    return new WirelessRegistry_Factory(observationApiProvider);
  }
}
