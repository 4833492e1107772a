/*
 * Builds the RecentsRepository through ApplicationModule.provideRecentsRepository from an
 * AnalyticsSink, an AppEnvironment, an IndexApi and a ResourceReader. It fetches all four again on
 * each get() and rejects a null result. IndexApi is the type CacheServiceFactory returns, so that
 * factory can back networkProvider.
 */
package com.sysator.app.di;

import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.index.IndexApi;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.config.ResourceReader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncServiceFactory implements Factory<RecentsRepository> {
  private final ApplicationModule module;

  /**
   * Supplies the AnalyticsSink, which is passed first.
   */
  private final Provider<AnalyticsSink> sessionProvider;

  /**
   * Supplies the AppEnvironment, which is passed second.
   */
  private final Provider<AppEnvironment> syncProvider;

  private final Provider<IndexApi> networkProvider;

  /**
   * Supplies the ResourceReader, which is passed last.
   */
  private final Provider<ResourceReader> configProvider;

  public SyncServiceFactory(
      ApplicationModule module,
      Provider<AnalyticsSink> sessionProvider,
      Provider<AppEnvironment> syncProvider,
      Provider<IndexApi> networkProvider,
      Provider<ResourceReader> configProvider) {
    // Evaluated only with assertions enabled; otherwise a null provider fails at get().
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert syncProvider != null;
    this.syncProvider = syncProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public RecentsRepository get() {
    // Java evaluates the arguments left to right, so if one provider throws, the later ones and
    // the module are skipped.
    return Preconditions.checkNotNull(
        module.provideRecentsRepository(
            sessionProvider.get(), syncProvider.get(), networkProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentsRepository> create(
      ApplicationModule module,
      Provider<AnalyticsSink> sessionProvider,
      Provider<AppEnvironment> syncProvider,
      Provider<IndexApi> networkProvider,
      Provider<ResourceReader> configProvider) {
    return new SyncServiceFactory(
        module, sessionProvider, syncProvider, networkProvider, configProvider);
  }
}
