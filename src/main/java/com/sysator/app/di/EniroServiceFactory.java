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
 * ApplicationModule.provideEniroSearch. The provider field names do not match the types they hold,
 * so go by the types when wiring or reordering.
 */
public final class EniroServiceFactory implements Factory<EniroSearchService> {
  private final ApplicationModule module;

  private final Provider<SearchRepository> eniroProvider;

  private final Provider<ConnectivityMonitor> settingsProvider;

  private final Provider<ClientFactory> contextProvider;

  private final Provider<ResourceReader> storeProvider;

  public EniroServiceFactory(
      ApplicationModule module,
      Provider<SearchRepository> eniroProvider,
      Provider<ConnectivityMonitor> settingsProvider,
      Provider<ClientFactory> contextProvider,
      Provider<ResourceReader> storeProvider) {
    // These asserts run only when assertions are enabled, so with them off a null provider is
    // stored and fails later, on the first get().
    assert module != null;
    this.module = module;
    assert eniroProvider != null;
    this.eniroProvider = eniroProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public EniroSearchService get() {
    // Each call asks every provider afresh and calls the module again; this factory adds no
    // caching. A null from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDirectorySearchService(
            eniroProvider.get(),
            settingsProvider.get(),
            contextProvider.get(),
            storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that builds a new factory per call with the same arguments as the
   * constructor.
   */
  public static Factory<EniroSearchService> create(
      ApplicationModule module,
      Provider<SearchRepository> eniroProvider,
      Provider<ConnectivityMonitor> settingsProvider,
      Provider<ClientFactory> contextProvider,
      Provider<ResourceReader> storeProvider) {
    return new EniroServiceFactory(
        module, eniroProvider, settingsProvider, contextProvider, storeProvider);
  }
}
