/*
 * Injects the six dependencies of a RoutePlannerPresenter. The constructor stores one Provider per
 * dependency. injectMembers resolves five of them with get() and assigns them directly, but hands
 * the rx.Scheduler provider unresolved to BaseRxFragment_MembersInjector.injectUiScheduler. Two
 * scheduler types are involved, io.reactivex.Scheduler for mainScheduler and rx.Scheduler for the
 * UI scheduler, and the two are not interchangeable.
 */
package com.sysator.ui.route_planner;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.routing.RouteController;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class RoutePlannerPresenterMembersInjector implements dagger.MembersInjector<RoutePlannerPresenter> {
  /**
   * Holds an io.reactivex.Scheduler provider; the rx.Scheduler provider below is a separate type.
   */
  private final Provider<Scheduler> mainScheduler;
  private final Provider<AnalyticsSink> serviceManager;
  private final Provider<rx.Scheduler> uiScheduler;
  private final Provider<RouteController> routeService;
  private final Provider<LocationController> navigationSettings;
  private final Provider<LocationStatusProvider> locationProvider;

  public RoutePlannerPresenterMembersInjector(Provider<Scheduler> mainSchedulerProvider, Provider<AnalyticsSink> serviceManagerProvider, Provider<rx.Scheduler> uiSchedulerProvider, Provider<RouteController> routeServiceProvider, Provider<LocationController> navigationSettingsProvider, Provider<LocationStatusProvider> locationProviderProvider) {
    // Each assert only runs with assertions enabled, so without them a null provider passes here
    // and fails when it is first used.
    assert mainSchedulerProvider != null;
    this.mainScheduler = mainSchedulerProvider;
    assert serviceManagerProvider != null;
    this.serviceManager = serviceManagerProvider;
    assert uiSchedulerProvider != null;
    this.uiScheduler = uiSchedulerProvider;
    assert routeServiceProvider != null;
    this.routeService = routeServiceProvider;
    assert navigationSettingsProvider != null;
    this.navigationSettings = navigationSettingsProvider;
    assert locationProviderProvider != null;
    this.locationProvider = locationProviderProvider;
  }

  @Override
  public void injectMembers(RoutePlannerPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = mainScheduler.get();
    instance.serviceManager = serviceManager.get();
    // The provider itself is passed rather than a resolved scheduler, leaving when and how often
    // get() is called to injectUiScheduler.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.routeService = routeService.get();
    instance.navigationSettings = navigationSettings.get();
    instance.locationProvider = locationProvider.get();
  }

  /**
   * Static factory that forwards all six providers in constructor order.
   */
  public static dagger.MembersInjector<RoutePlannerPresenter> create(Provider<Scheduler> mainSchedulerProvider, Provider<AnalyticsSink> serviceManagerProvider, Provider<rx.Scheduler> uiSchedulerProvider, Provider<RouteController> routeServiceProvider, Provider<LocationController> navigationSettingsProvider, Provider<LocationStatusProvider> locationProviderProvider) {
    return new RoutePlannerPresenterMembersInjector(mainSchedulerProvider, serviceManagerProvider, uiSchedulerProvider, routeServiceProvider, navigationSettingsProvider, locationProviderProvider);
  }
}
