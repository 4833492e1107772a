/*
 * Dagger member injector that fills OnboardFragment's injected fields from four providers. The
 * constructor and create only store the providers, and get is called on each one only when
 * injectMembers runs. Fields not declared in OnboardFragment itself are set first, and its own
 * eventBus last.
 */
package com.sysator.ui.onboard;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OnboardFragment_MembersInjector implements MembersInjector<OnboardFragment> {
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<AnalyticsSink> sessionManagerProvider;
  private final Provider<rx.Scheduler> mainSchedulerProvider;
  private final Provider<InstallationManager> eventBusProvider;

  public OnboardFragment_MembersInjector(
      Provider<Scheduler> ioSchedulerProvider,
      Provider<AnalyticsSink> sessionManagerProvider,
      Provider<rx.Scheduler> mainSchedulerProvider,
      Provider<InstallationManager> eventBusProvider) {  
    // Java checks these asserts only when assertions are enabled, so with them off a null provider
    // is caught only when injectMembers calls it.
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;  
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;  
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory that only forwards to the constructor, so each call yields a new injector over
   * the same providers.
   */
  public static MembersInjector<OnboardFragment> create(
      Provider<Scheduler> ioSchedulerProvider,
      Provider<AnalyticsSink> sessionManagerProvider,
      Provider<rx.Scheduler> mainSchedulerProvider,
      Provider<InstallationManager> eventBusProvider) {  
    return new OnboardFragment_MembersInjector(
        ioSchedulerProvider, sessionManagerProvider, mainSchedulerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(OnboardFragment instance) {  
    // Fails fast with a clear message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call takes a fresh value from its provider, so a provider that is not scoped may
    // hand each injected fragment a different instance.
    instance.mainScheduler = ioSchedulerProvider.get();
    instance.serviceManager = sessionManagerProvider.get();
    // The provider itself is passed, not a value, so BaseRxFragment_MembersInjector decides how
    // and when to read it.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, mainSchedulerProvider);
    instance.eventBus = eventBusProvider.get();
  }
}
