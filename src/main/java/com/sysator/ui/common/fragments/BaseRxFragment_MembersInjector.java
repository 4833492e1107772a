/*
 * Dagger members injector for BaseRxFragment. It rejects a null instance, then fills
 * mainScheduler, serviceManager and the v1 uiScheduler from their providers; injectUiScheduler
 * sets only uiScheduler.
 */
package com.sysator.ui.common.fragments;

import javax.inject.Provider;

import rx.Scheduler;

import com.sysator.common.services.analytics.AnalyticsSink;

public final class BaseRxFragment_MembersInjector<View> implements dagger.MembersInjector {
  private Provider<io.reactivex.Scheduler> scheduler;
  private Provider<AnalyticsSink> errorReporter;
  private Provider<Scheduler> uiScheduler;

  @Override public void injectMembers(Object instance) {
    injectFields((BaseRxFragment) instance);
  }

  public void injectFields(BaseRxFragment<View> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = errorReporter.get();
    instance.uiScheduler = uiScheduler.get();
  }

  public static <View>  void injectUiScheduler(
      BaseRxFragment<View> instance, Provider<Scheduler> uiScheduler) {
    instance.uiScheduler = uiScheduler.get();
  }
}
