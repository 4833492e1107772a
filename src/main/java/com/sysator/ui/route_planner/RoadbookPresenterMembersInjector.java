/*
 * Assigns the three injected fields of a RoadbookPresenter from providers, taking a fresh get()
 * from each provider on every injectMembers call. The provider stored as simulator supplies the
 * presenter's analyticsSink field, so the field names here do not match the presenter's one to
 * one.
 */
package com.sysator.ui.route_planner;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.text.DistanceFormatter;

import javax.inject.Provider;

public final class RoadbookPresenterMembersInjector implements dagger.MembersInjector<RoadbookPresenter> {
  private final Provider<DistanceFormatter> distanceFormatter;
  private final Provider<RouteController> routeRepository;
  private final Provider<AnalyticsSink> simulator;

  public RoadbookPresenterMembersInjector(Provider<DistanceFormatter> distanceFormatterProvider, Provider<RouteController> routeRepositoryProvider, Provider<AnalyticsSink> simulatorProvider) {
    // These null checks only run when assertions are enabled.
    assert distanceFormatterProvider != null;
    this.distanceFormatter = distanceFormatterProvider;
    assert routeRepositoryProvider != null;
    this.routeRepository = routeRepositoryProvider;
    assert simulatorProvider != null;
    this.simulator = simulatorProvider;
  }

  @Override
  public void injectMembers(RoadbookPresenter instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.distanceFormatter = distanceFormatter.get();
    instance.routeRepository = routeRepository.get();
    instance.analyticsSink = simulator.get();
  }

  /**
   * Static factory taking the providers in the constructor's order: formatter, route controller,
   * analytics sink.
   */
  public static dagger.MembersInjector<RoadbookPresenter> create(Provider<DistanceFormatter> distanceFormatterProvider, Provider<RouteController> routeRepositoryProvider, Provider<AnalyticsSink> simulatorProvider) {
    return new RoadbookPresenterMembersInjector(distanceFormatterProvider, routeRepositoryProvider, simulatorProvider);
  }
}
