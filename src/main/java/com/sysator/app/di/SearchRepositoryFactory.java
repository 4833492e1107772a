/*
 * Provides a SearchRepository by combining a ServiceSet, a MapClientSource, an IndexApi and a
 * LocaleProvider, each taken from its provider at call time, in
 * ApplicationModule.provideSearchRepository. The object only stores the module and the providers,
 * so each get call asks every provider again and builds through the module again. A null from the
 * module ends in a NullPointerException.
 */
package com.sysator.app.di;

import com.sysator.common.services.index.IndexApi;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.common.services.mapclient.MapClientSource;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.cor3.services.ServiceSet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchRepositoryFactory implements Factory {
  private final ApplicationModule module;

  private final Provider<ServiceSet> serviceSetProvider;

  private final Provider<MapClientSource> mapClientSourceProvider;

  private final Provider<IndexApi> indexApiProvider;

  /**
   * Holds a provider of LocaleProvider; its get() yields the LocaleProvider handed to the module
   * as the last argument.
   */
  private final Provider<LocaleProvider> localeProvider;

  public SearchRepositoryFactory(
      ApplicationModule module,
      Provider<ServiceSet> serviceSetProvider,
      Provider<MapClientSource> mapClientSourceProvider,
      Provider<IndexApi> indexApiProvider,
      Provider<LocaleProvider> localeProvider) {
    // The assertions guard each argument only when enabled. Otherwise null is stored and surfaces
    // as a NullPointerException during provideSearchRepository.
    assert module != null;
    this.module = module;
    assert serviceSetProvider != null;
    this.serviceSetProvider = serviceSetProvider;
    assert mapClientSourceProvider != null;
    this.mapClientSourceProvider = mapClientSourceProvider;
    assert indexApiProvider != null;
    this.indexApiProvider = indexApiProvider;
    assert localeProvider != null;
    this.localeProvider = localeProvider;
  }

  @Override
  public Object get() {
    return provideSearchRepository();
  }

  public SearchRepository provideSearchRepository() {
    // Providers are invoked left to right in argument order, so an exception from
    // serviceSetProvider stops the call before the others run.
    return Preconditions.checkNotNull(
        module.provideSearchRepository(
            serviceSetProvider.get(),
            mapClientSourceProvider.get(),
            indexApiProvider.get(),
            localeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchRepository> create(
      ApplicationModule module,
      Provider<ServiceSet> serviceSetProvider,
      Provider<MapClientSource> mapClientSourceProvider,
      Provider<IndexApi> indexApiProvider,
      Provider<LocaleProvider> localeProvider) {
    return new SearchRepositoryFactory(
        module, serviceSetProvider, mapClientSourceProvider, indexApiProvider, localeProvider);
  }
}
