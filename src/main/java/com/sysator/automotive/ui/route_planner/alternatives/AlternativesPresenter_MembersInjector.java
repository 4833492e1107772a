/*
 * Dagger members-injector for AlternativesPresenter. It stores four providers and, on each
 * injectMembers call, fills the fields inherited from BaseRxFragment before the presenter's own
 * routeService.
 */
package com.sysator.automotive.ui.route_planner.alternatives;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.RouteController;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class AlternativesPresenter_MembersInjector
    implements MembersInjector<AlternativesPresenter> {
  /**
   * This is an RxJava 2 scheduler, while uiSchedulerProvider supplies an RxJava 1 scheduler; the
   * base fragment takes one of each.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<AnalyticsSink> serviceManagerProvider;

  private final Provider<rx.Scheduler> uiSchedulerProvider;

  private final Provider<RouteController> routeServiceProvider;

  public AlternativesPresenter_MembersInjector(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<AnalyticsSink> serviceManagerProvider,
      Provider<rx.Scheduler> uiSchedulerProvider,
      Provider<RouteController> routeServiceProvider) {
    // The asserts are active only when assertions are enabled; otherwise a null provider is stored
    // and fails at get() during injection.
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
    assert routeServiceProvider != null;
    this.routeServiceProvider = routeServiceProvider;
  }

  public static MembersInjector<AlternativesPresenter> create(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<AnalyticsSink> serviceManagerProvider,
      Provider<rx.Scheduler> uiSchedulerProvider,
      Provider<RouteController> routeServiceProvider) {
    return new AlternativesPresenter_MembersInjector(
        mainSchedulerProvider, serviceManagerProvider, uiSchedulerProvider, routeServiceProvider);
  }

  @Override
  public void injectMembers(AlternativesPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members come first: two fields are assigned directly, and the UI scheduler goes
    // through the base injector's static helper, which receives the provider itself.
    instance.mainScheduler = mainSchedulerProvider.get();
    instance.serviceManager = serviceManagerProvider.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider);
    // This injection must complete before onCreate, which subscribes to routeService immediately.
    instance.routeService = routeServiceProvider.get();
  }
}
