/*
 * A factory that holds six providers and, on each get, builds a new LocalRepository from one value
 * taken from each of them.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheEntryStoreFactory implements Factory {
  private final Provider<Resolver> settingsProvider;

  private final Provider<PreferenceStore> networkMonitorProvider;

  private final Provider<ResultCallback> storeProvider;

  private final Provider<StatsRecorder> logSinkProvider;

  private final Provider<TimestampSource> configProvider;

  private final Provider<CacheEntryStore> coordinatorProvider;

  /**
   * The constructor is private, so instances come only through create; the providers are stored as
   * given and are not read until get.
   */
  private CacheEntryStoreFactory(Provider<Resolver> settingsProvider, Provider<PreferenceStore> networkMonitorProvider, Provider<ResultCallback> storeProvider, Provider<StatsRecorder> logSinkProvider, Provider<TimestampSource> configProvider, Provider<CacheEntryStore> coordinatorProvider) {
    this.settingsProvider = settingsProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.storeProvider = storeProvider;
    this.logSinkProvider = logSinkProvider;
    this.configProvider = configProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public final Object get() {
    // The providers are queried in constructor order on every call, so any provider without its
    // own scoping yields a new dependency each time; because the Factory type is raw, the result
    // is an Object.
    return new LocalRepository(settingsProvider.get(), networkMonitorProvider.get(), storeProvider.get(), logSinkProvider.get(), configProvider.get(), coordinatorProvider.get());
  }

  /**
   * This static entry point wraps the six providers unchanged.
   */
  public static CacheEntryStoreFactory create(Provider<Resolver> settingsProvider, Provider<PreferenceStore> networkMonitorProvider, Provider<ResultCallback> storeProvider, Provider<StatsRecorder> logSinkProvider, Provider<TimestampSource> configProvider, Provider<CacheEntryStore> coordinatorProvider) {
    return new CacheEntryStoreFactory(settingsProvider, networkMonitorProvider, storeProvider, logSinkProvider, configProvider, coordinatorProvider);
  }
}
