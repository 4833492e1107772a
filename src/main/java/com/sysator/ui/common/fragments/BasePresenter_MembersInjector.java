/*
 * Dagger members injector for ViewPresenter. It fills the presenter's v2 mainScheduler and its
 * AnalyticsSink serviceManager from the two providers given to create().
 */
package com.sysator.ui.common.fragments;

import javax.inject.Provider;

import com.sysator.common.services.analytics.AnalyticsSink;

public final class BasePresenter_MembersInjector<V> implements dagger.MembersInjector {
  private final Provider<io.reactivex.Scheduler> scheduler;
  private final Provider<AnalyticsSink> errorReporter;

  @Override public void injectMembers(Object instance) {
    injectFields((ViewPresenter) instance);
  }

  public BasePresenter_MembersInjector(
      Provider<io.reactivex.Scheduler> scheduler, Provider<AnalyticsSink> errorReporter) {
    assert scheduler != null;
    this.scheduler = scheduler;
    assert errorReporter != null;
    this.errorReporter = errorReporter;
  }

  public static <V> dagger.MembersInjector<ViewPresenter<V>> create(
      Provider<io.reactivex.Scheduler> scheduler, Provider<AnalyticsSink> errorReporter) {
    return new BasePresenter_MembersInjector<V>(scheduler, errorReporter);
  }

  /**
   * A null instance throws at once. Otherwise each provider's get() runs once per injection, and
   * its result is assigned directly to the field.
   */
  public void injectFields(ViewPresenter<V> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = errorReporter.get();
  }
}
