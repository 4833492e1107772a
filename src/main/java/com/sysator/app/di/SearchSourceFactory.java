/*
 * Supplies a SearchSource built by ApplicationModule.provideSearchSource from five
 * provider-supplied values: a navigation observer, a location controller, a connectivity monitor,
 * a client factory and a resource reader. The constructor and create only record the providers.
 * Each get or provideSearchSource call reads all five again and invokes the module again. A null
 * SearchSource from the module is converted into a NullPointerException rather than returned.
 */
package com.sysator.app.di;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.search2.SearchSource;
import com.sysator.config.ResourceReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchSourceFactory implements Factory {
  /**
   * The module does the building; this factory only decides when the inputs are fetched and checks
   * the output for null.
   */
  private final ApplicationModule module;

  private final Provider<NavigationObserver> navigationObserverProvider;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<ClientFactory> clientFactoryProvider;

  private final Provider<ResourceReader> resourceReaderProvider;

  public SearchSourceFactory(
      ApplicationModule module,
      Provider<NavigationObserver> navigationObserverProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<ClientFactory> clientFactoryProvider,
      Provider<ResourceReader> resourceReaderProvider) {
    // These asserts take effect only when assertions are enabled; otherwise a null provider is
    // accepted and fails at its first get() call.
    assert module != null;
    this.module = module;
    assert navigationObserverProvider != null;
    this.navigationObserverProvider = navigationObserverProvider;
    assert locationControllerProvider != null;
    this.locationControllerProvider = locationControllerProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert clientFactoryProvider != null;
    this.clientFactoryProvider = clientFactoryProvider;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
  }

  @Override
  public Object get() {
    return provideSearchSource();
  }

  public SearchSource provideSearchSource() {
    // Arguments are evaluated left to right, so a provider that throws stops the later providers
    // and the module call; nothing is cached between calls.
    return Preconditions.checkNotNull(
        module.provideSearchSource(
            navigationObserverProvider.get(),
            locationControllerProvider.get(),
            connectivityMonitorProvider.get(),
            clientFactoryProvider.get(),
            resourceReaderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor and types the result as Factory<SearchSource>.
   */
  public static Factory<SearchSource> create(
      ApplicationModule module,
      Provider<NavigationObserver> navigationObserverProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<ClientFactory> clientFactoryProvider,
      Provider<ResourceReader> resourceReaderProvider) {
    return new SearchSourceFactory(
        module,
        navigationObserverProvider,
        locationControllerProvider,
        connectivityMonitorProvider,
        clientFactoryProvider,
        resourceReaderProvider);
  }
}
