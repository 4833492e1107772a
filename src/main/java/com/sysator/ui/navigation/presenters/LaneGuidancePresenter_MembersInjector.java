/*
 * Copies the values of four providers into a LaneGuidancePresenter. The RxJava 2 scheduler goes
 * into mainScheduler, the analytics sink into serviceManager, the rx UI scheduler through
 * BaseRxFragment_MembersInjector, and the lane provider into laneProvider. onCreate subscribes to
 * laneProvider, so injection has to come first. create only forwards to the constructor, with the
 * same argument order.
 */
package com.sysator.ui.navigation.presenters;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.lane.LaneProvider;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;
import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of LaneGuidancePresenter from their providers.
 */
public final class LaneGuidancePresenter_MembersInjector implements MembersInjector<LaneGuidancePresenter> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> analyticsSink;

  private final Provider<rx.Scheduler> uiScheduler;

  private final Provider<LaneProvider> laneProviderProvider;

  public LaneGuidancePresenter_MembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<LaneProvider> laneProviderProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later, at
    // its get() during injection.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert laneProviderProvider != null;
    this.laneProviderProvider = laneProviderProvider;
  }

  public static MembersInjector<LaneGuidancePresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<LaneProvider> laneProviderProvider) {
    return new LaneGuidancePresenter_MembersInjector(scheduler, analyticsSink, uiScheduler, laneProviderProvider);
  }

  @Override
  public void injectMembers(LaneGuidancePresenter instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    // The UI scheduler is handed to the helper as a provider, not as a value taken from it here.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.laneProvider = laneProviderProvider.get();
  }
}
