/*
 * Fills an ArrivalPresenter's injected fields from four providers captured at construction.
 * injectMembers sets the base fragment's mainScheduler and serviceManager, hands the rx.Scheduler
 * provider unresolved to BaseRxFragment_MembersInjector.injectUiScheduler, then sets
 * arrivalService. The static create method only wraps the constructor.
 */
package com.sysator.ui.navigation.presenters;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.RouteController;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class ArrivalPresenterMembersInjector implements MembersInjector<ArrivalPresenter> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> settings;

  /**
   * Provider of an RxJava 1 rx.Scheduler, kept apart from the io.reactivex one in scheduler; it is
   * forwarded whole, not resolved here.
   */
  private final Provider<rx.Scheduler> eventBus;

  private final Provider<RouteController> arrivalService;

  public ArrivalPresenterMembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> settings,
      Provider<rx.Scheduler> eventBus,
      Provider<RouteController> arrivalService) {
    // These checks only run with JVM assertions enabled; otherwise a null provider is stored and
    // throws NullPointerException once injectMembers calls get() on it.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert settings != null;
    this.settings = settings;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert arrivalService != null;
    this.arrivalService = arrivalService;
  }

  public static MembersInjector<ArrivalPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> settings,
      Provider<rx.Scheduler> eventBus,
      Provider<RouteController> arrivalService) {
    return new ArrivalPresenterMembersInjector(scheduler, settings, eventBus, arrivalService);
  }

  @Override
  public void injectMembers(ArrivalPresenter instance) {
    // Rejects a null target before any provider is asked for a value, so no field is half written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = settings.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, eventBus);
    instance.arrivalService = arrivalService.get();
  }
}
