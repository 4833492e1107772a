/*
 * Produces a routing Lifecycle object by handing the navigation observer, connectivity monitor,
 * account manager, client factory, app environment and resource reader to
 * ApplicationModule.provideLifecycle. Each get() call goes through provideMapRoute and fetches all
 * six dependencies again, because the factory stores no Lifecycle. A null from the module is
 * reported as a NullPointerException.
 */
package com.sysator.app.di;

public final class MapRouteFactory  implements dagger.internal.Factory {
  private final ApplicationModule module;

  private final javax.inject.Provider<com.sysator.common.services.routing.NavigationObserver> navigationObserverProvider;

  private final javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider;

  private final javax.inject.Provider<com.sysator.common.services.account.AccountManager2> accountServiceProvider;

  private final javax.inject.Provider<com.sysator.common.services.client.ClientFactory> clientFactoryProvider;

  private final javax.inject.Provider<com.sysator.common.services.aj.AppEnvironment> appEnvironmentProvider;

  private final javax.inject.Provider<com.sysator.config.ResourceReader> resourceReaderProvider;

  /**
   * The arguments are positional.
   */
  public MapRouteFactory(ApplicationModule module, javax.inject.Provider<com.sysator.common.services.routing.NavigationObserver> navigationObserverProvider, javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider, javax.inject.Provider<com.sysator.common.services.account.AccountManager2> accountServiceProvider, javax.inject.Provider<com.sysator.common.services.client.ClientFactory> clientFactoryProvider, javax.inject.Provider<com.sysator.common.services.aj.AppEnvironment> appEnvironmentProvider, javax.inject.Provider<com.sysator.config.ResourceReader> resourceReaderProvider) {  

    // Effective only when assertions are enabled; otherwise a null provider is kept and fails when
    // get() first calls it.
    assert module != null;
    this.module = module;
    assert navigationObserverProvider != null;
    this.navigationObserverProvider = navigationObserverProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert clientFactoryProvider != null;
    this.clientFactoryProvider = clientFactoryProvider;
    assert appEnvironmentProvider != null;
    this.appEnvironmentProvider = appEnvironmentProvider;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
  }

  /**
   * Delegates to provideMapRoute so both ways of obtaining the object behave the same.
   */
  @Override
  public com.sysator.common.services.routing.Lifecycle get() {  
  return provideMapRoute();
  }

/**
 * The providers are queried in parameter order before the module runs; if one throws, the
 * remaining ones are skipped and no Lifecycle is created.
 */
public com.sysator.common.services.routing.Lifecycle provideMapRoute() {  
    // checkNotNull returns the non-null Lifecycle as is and throws a NullPointerException carrying
    // the message below for null.
    return dagger.internal.Preconditions.checkNotNull(
    module.provideLifecycle(navigationObserverProvider.get(), connectivityMonitorProvider.get(), accountServiceProvider.get(), clientFactoryProvider.get(), appEnvironmentProvider.get(), resourceReaderProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; its seven arguments have the same order and meaning.
   */
  public static dagger.internal.Factory<com.sysator.common.services.routing.Lifecycle> create
  (ApplicationModule module, javax.inject.Provider<com.sysator.common.services.routing.NavigationObserver> navigationObserverProvider, javax.inject.Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider, javax.inject.Provider<com.sysator.common.services.account.AccountManager2> accountServiceProvider, javax.inject.Provider<com.sysator.common.services.client.ClientFactory> clientFactoryProvider, javax.inject.Provider<com.sysator.common.services.aj.AppEnvironment> appEnvironmentProvider, javax.inject.Provider<com.sysator.config.ResourceReader> resourceReaderProvider) { 
    return new MapRouteFactory(module, navigationObserverProvider, connectivityMonitorProvider, accountServiceProvider, clientFactoryProvider, appEnvironmentProvider, resourceReaderProvider);
}


}
