/*
 * Produces the FavoritesService through ApplicationModule.provideFavoritesService from an
 * IndexApi, a CameraController, an AppEnvironment, AppSettings and a TimeSource. Each get() reads
 * the five providers in that order and calls the module once, throwing if it returns null.
 * IndexApi is the type CacheServiceFactory returns, so that factory can supply networkProvider.
 */
package com.sysator.app.di;

import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.index.IndexApi;
import com.sysator.common.services.text.TimeSource;
import com.sysator.config.AppSettings;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchServiceFactory implements Factory<FavoritesService> {
  private final ApplicationModule module;

  private final Provider<IndexApi> networkProvider;

  /**
   * Holds the CameraController provider, which is passed second.
   */
  private final Provider<CameraController> parserProvider;

  /**
   * Holds the AppEnvironment provider, which is passed third.
   */
  private final Provider<AppEnvironment> accountProvider;

  /**
   * Holds the AppSettings provider, which is passed fourth.
   */
  private final Provider<AppSettings> storeProvider;

  /**
   * Holds the TimeSource provider, which is passed last.
   */
  private final Provider<TimeSource> configProvider;

  public SearchServiceFactory(
      ApplicationModule module,
      Provider<IndexApi> networkProvider,
      Provider<CameraController> parserProvider,
      Provider<AppEnvironment> accountProvider,
      Provider<AppSettings> storeProvider,
      Provider<TimeSource> configProvider) {
    // Checked only when assertions are enabled; otherwise a null fails at get().
    assert module != null;
    this.module = module;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert parserProvider != null;
    this.parserProvider = parserProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public FavoritesService get() {
    // No input is cached here, so each FavoritesService request reads all five inputs again.
    return Preconditions.checkNotNull(
        module.provideFavoritesService(
            networkProvider.get(),
            parserProvider.get(),
            accountProvider.get(),
            storeProvider.get(),
            configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoritesService> create(
      ApplicationModule module,
      Provider<IndexApi> networkProvider,
      Provider<CameraController> parserProvider,
      Provider<AppEnvironment> accountProvider,
      Provider<AppSettings> storeProvider,
      Provider<TimeSource> configProvider) {
    return new SearchServiceFactory(
        module, networkProvider, parserProvider, accountProvider, storeProvider, configProvider);
  }
}
