package com.sysator.automotive.ui.route_planner.alternatives;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.RouteController;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.b.w;

import javax.inject.Provider;

import rx.i_2;

/**
 * Injects the base fragment's schedulers and analytics, then the route controller for the
 * presenter.
 */
public final class AlternativesPresenter_MembersInjector
    implements MembersInjector<AlternativesPresenter> {
  private final Provider<w> mainSchedulerProvider;

  private final Provider<AnalyticsSink> serviceManagerProvider;

  private final Provider<i_2> uiSchedulerProvider;

  private final Provider<RouteController> routeServiceProvider;

  public AlternativesPresenter_MembersInjector(
      Provider<w> mainSchedulerProvider,
      Provider<AnalyticsSink> serviceManagerProvider,
      Provider<i_2> uiSchedulerProvider,
      Provider<RouteController> routeServiceProvider) {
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
      Provider<w> mainSchedulerProvider,
      Provider<AnalyticsSink> serviceManagerProvider,
      Provider<i_2> uiSchedulerProvider,
      Provider<RouteController> routeServiceProvider) {
    return new AlternativesPresenter_MembersInjector(
        mainSchedulerProvider, serviceManagerProvider, uiSchedulerProvider, routeServiceProvider);
  }

  @Override
  public void injectMembers(AlternativesPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = mainSchedulerProvider.get();
    instance.serviceManager = serviceManagerProvider.get();
    // The UI scheduler is set through the base class's injector, not assigned directly as the
    // other fields are.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider);
    instance.routeService = routeServiceProvider.get();
  }
}
