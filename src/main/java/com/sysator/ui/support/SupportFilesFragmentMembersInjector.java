package com.sysator.ui.support;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.support.SupportService;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.b.w;

import javax.inject.Provider;

import rx.i_2;

/**
 * Injects the fields of SupportFilesFragment: the three base fields first, then the support
 * service.
 */
public final class SupportFilesFragmentMembersInjector implements MembersInjector<SupportFilesFragment> {
  private final Provider<w> scheduler;
  private final Provider<AnalyticsSink> analyticsSink;
  private final Provider<i_2> uiScheduler;
  private final Provider<SupportService> supportService;

  public SupportFilesFragmentMembersInjector(
      Provider<w> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<i_2> uiScheduler,
      Provider<SupportService> supportService) {  
    // Assertions only run when enabled, so with them off a null provider is stored and fails
    // later, on injection.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert supportService != null;
    this.supportService = supportService;
  }

  public static MembersInjector<SupportFilesFragment> create(
      Provider<w> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<i_2> uiScheduler,
      Provider<SupportService> supportService) {
    return new SupportFilesFragmentMembersInjector(scheduler, analyticsSink, uiScheduler, supportService);
  }

  @Override
  public void injectMembers(SupportFilesFragment instance) {
    // A null target fails at once instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.scheduler = scheduler.get();
    instance.errorReporter = analyticsSink.get();
    // The UI scheduler is set through the base class injector.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.supportService = supportService.get();
  }
}
