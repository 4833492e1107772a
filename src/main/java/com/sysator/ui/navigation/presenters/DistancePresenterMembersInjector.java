/*
 * Fills a DistancePresenter's injected fields from five providers captured at construction.
 * injectMembers writes the base fragment's mainScheduler and serviceManager, passes the
 * rx.Scheduler provider unresolved to BaseRxFragment_MembersInjector.injectUiScheduler, then sets
 * navigation and distanceFormatter. The static create method builds the same object as the public
 * constructor.
 */
package com.sysator.ui.navigation.presenters;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class DistancePresenterMembersInjector implements MembersInjector<DistancePresenter> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> settings;

  private final Provider<rx.Scheduler> eventBus;

  /**
   * Must supply a non-null NavigationObserver, since DistancePresenter.onCreate uses it unchecked
   * for all four chains.
   */
  private final Provider<NavigationObserver> navigation;

  private final Provider<DistanceFormatter> distanceFormatter;

  public DistancePresenterMembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> settings,
      Provider<rx.Scheduler> eventBus,
      Provider<NavigationObserver> navigation,
      Provider<DistanceFormatter> distanceFormatter) {
    // Checked only with assertions enabled; otherwise a null provider is kept and throws
    // NullPointerException when injectMembers calls get(), except eventBus, which is forwarded
    // unresolved.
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

  public static MembersInjector<DistancePresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> settings,
      Provider<rx.Scheduler> eventBus,
      Provider<NavigationObserver> navigation,
      Provider<DistanceFormatter> distanceFormatter) {
    return new DistancePresenterMembersInjector(
        scheduler, settings, eventBus, navigation, distanceFormatter);
  }

  @Override
  public void injectMembers(DistancePresenter instance) {
    // Null target fails here, before any provider's get() runs.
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
