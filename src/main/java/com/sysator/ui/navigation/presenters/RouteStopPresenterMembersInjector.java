/*
 * Fills a RouteStopPresenter's injected fields from six providers captured at construction.
 * injectMembers first writes the base fragment's mainScheduler and serviceManager and forwards the
 * rx.Scheduler provider unresolved to BaseRxFragment_MembersInjector.injectUiScheduler. It then
 * sets arrivalService, navigation and timeSettings. create is a static wrapper around the
 * constructor.
 */
package com.sysator.ui.navigation.presenters;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class RouteStopPresenterMembersInjector implements MembersInjector<RouteStopPresenter> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> settings;

  /**
   * RxJava 1 scheduler provider, forwarded as a Provider, so when its get() runs is decided inside
   * injectUiScheduler.
   */
  private final Provider<rx.Scheduler> eventBus;

  private final Provider<RouteController> arrivalService;

  private final Provider<NavigationObserver> navigation;

  /**
   * Supplies the ResourceReader stored as timeSettings, which computeStopButtons reads the button
   * thresholds from.
   */
  private final Provider<ResourceReader> timeSettings;

  public RouteStopPresenterMembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> settings,
      Provider<rx.Scheduler> eventBus,
      Provider<RouteController> arrivalService,
      Provider<NavigationObserver> navigation,
      Provider<ResourceReader> timeSettings) {
    // Active only with assertions enabled; otherwise null is stored and surfaces as a
    // NullPointerException from get() inside injectMembers.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert settings != null;
    this.settings = settings;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert arrivalService != null;
    this.arrivalService = arrivalService;
    assert navigation != null;
    this.navigation = navigation;
    assert timeSettings != null;
    this.timeSettings = timeSettings;
  }

  public static MembersInjector<RouteStopPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> settings,
      Provider<rx.Scheduler> eventBus,
      Provider<RouteController> arrivalService,
      Provider<NavigationObserver> navigation,
      Provider<ResourceReader> timeSettings) {
    return new RouteStopPresenterMembersInjector(
        scheduler, settings, eventBus, arrivalService, navigation, timeSettings);
  }

  @Override
  public void injectMembers(RouteStopPresenter instance) {
    // Guards every field write below against a null presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = settings.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, eventBus);
    // get() runs once per injection, so the provider's binding decides whether presenters share
    // one RouteController.
    instance.arrivalService = arrivalService.get();
    instance.navigation = navigation.get();
    instance.timeSettings = timeSettings.get();
  }
}
