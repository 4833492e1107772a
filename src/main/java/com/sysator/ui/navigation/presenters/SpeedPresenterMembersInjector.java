/*
 * Fills a SpeedPresenter's injected fields from six providers captured at construction.
 * injectMembers writes the base fragment's mainScheduler and serviceManager, forwards the
 * rx.Scheduler provider unresolved to BaseRxFragment_MembersInjector.injectUiScheduler, then sets
 * navigation, speedFormatter and distanceFormatter. The static create method only calls the
 * constructor.
 */
package com.sysator.ui.navigation.presenters;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.config.AppSettings;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class SpeedPresenterMembersInjector implements MembersInjector<SpeedPresenter> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> settings;

  private final Provider<rx.Scheduler> eventBus;

  private final Provider<NavigationObserver> navigation;

  /**
   * Supplies the AppSettings stored in the presenter's speedFormatter field, from which onCreate
   * reads the on-screen speed-limit setting.
   */
  private final Provider<AppSettings> speedFormatter;

  private final Provider<DistanceFormatter> distanceFormatter;

  public SpeedPresenterMembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> settings,
      Provider<rx.Scheduler> eventBus,
      Provider<NavigationObserver> navigation,
      Provider<AppSettings> speedFormatter,
      Provider<DistanceFormatter> distanceFormatter) {
    // Enforced only with assertions enabled; otherwise a null provider is stored and throws
    // NullPointerException at its get() in injectMembers.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert settings != null;
    this.settings = settings;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert navigation != null;
    this.navigation = navigation;
    assert speedFormatter != null;
    this.speedFormatter = speedFormatter;
    assert distanceFormatter != null;
    this.distanceFormatter = distanceFormatter;
  }

  public static MembersInjector<SpeedPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> settings,
      Provider<rx.Scheduler> eventBus,
      Provider<NavigationObserver> navigation,
      Provider<AppSettings> speedFormatter,
      Provider<DistanceFormatter> distanceFormatter) {
    return new SpeedPresenterMembersInjector(
        scheduler, settings, eventBus, navigation, speedFormatter, distanceFormatter);
  }

  @Override
  public void injectMembers(SpeedPresenter instance) {
    // Failing here keeps every later assignment from running on a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = settings.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, eventBus);
    instance.navigation = navigation.get();
    // Each get() runs once per injection; onCreate needs all three of these fields non-null.
    instance.speedFormatter = speedFormatter.get();
    instance.distanceFormatter = distanceFormatter.get();
  }
}
