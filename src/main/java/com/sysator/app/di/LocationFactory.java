/*
 * Builds a RouteController from nine dependencies, including location, navigation observer,
 * speech, camera, renderer, preferences and configuration, by passing them to
 * ApplicationModule.provideRouteController. The constructor or create captures the module and the
 * providers; values are fetched only when get() runs, and get() goes through provideLocation.
 * Because the factory keeps no RouteController, each call runs all nine providers and the module
 * again. A null return from the module produces a NullPointerException instead of a null
 * RouteController.
 */
package com.sysator.app.di;

/**
 * Has no mutable state; the module and the providers are final and fixed at construction.
 */
public final class LocationFactory  implements dagger.internal.Factory {
  private final ApplicationModule module;

  private final javax.inject.Provider<com.sysator.common.services.location.LocationController> locationControllerProvider;

  private final javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider;

  private final javax.inject.Provider<com.sysator.common.services.routing.NavigationObserver> navigationObserverProvider;

  private final javax.inject.Provider<com.sysator.common.services.speech.SpeechSynthesizer> speechSynthesizerProvider;

  private final javax.inject.Provider<com.sysator.common.services.map.CameraController> cameraControllerProvider;

  private final javax.inject.Provider<com.sysator.cor3.services.ServiceSet> serviceSetProvider;

  private final javax.inject.Provider<com.sysator.common.services.rendering.RendererController> rendererControllerProvider;

  private final javax.inject.Provider<com.sysator.preference.AppPreferences> appPreferencesProvider;

  private final javax.inject.Provider<com.sysator.config.AppConfig> appConfigProvider;

  /**
   * Each provider parameter has a distinct type argument, so a reordered call is a compile error
   * rather than a wrong wiring.
   */
  public LocationFactory(ApplicationModule module, javax.inject.Provider<com.sysator.common.services.location.LocationController> locationControllerProvider, javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider, javax.inject.Provider<com.sysator.common.services.routing.NavigationObserver> navigationObserverProvider, javax.inject.Provider<com.sysator.common.services.speech.SpeechSynthesizer> speechSynthesizerProvider, javax.inject.Provider<com.sysator.common.services.map.CameraController> cameraControllerProvider, javax.inject.Provider<com.sysator.cor3.services.ServiceSet> serviceSetProvider, javax.inject.Provider<com.sysator.common.services.rendering.RendererController> rendererControllerProvider, javax.inject.Provider<com.sysator.preference.AppPreferences> appPreferencesProvider, javax.inject.Provider<com.sysator.config.AppConfig> appConfigProvider) {  

    // These asserts run only with assertions enabled; with them off, a null provider is first
    // noticed as a NullPointerException in provideLocation.
    assert module != null;
    this.module = module;
    assert locationControllerProvider != null;
    this.locationControllerProvider = locationControllerProvider;
    assert analyticsSinkProvider != null;
    this.analyticsSinkProvider = analyticsSinkProvider;
    assert navigationObserverProvider != null;
    this.navigationObserverProvider = navigationObserverProvider;
    assert speechSynthesizerProvider != null;
    this.speechSynthesizerProvider = speechSynthesizerProvider;
    assert cameraControllerProvider != null;
    this.cameraControllerProvider = cameraControllerProvider;
    assert serviceSetProvider != null;
    this.serviceSetProvider = serviceSetProvider;
    assert rendererControllerProvider != null;
    this.rendererControllerProvider = rendererControllerProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Forwards to provideLocation, which does all the work.
   */
  @Override
  public com.sysator.common.services.routing.RouteController get() {  
  return provideLocation();
  }

/**
 * The nine providers are called left to right in parameter order, from the location controller to
 * the configuration; an exception from any of them leaves the later providers uncalled and the
 * module untouched.
 */
public com.sysator.common.services.routing.RouteController provideLocation() {  
    // checkNotNull yields the module's RouteController unchanged when non-null and throws a
    // NullPointerException with the message below when null.
    return dagger.internal.Preconditions.checkNotNull(
    module.provideRouteController(locationControllerProvider.get(), analyticsSinkProvider.get(), navigationObserverProvider.get(), speechSynthesizerProvider.get(), cameraControllerProvider.get(), serviceSetProvider.get(), rendererControllerProvider.get(), appPreferencesProvider.get(), appConfigProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same factory as the constructor; the ten arguments must follow the same order.
   */
  public static dagger.internal.Factory<com.sysator.common.services.routing.RouteController> create
  (ApplicationModule module, javax.inject.Provider<com.sysator.common.services.location.LocationController> locationControllerProvider, javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider, javax.inject.Provider<com.sysator.common.services.routing.NavigationObserver> navigationObserverProvider, javax.inject.Provider<com.sysator.common.services.speech.SpeechSynthesizer> speechSynthesizerProvider, javax.inject.Provider<com.sysator.common.services.map.CameraController> cameraControllerProvider, javax.inject.Provider<com.sysator.cor3.services.ServiceSet> serviceSetProvider, javax.inject.Provider<com.sysator.common.services.rendering.RendererController> rendererControllerProvider, javax.inject.Provider<com.sysator.preference.AppPreferences> appPreferencesProvider, javax.inject.Provider<com.sysator.config.AppConfig> appConfigProvider) { 
    return new LocationFactory(module, locationControllerProvider, analyticsSinkProvider, navigationObserverProvider, speechSynthesizerProvider, cameraControllerProvider, serviceSetProvider, rendererControllerProvider, appPreferencesProvider, appConfigProvider);
}


}
