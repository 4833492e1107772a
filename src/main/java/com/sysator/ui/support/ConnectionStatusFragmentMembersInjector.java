/*
 * Fills the injected fields of a ConnectionStatusFragment from four providers. The constructor or
 * create stores the providers, and injectMembers later pulls a value from each and writes it into
 * the fragment. The base-class fields are set before the subclass's supportService.
 */
package com.sysator.ui.support;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.support.SupportService;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class ConnectionStatusFragmentMembersInjector implements MembersInjector<ConnectionStatusFragment> {
  private final Provider<Scheduler> scheduler;
  private final Provider<AnalyticsSink> analyticsSink;
  private final Provider<rx.Scheduler> uiScheduler;
  private final Provider<SupportService> supportService;

  public ConnectionStatusFragmentMembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<SupportService> supportService) {  
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException when injectMembers calls get() on it.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert supportService != null;
    this.supportService = supportService;
  }

  public static MembersInjector<ConnectionStatusFragment> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<SupportService> supportService) {
    return new ConnectionStatusFragmentMembersInjector(scheduler, analyticsSink, uiScheduler, supportService);
  }

  @Override
  public void injectMembers(ConnectionStatusFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each provider at every injection. The analytics sink lands in the field
    // named serviceManager, and the UI scheduler is handed over as a provider rather than a value.
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.supportService = supportService.get();
  }
}
