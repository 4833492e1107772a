/*
 * Delegates DeepLinkHandler construction to ApplicationModule.provideDeepLinkHandler, reading the
 * Android Context, the SearchRepository and the FavoritesService from their providers on each
 * get(). FavoritesService is the type SearchServiceFactory returns. When that factory is the
 * provider used, one get() here also runs its five lookups.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.deeplink.DeepLinkHandler;
import com.sysator.common.services.favorites.FavoritesService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the DeepLinkHandler from a Context, a SearchRepository and the FavoritesService.
 */
public final class NetworkServiceFactory implements Factory<DeepLinkHandler> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FavoritesService> favoritesServiceProvider;

  public NetworkServiceFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FavoritesService> favoritesServiceProvider) {
    // Asserts apply only when the JVM enables assertions; otherwise a null provider is accepted
    // and throws when get() first dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert favoritesServiceProvider != null;
    this.favoritesServiceProvider = favoritesServiceProvider;
  }

  @Override
  public DeepLinkHandler get() {
    // The arguments go Context, SearchRepository, FavoritesService. If the module returns null, a
    // NullPointerException with the message below is thrown.
    return Preconditions.checkNotNull(
        module.provideDeepLinkHandler(
            contextProvider.get(), searchRepositoryProvider.get(),
            favoritesServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeepLinkHandler> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FavoritesService> favoritesServiceProvider) {
    return new NetworkServiceFactory(
        module, contextProvider,
        searchRepositoryProvider, favoritesServiceProvider);
  }
}
