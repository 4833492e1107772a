/*
 * Dagger members injector for BackgroundNavigationAndroidService. It stores five providers, and
 * injectMembers copies one get() result from each into the matching public @Inject field. create
 * only wraps the constructor. The service triggers injection from its onCreate, before it reads
 * any of these fields.
 */
package com.sysator.common.services.notification;

import android.content.Context;

import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.routing.RouteController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundNavigationInjector implements MembersInjector<BackgroundNavigationAndroidService> {
  private final Provider<Context> contextProvider;

  private final Provider<RouteController> routeServiceProvider;

  private final Provider<LocationController> navigationSessionProvider;

  private final Provider<NavigationStopper> navigationStopperProvider;

  private final Provider<NotificationHelper> notificationServiceProvider;

  public BackgroundNavigationInjector(
      Provider<Context> contextProvider,
      Provider<RouteController> routeServiceProvider,
      Provider<LocationController> navigationSessionProvider,
      Provider<NavigationStopper> navigationStopperProvider,
      Provider<NotificationHelper> notificationServiceProvider) {
    // The asserts reject null providers only when assertions are enabled at runtime; without them
    // a null provider fails later, on first injection.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert routeServiceProvider != null;
    this.routeServiceProvider = routeServiceProvider;
    assert navigationSessionProvider != null;
    this.navigationSessionProvider = navigationSessionProvider;
    assert navigationStopperProvider != null;
    this.navigationStopperProvider = navigationStopperProvider;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  public static MembersInjector<BackgroundNavigationAndroidService> create(
      Provider<Context> contextProvider,
      Provider<RouteController> routeServiceProvider,
      Provider<LocationController> navigationSessionProvider,
      Provider<NavigationStopper> navigationStopperProvider,
      Provider<NotificationHelper> notificationServiceProvider) {
    return new BackgroundNavigationInjector(
        contextProvider,
        routeServiceProvider,
        navigationSessionProvider,
        navigationStopperProvider,
        notificationServiceProvider);
  }

  @Override
  public void injectMembers(BackgroundNavigationAndroidService instance) {
    // Null instances are rejected before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per provider per injection; the providers' scopes decide whether the service
    // receives shared or new instances, including the stopper that the stop broadcast and task
    // removal call.
    instance.appContext = contextProvider.get();
    instance.routeCalculationService = routeServiceProvider.get();
    instance.navigationSessionHandle = navigationSessionProvider.get();
    instance.backgroundNavigationService = navigationStopperProvider.get();
    instance.notificationService = notificationServiceProvider.get();
  }
}
