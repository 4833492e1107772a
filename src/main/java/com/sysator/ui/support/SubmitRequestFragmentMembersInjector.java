/*
 * Fills the injected fields of a FeedbackPresenter from five providers kept by the constructor or
 * create. Each injectMembers call calls get() on every provider. It sets the base-class scheduler,
 * analytics and UI scheduler fields before the support and help-center services.
 */
package com.sysator.ui.support;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.support.HelpCenterService;
import com.sysator.common.services.support.SupportService;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class SubmitRequestFragmentMembersInjector implements MembersInjector<FeedbackPresenter> {
  private final Provider<Scheduler> scheduler;
  private final Provider<AnalyticsSink> analyticsSink;
  private final Provider<rx.Scheduler> uiScheduler;
  private final Provider<SupportService> supportService;
  private final Provider<HelpCenterService> helpCenterService;

  public SubmitRequestFragmentMembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<SupportService> supportService,
      Provider<HelpCenterService> helpCenterService) {  
    // Null checks only run with Java assertions enabled; without them a null provider surfaces as
    // a NullPointerException at injectMembers.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert supportService != null;
    this.supportService = supportService;
    assert helpCenterService != null;
    this.helpCenterService = helpCenterService;
  }

  public static MembersInjector<FeedbackPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<SupportService> supportService,
      Provider<HelpCenterService> helpCenterService) {
    return new SubmitRequestFragmentMembersInjector(scheduler, analyticsSink, uiScheduler, supportService, helpCenterService);
  }

  @Override
  public void injectMembers(FeedbackPresenter instance) {
    // A null target throws NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    // The analytics sink goes into serviceManager, which FeedbackPresenter uses to log whether
    // feedback finished or failed.
    instance.serviceManager = analyticsSink.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.supportService = supportService.get();
    instance.helpCenterService = helpCenterService.get();
  }
}
