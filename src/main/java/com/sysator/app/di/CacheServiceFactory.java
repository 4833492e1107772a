package com.sysator.app.di;

import com.sysator.common.services.index.IndexApi;
import com.sysator.cor3.services.ServiceSet;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the IndexApi from a ServiceSet, held in a field named cacheProvider.
 */
public final class CacheServiceFactory implements Factory<IndexApi> {
  private final ApplicationModule module;

  private final Provider<ServiceSet> cacheProvider;

  public CacheServiceFactory(
      ApplicationModule module, Provider<ServiceSet> cacheProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public IndexApi get() {
    // A null result throws, and the ServiceSet is fetched again on each call.
    return Preconditions.checkNotNull(
        module.provideIndexApi(cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndexApi> create(
      ApplicationModule module, Provider<ServiceSet> cacheProvider) {
    return new CacheServiceFactory(module, cacheProvider);
  }
}
