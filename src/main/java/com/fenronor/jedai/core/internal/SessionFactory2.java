/*
 * Dagger factory that builds a new LocationTrackerImpl on each get from four providers. Each
 * provider is called once per get, in constructor-argument order, so whether a dependency is
 * shared depends on that provider's binding. create only stores the providers and does no work.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory2 implements Factory<LocationTrackerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TimestampSource> timestampSourceProvider;

  private final Provider<SharedPreferencesProvider> clientIdProvider;

  private final Provider<LocationRecorder> locationRecorderProvider;

  private SessionFactory2(Provider<Context> contextProvider,
      Provider<TimestampSource> timestampSourceProvider,
      Provider<SharedPreferencesProvider> clientIdProvider,
      Provider<LocationRecorder> locationRecorderProvider) {
    this.contextProvider = contextProvider;
    this.timestampSourceProvider = timestampSourceProvider;
    this.clientIdProvider = clientIdProvider;
    this.locationRecorderProvider = locationRecorderProvider;
  }

  @Override
  public LocationTrackerImpl get() {
    // Unlike the module-backed factories, there is no null check here, so a null from a provider
    // goes straight into the constructor.
    return new LocationTrackerImpl(contextProvider.get(), timestampSourceProvider.get(), clientIdProvider.get(), locationRecorderProvider.get());
  }

  public static SessionFactory2 create(Provider<Context> contextProvider,
      Provider<TimestampSource> timestampSourceProvider,
      Provider<SharedPreferencesProvider> clientIdProvider,
      Provider<LocationRecorder> locationRecorderProvider) {
    return new SessionFactory2(contextProvider, timestampSourceProvider, clientIdProvider, locationRecorderProvider);
  }
}
