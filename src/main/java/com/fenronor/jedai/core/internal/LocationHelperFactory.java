/*
 * Builds a new LocationHistoryStore each time get() is called, from one LocationProvider4, one
 * LocationDispatcher and one RangeCombiner. The constructor is private, so create is the only way
 * to obtain the factory.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationHelperFactory implements Factory {
  private final Provider<LocationProvider4> storeProvider;

  private final Provider<LocationDispatcher> eventBusProvider;

  private final Provider<RangeCombiner> repositoryProvider;

  private LocationHelperFactory(Provider<LocationProvider4> storeProvider,
      Provider<LocationDispatcher> eventBusProvider,
      Provider<RangeCombiner> repositoryProvider) {
    this.storeProvider = storeProvider;
    this.eventBusProvider = eventBusProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    // Every call asks each provider again, so whether stores share dependencies depends on how
    // those providers are scoped. The result is typed Object, so callers must cast it.
    return new LocationHistoryStore(storeProvider.get(), eventBusProvider.get(), repositoryProvider.get());
  }

  public static LocationHelperFactory create(Provider<LocationProvider4> storeProvider,
      Provider<LocationDispatcher> eventBusProvider,
      Provider<RangeCombiner> repositoryProvider) {
    return new LocationHelperFactory(storeProvider, eventBusProvider, repositoryProvider);
  }
}
