/*
 * Produces a TripStore by passing the current values of the preferences, route controller and
 * configuration providers to ApplicationModule.provideTripStore. The factory stores no TripStore,
 * so each get() call repeats the whole call chain, and a null from the module is reported as a
 * NullPointerException.
 */
package com.sysator.app.di;

public final class AutomotiveFactory  implements dagger.internal.Factory {
  private final ApplicationModule module;

  private final javax.inject.Provider<com.sysator.preference.AppPreferences> appPreferencesProvider;

  private final javax.inject.Provider<com.sysator.common.services.routing.RouteController> routeControllerProvider;

  private final javax.inject.Provider<com.sysator.config.AppConfig> appConfigProvider;

  /**
   * The three providers have distinct type arguments, so a misordered call does not compile.
   */
  public AutomotiveFactory(ApplicationModule module, javax.inject.Provider<com.sysator.preference.AppPreferences> appPreferencesProvider, javax.inject.Provider<com.sysator.common.services.routing.RouteController> routeControllerProvider, javax.inject.Provider<com.sysator.config.AppConfig> appConfigProvider) {  

    // These asserts take effect only with assertions enabled; with them off, null inputs surface
    // as NullPointerExceptions when get() runs.
    assert module != null;
    this.module = module;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert routeControllerProvider != null;
    this.routeControllerProvider = routeControllerProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public com.sysator.automotive.persistence.TripStore get() {  
  return provideAutomotive();
  }

/**
 * Each call fetches all three dependencies again, left to right, and then asks the module for a
 * new result.
 */
public com.sysator.automotive.persistence.TripStore provideAutomotive() {  
    return dagger.internal.Preconditions.checkNotNull(
    module.provideTripStore(appPreferencesProvider.get(), routeControllerProvider.get(), appConfigProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same factory as the constructor, with the arguments in the same order.
   */
  public static dagger.internal.Factory<com.sysator.automotive.persistence.TripStore> create
  (ApplicationModule module, javax.inject.Provider<com.sysator.preference.AppPreferences> appPreferencesProvider, javax.inject.Provider<com.sysator.common.services.routing.RouteController> routeControllerProvider, javax.inject.Provider<com.sysator.config.AppConfig> appConfigProvider) { 
    return new AutomotiveFactory(module, appPreferencesProvider, routeControllerProvider, appConfigProvider);
}


}
