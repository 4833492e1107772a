/*
 * Builds the LocationFetcher binding by pulling five services from their providers (a search
 * repository, favorites, recents, a search service and an ads POI callback) and passing them to
 * ApplicationModule.provideLocationFetcher. The module's result must be non-null, or a
 * NullPointerException is thrown. Each get() reads all five providers again and asks the module
 * for a new result, so whether instances are shared depends on the providers and the module rather
 * than on this class.
 */
package com.sysator.app.di;

import com.sysator.common.services.adspoi.AdsPoiCallback;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.listeners.LocationFetcher;
import com.sysator.common.services.history.RecentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompositeServiceFactory implements Factory<LocationFetcher> {
  private final ApplicationModule module;
  private final Provider<SearchRepository> searchRepositoryServiceProvider;
  private final Provider<FavoritesService> favoritesServiceProvider;
  private final Provider<RecentsRepository> recentsRepositoryProvider;
  private final Provider<SearchService> searchServiceProvider;
  private final Provider<AdsPoiCallback> adsPoiCallbackProvider;
    
  public CompositeServiceFactory(ApplicationModule module, Provider<SearchRepository> searchRepositoryServiceProvider, Provider<FavoritesService> favoritesServiceProvider, Provider<RecentsRepository> recentsRepositoryProvider, Provider<SearchService> searchServiceProvider, Provider<AdsPoiCallback> adsPoiCallbackProvider) {  
    // These asserts take effect only when assertions are enabled; otherwise a null provider is
    // stored and fails at the first get().
    assert module != null;
    this.module = module;
    assert searchRepositoryServiceProvider != null;
    this.searchRepositoryServiceProvider = searchRepositoryServiceProvider;
    assert favoritesServiceProvider != null;
    this.favoritesServiceProvider = favoritesServiceProvider;
    assert recentsRepositoryProvider != null;
    this.recentsRepositoryProvider = recentsRepositoryProvider;
    assert searchServiceProvider != null;
    this.searchServiceProvider = searchServiceProvider;
    assert adsPoiCallbackProvider != null;
    this.adsPoiCallbackProvider = adsPoiCallbackProvider;
  }

  @Override
  public LocationFetcher get() {
    return provideCompositeService();
  }
  
  public LocationFetcher provideCompositeService() {
    // Providers are read left to right, in the module's parameter order, and an exception from any
    // of them stops the call before the module runs.
    return Preconditions.checkNotNull(module.provideLocationFetcher(searchRepositoryServiceProvider.get(), favoritesServiceProvider.get(), recentsRepositoryProvider.get(), searchServiceProvider.get(), adsPoiCallbackProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  /**
   * A static entry point that does the same as the constructor but returns the Factory interface
   * type.
   */
  public static Factory<LocationFetcher> create(ApplicationModule module, Provider<SearchRepository> searchRepositoryServiceProvider, Provider<FavoritesService> favoritesServiceProvider, Provider<RecentsRepository> recentsRepositoryProvider, Provider<SearchService> searchServiceProvider, Provider<AdsPoiCallback> adsPoiCallbackProvider) {  
    return new CompositeServiceFactory(module, searchRepositoryServiceProvider, favoritesServiceProvider, recentsRepositoryProvider, searchServiceProvider, adsPoiCallbackProvider);
  }
}
