/*
 * Produces a RouteDataSource by fetching a NavigationObserver, a CameraController and an
 * AppEnvironment from their providers and passing them, in that order, to
 * ApplicationModule.provideRouteDataSource. Nothing is fetched at construction. Every get call
 * repeats the fetch and the module call, and a null result raises a NullPointerException.
 */
package com.sysator.app.di;

import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouteDataSourceFactory implements Factory {
  private final ApplicationModule module;

  private final Provider<NavigationObserver> navigationObserverProvider;

  private final Provider<CameraController> cameraControllerProvider;

  private final Provider<AppEnvironment> appEnvironmentProvider;

  public RouteDataSourceFactory(
      ApplicationModule module,
      Provider<NavigationObserver> navigationObserverProvider,
      Provider<CameraController> cameraControllerProvider,
      Provider<AppEnvironment> appEnvironmentProvider) {
    // These null checks run only with assertions enabled; otherwise a null provider fails on first
    // use in provideRouteDataSource.
    assert module != null;
    this.module = module;
    assert navigationObserverProvider != null;
    this.navigationObserverProvider = navigationObserverProvider;
    assert cameraControllerProvider != null;
    this.cameraControllerProvider = cameraControllerProvider;
    assert appEnvironmentProvider != null;
    this.appEnvironmentProvider = appEnvironmentProvider;
  }

  @Override
  public Object get() {
    return provideRouteDataSource();
  }

  public RouteDataSource provideRouteDataSource() {
    // If the module returns null, checkNotNull throws NullPointerException with the message given,
    // so callers never receive a null RouteDataSource from this method.
    return Preconditions.checkNotNull(
        module.provideRouteDataSource(
            navigationObserverProvider.get(),
            cameraControllerProvider.get(),
            appEnvironmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the new instance as Factory<RouteDataSource>, giving callers the typed view that the
   * raw implements clause lacks.
   */
  public static Factory<RouteDataSource> create(
      ApplicationModule module,
      Provider<NavigationObserver> navigationObserverProvider,
      Provider<CameraController> cameraControllerProvider,
      Provider<AppEnvironment> appEnvironmentProvider) {
    return new RouteDataSourceFactory(
        module, navigationObserverProvider, cameraControllerProvider, appEnvironmentProvider);
  }
}
