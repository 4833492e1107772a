/*
 * Injects the seven dependencies of a RouteSimulationPresenter. The constructor keeps one Provider
 * per dependency. injectMembers first assigns the scheduler and analytics fields, hands the
 * rx.Scheduler provider unresolved to BaseRxFragment_MembersInjector.injectUiScheduler, and then
 * resolves the four simulation services. The presenter reads these fields in its onCreate, so
 * injection has to complete before that callback.
 */
package com.sysator.ui.route_planner;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class RouteSimulationPresenterMembersInjector implements dagger.MembersInjector<RouteSimulationPresenter> {
  private final Provider<Scheduler> mainScheduler;
  private final Provider<AnalyticsSink> serviceManager;
  private final Provider<rx.Scheduler> uiScheduler;
  /**
   * The field names follow the presenter's fields, not the types: routeService holds a
   * NavigationObserver provider and eventTracker a CameraController provider.
   */
  private final Provider<NavigationObserver> routeService;
  private final Provider<RouteController> routePlanService;
  private final Provider<CameraController> eventTracker;
  private final Provider<CameraModePresets> simulationEvents;

  public RouteSimulationPresenterMembersInjector(Provider<Scheduler> mainSchedulerProvider, Provider<AnalyticsSink> serviceManagerProvider, Provider<rx.Scheduler> uiSchedulerProvider, Provider<NavigationObserver> routeServiceProvider, Provider<RouteController> routePlanServiceProvider, Provider<CameraController> eventTrackerProvider, Provider<CameraModePresets> simulationEventsProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is stored and
    // fails on first use.
    assert mainSchedulerProvider != null;
    this.mainScheduler = mainSchedulerProvider;
    assert serviceManagerProvider != null;
    this.serviceManager = serviceManagerProvider;
    assert uiSchedulerProvider != null;
    this.uiScheduler = uiSchedulerProvider;
    assert routeServiceProvider != null;
    this.routeService = routeServiceProvider;
    assert routePlanServiceProvider != null;
    this.routePlanService = routePlanServiceProvider;
    assert eventTrackerProvider != null;
    this.eventTracker = eventTrackerProvider;
    assert simulationEventsProvider != null;
    this.simulationEvents = simulationEventsProvider;
  }

  @Override
  public void injectMembers(RouteSimulationPresenter instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs on every injection, so whether presenters share objects depends on the
    // providers' scopes.
    instance.mainScheduler = mainScheduler.get();
    instance.serviceManager = serviceManager.get();
    // The provider itself is passed, not a resolved scheduler.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.routeService = routeService.get();
    instance.routePlanService = routePlanService.get();
    instance.eventTracker = eventTracker.get();
    instance.simulationEvents = simulationEvents.get();
  }

  /**
   * Static factory forwarding the seven providers in constructor order.
   */
  public static dagger.MembersInjector<RouteSimulationPresenter> create(Provider<Scheduler> mainSchedulerProvider, Provider<AnalyticsSink> serviceManagerProvider, Provider<rx.Scheduler> uiSchedulerProvider, Provider<NavigationObserver> routeServiceProvider, Provider<RouteController> routePlanServiceProvider, Provider<CameraController> eventTrackerProvider, Provider<CameraModePresets> simulationEventsProvider) {
    return new RouteSimulationPresenterMembersInjector(mainSchedulerProvider, serviceManagerProvider, uiSchedulerProvider, routeServiceProvider, routePlanServiceProvider, eventTrackerProvider, simulationEventsProvider);
  }
}
