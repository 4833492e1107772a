/*
 * Copies the values of four providers into a BetterRoutePresenter: the RxJava 2 scheduler into
 * mainScheduler, the analytics sink into serviceManager, the rx UI scheduler through
 * BaseRxFragment_MembersInjector, and the route controller into routeController. onCreate reads
 * routeController, so injection has to happen before it. create only forwards to the constructor,
 * with the providers in the same order.
 */
package com.sysator.ui.navigation.presenters;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.RouteController;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;
import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of BetterRoutePresenter from their providers.
 */
public final class BetterRoutePresenter_MembersInjector implements MembersInjector<BetterRoutePresenter> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> analyticsSink;

  private final Provider<rx.Scheduler> uiScheduler;

  private final Provider<RouteController> routeControllerProvider;

  public BetterRoutePresenter_MembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<RouteController> routeControllerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException at get() in injectMembers.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert routeControllerProvider != null;
    this.routeControllerProvider = routeControllerProvider;
  }

  public static MembersInjector<BetterRoutePresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<RouteController> routeControllerProvider) {
    return new BetterRoutePresenter_MembersInjector(scheduler, analyticsSink, uiScheduler, routeControllerProvider);
  }

  @Override
  public void injectMembers(BetterRoutePresenter instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    // The UI scheduler goes to the helper as the provider itself, not as a value taken here.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.routeController = routeControllerProvider.get();
  }
}
