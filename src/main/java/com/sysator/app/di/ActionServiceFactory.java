/*
 * Supplies a PointSelectionManager on demand by pulling one object from each of nine providers and
 * passing them, in a fixed order, to ApplicationModule.providePointSelectionManager. The
 * constructor or the static create method stores the module and the providers, and nothing is
 * resolved until get() is called. Each get() call goes through provideActionService, which runs
 * all nine providers and the module method again, because this class keeps no instance of its own.
 * A null result from the module is turned into a NullPointerException rather than returned.
 */
package com.sysator.app.di;

/**
 * All fields are final and set once in the constructor, so the factory carries no state that
 * changes between calls.
 */
public final class ActionServiceFactory  implements dagger.internal.Factory {
  /**
   * Module whose providePointSelectionManager method does the actual construction; this class only
   * gathers that method's arguments.
   */
  private final ApplicationModule module;

  private final javax.inject.Provider<com.sysator.common.intents.NavigationService> navigationServiceProvider;

  private final javax.inject.Provider<com.sysator.ui.common.fragments.FragmentNavigator> fragmentProvider;

  private final javax.inject.Provider<com.sysator.common.services.favorites.FavoritesService> favoritesServiceProvider;

  private final javax.inject.Provider<com.sysator.common.services.routing.RouteController> routeControllerProvider;

  private final javax.inject.Provider<com.sysator.common.services.history.RecentsRepository> recentsRepositoryProvider;

  private final javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider;

  private final javax.inject.Provider<com.sysator.common.services.location.LocationController> locationControllerProvider;

  private final javax.inject.Provider<com.sysator.common.services.search.SearchListener> searchListenerProvider;

  private final javax.inject.Provider<com.sysator.config.ResourceReader> resourceReaderProvider;

  /**
   * Every provider parameter has its own type argument, so swapping two of them fails to compile
   * instead of wiring the wrong dependency.
   */
  public ActionServiceFactory(ApplicationModule module, javax.inject.Provider<com.sysator.common.intents.NavigationService> navigationServiceProvider, javax.inject.Provider<com.sysator.ui.common.fragments.FragmentNavigator> fragmentProvider, javax.inject.Provider<com.sysator.common.services.favorites.FavoritesService> favoritesServiceProvider, javax.inject.Provider<com.sysator.common.services.routing.RouteController> routeControllerProvider, javax.inject.Provider<com.sysator.common.services.history.RecentsRepository> recentsRepositoryProvider, javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider, javax.inject.Provider<com.sysator.common.services.location.LocationController> locationControllerProvider, javax.inject.Provider<com.sysator.common.services.search.SearchListener> searchListenerProvider, javax.inject.Provider<com.sysator.config.ResourceReader> resourceReaderProvider) {  

    // Java assert statements run only when assertions are enabled; otherwise a null module or
    // provider is stored as is and first fails as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert favoritesServiceProvider != null;
    this.favoritesServiceProvider = favoritesServiceProvider;
    assert routeControllerProvider != null;
    this.routeControllerProvider = routeControllerProvider;
    assert recentsRepositoryProvider != null;
    this.recentsRepositoryProvider = recentsRepositoryProvider;
    assert analyticsSinkProvider != null;
    this.analyticsSinkProvider = analyticsSinkProvider;
    assert locationControllerProvider != null;
    this.locationControllerProvider = locationControllerProvider;
    assert searchListenerProvider != null;
    this.searchListenerProvider = searchListenerProvider;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
  }

  /**
   * Meets the Provider contract by forwarding to provideActionService, so both entry points return
   * the same kind of result.
   */
  @Override
  public com.sysator.common.services.PointSelectionManager get() {  
  return provideActionService();
  }

/**
 * Java evaluates arguments left to right, so the nine providers are called in parameter order
 * before the module method runs; if one throws, the later providers are not called and nothing is
 * built.
 */
public com.sysator.common.services.PointSelectionManager provideActionService() {  
    // checkNotNull returns a non-null module result unchanged and throws a NullPointerException
    // with the message below when the result is null.
    return dagger.internal.Preconditions.checkNotNull(
    module.providePointSelectionManager(navigationServiceProvider.get(), fragmentProvider.get(), favoritesServiceProvider.get(), routeControllerProvider.get(), recentsRepositoryProvider.get(), analyticsSinkProvider.get(), locationControllerProvider.get(), searchListenerProvider.get(), resourceReaderProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor with the same arguments in the same order; the result is typed
   * as a Factory of PointSelectionManager.
   */
  public static dagger.internal.Factory<com.sysator.common.services.PointSelectionManager> create
  (ApplicationModule module, javax.inject.Provider<com.sysator.common.intents.NavigationService> navigationServiceProvider, javax.inject.Provider<com.sysator.ui.common.fragments.FragmentNavigator> fragmentProvider, javax.inject.Provider<com.sysator.common.services.favorites.FavoritesService> favoritesServiceProvider, javax.inject.Provider<com.sysator.common.services.routing.RouteController> routeControllerProvider, javax.inject.Provider<com.sysator.common.services.history.RecentsRepository> recentsRepositoryProvider, javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider, javax.inject.Provider<com.sysator.common.services.location.LocationController> locationControllerProvider, javax.inject.Provider<com.sysator.common.services.search.SearchListener> searchListenerProvider, javax.inject.Provider<com.sysator.config.ResourceReader> resourceReaderProvider) { 
    return new ActionServiceFactory(module, navigationServiceProvider, fragmentProvider, favoritesServiceProvider, routeControllerProvider, recentsRepositoryProvider, analyticsSinkProvider, locationControllerProvider, searchListenerProvider, resourceReaderProvider);
}


}
