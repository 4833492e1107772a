/*
 * Fills the injected fields of a HelpCenterFragment2 from five providers that the constructor or
 * create stores. injectMembers then pulls one value from each and writes the base-class fields
 * first, followed by the connectivity monitor and the help-center service.
 */
package com.sysator.ui.support;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.support.HelpCenterService;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class HelpCenterFragmentMembersInjector implements MembersInjector<HelpCenterFragment2> {
  /**
   * This Scheduler is the io.reactivex type, while uiScheduler below is the rx.Scheduler type, so
   * the two providers cannot be swapped.
   */
  private final Provider<Scheduler> scheduler;
  private final Provider<AnalyticsSink> analyticsSink;
  private final Provider<rx.Scheduler> uiScheduler;
  private final Provider<ConnectivityMonitor> connectivityMonitor;
  private final Provider<HelpCenterService> helpCenterService;

  public HelpCenterFragmentMembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<ConnectivityMonitor> connectivityMonitor,
      Provider<HelpCenterService> helpCenterService) {  
    // Null checks only run with Java assertions enabled; without them a null provider surfaces as
    // a NullPointerException at injectMembers.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert connectivityMonitor != null;
    this.connectivityMonitor = connectivityMonitor;
    assert helpCenterService != null;
    this.helpCenterService = helpCenterService;
  }

  public static MembersInjector<HelpCenterFragment2> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<ConnectivityMonitor> connectivityMonitor,
      Provider<HelpCenterService> helpCenterService) {
    return new HelpCenterFragmentMembersInjector(scheduler, analyticsSink, uiScheduler, connectivityMonitor, helpCenterService);
  }

  @Override
  public void injectMembers(HelpCenterFragment2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    // Field names differ from provider names: the connectivity monitor fills
    // helpCenterSearchService and the help-center service fills articleService.
    instance.helpCenterSearchService = connectivityMonitor.get();
    instance.articleService = helpCenterService.get();
  }
}
