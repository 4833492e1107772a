/*
 * Creates the directory search service by reading a SearchRepository, a ConnectivityMonitor, a
 * ClientFactory and a ResourceReader from their providers and calling
 * ApplicationModule.provideDirectorySearchService with them. Every get() repeats the four lookups
 * and the module call. Whether the same instance comes back therefore depends on the providers and
 * the module, not on this class. A null result is rejected with a NullPointerException.
 */
package com.sysator.app.di;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.eniro.EniroSearchService;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.config.ResourceReader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EniroSearchService by passing four dependencies to
 * ApplicationModule.provideEniroSearch.
 */
public final class EniroServiceFactory implements Factory<EniroSearchService> {
  private final ApplicationModule module;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<ClientFactory> clientFactoryProvider;

  private final Provider<ResourceReader> resourceReaderProvider;

  public EniroServiceFactory(
      ApplicationModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<ClientFactory> clientFactoryProvider,
      Provider<ResourceReader> resourceReaderProvider) {
    // The five asserts apply only when the JVM runs with assertions enabled; otherwise a null is
    // accepted here and surfaces as a NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert clientFactoryProvider != null;
    this.clientFactoryProvider = clientFactoryProvider;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
  }

  @Override
  public EniroSearchService get() {
    // Java evaluates the providers in the listed order, so if one of them throws, the later ones
    // are never called and the module method is not reached.
    return Preconditions.checkNotNull(
        module.provideDirectorySearchService(
            searchRepositoryProvider.get(),
            connectivityMonitorProvider.get(),
            clientFactoryProvider.get(),
            resourceReaderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EniroSearchService> create(
      ApplicationModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<ClientFactory> clientFactoryProvider,
      Provider<ResourceReader> resourceReaderProvider) {
    return new EniroServiceFactory(
        module, searchRepositoryProvider, connectivityMonitorProvider, clientFactoryProvider, resourceReaderProvider);
  }
}
