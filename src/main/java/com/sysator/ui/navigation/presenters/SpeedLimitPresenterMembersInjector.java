/*
 * Fills a SpeedLimitPresenter's injected fields from five providers captured at construction.
 * injectMembers sets the base fragment's mainScheduler and serviceManager, passes the rx.Scheduler
 * provider unresolved to BaseRxFragment_MembersInjector.injectUiScheduler, then sets navigation
 * and distanceFormatter. create only wraps the constructor.
 */
package com.sysator.ui.navigation.presenters;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class SpeedLimitPresenterMembersInjector implements MembersInjector<SpeedLimitPresenter> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> settings;

  private final Provider<rx.Scheduler> eventBus;

  private final Provider<NavigationObserver> navigation;

  /**
   * Its DistanceFormatter is used by the presenter's delivery lambda on every pair, including the
   * null-speed case, so it must not yield null.
   */
  private final Provider<DistanceFormatter> distanceFormatter;

  public SpeedLimitPresenterMembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> settings,
      Provider<rx.Scheduler> eventBus,
      Provider<NavigationObserver> navigation,
      Provider<DistanceFormatter> distanceFormatter) {
    // These asserts are skipped unless assertions are enabled; a null provider then fails only
    // when injectMembers calls get().
    assert scheduler != null;
    this.scheduler = scheduler;
    assert settings != null;
    this.settings = settings;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert navigation != null;
    this.navigation = navigation;
    assert distanceFormatter != null;
    this.distanceFormatter = distanceFormatter;
  }

  public static MembersInjector<SpeedLimitPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> settings,
      Provider<rx.Scheduler> eventBus,
      Provider<NavigationObserver> navigation,
      Provider<DistanceFormatter> distanceFormatter) {
    return new SpeedLimitPresenterMembersInjector(
        scheduler, settings, eventBus, navigation, distanceFormatter);
  }

  @Override
  public void injectMembers(SpeedLimitPresenter instance) {
    // Null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = settings.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, eventBus);
    instance.navigation = navigation.get();
    instance.distanceFormatter = distanceFormatter.get();
  }
}
