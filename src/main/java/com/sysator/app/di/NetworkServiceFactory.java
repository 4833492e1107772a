package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.deeplink.DeepLinkHandler;
import com.sysator.common.services.favorites.FavoritesService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the DeepLinkHandler from a Context, a SearchRepository and the FavoritesService. The
 * field names clientProvider and configProvider do not match these types.
 */
public final class NetworkServiceFactory implements Factory<DeepLinkHandler> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SearchRepository> clientProvider;

  private final Provider<FavoritesService> configProvider;

  public NetworkServiceFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<SearchRepository> clientProvider,
      Provider<FavoritesService> configProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public DeepLinkHandler get() {
    // A null from provideDeepLinkHandler throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDeepLinkHandler(
            contextProvider.get(), clientProvider.get(),
            configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeepLinkHandler> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<SearchRepository> clientProvider,
      Provider<FavoritesService> configProvider) {
    return new NetworkServiceFactory(
        module, contextProvider,
        clientProvider, configProvider);
  }
}
