/*
 * Injects a LocatorsSelectionPresenter. It sets the main scheduler, puts the AnalyticsSink value
 * into serviceManager and sets the rx UI scheduler through the base injector's helper, then sets
 * locatorService. The providers are kept for the injector's lifetime and queried anew on each
 * injectMembers call.
 */
package com.sysator.ui.settings;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;
import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of LocatorsSelectionPresenter from their providers.
 */
public final class LocatorsSelectionPresenter_MembersInjector implements MembersInjector<LocatorsSelectionPresenter> {
  /**
   * An io.reactivex Scheduler, unlike the rx.Scheduler of uiScheduler; the differing types stop a
   * swapped argument from compiling.
   */
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> analyticsSink;

  private final Provider<rx.Scheduler> uiScheduler;

  private final Provider<LocatorService> locatorServiceProvider;

  public LocatorsSelectionPresenter_MembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<LocatorService> locatorServiceProvider) {
    // The asserts act only when the JVM enables assertions; otherwise a null provider fails later
    // inside injectMembers.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert locatorServiceProvider != null;
    this.locatorServiceProvider = locatorServiceProvider;
  }

  public static MembersInjector<LocatorsSelectionPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<LocatorService> locatorServiceProvider) {
    return new LocatorsSelectionPresenter_MembersInjector(scheduler, analyticsSink, uiScheduler, locatorServiceProvider);
  }

  @Override
  public void injectMembers(LocatorsSelectionPresenter instance) {
    // Rejects null before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.locatorService = locatorServiceProvider.get();
  }
}
