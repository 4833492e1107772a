/*
 * Dagger member injector that fills PeoplesListPresenter's injected fields from five providers.
 * The constructor and create only store them; injectMembers reads each provider when it runs. It
 * sets the fields not declared in the presenter itself first, then contactsService and
 * requestExecutor.
 */
package com.sysator.ui.people;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.location.LocationController;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PeoplesListPresenter_MembersInjector implements MembersInjector<PeoplesListPresenter> {
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<AnalyticsSink> sessionManagerProvider;
  private final Provider<rx.Scheduler> mainSchedulerProvider;
  private final Provider<LocationController> contactsServiceProvider;
  private final Provider<SearchService> requestExecutorProvider;

  public PeoplesListPresenter_MembersInjector(
      Provider<Scheduler> ioSchedulerProvider,
      Provider<AnalyticsSink> sessionManagerProvider,
      Provider<rx.Scheduler> mainSchedulerProvider,
      Provider<LocationController> contactsServiceProvider,
      Provider<SearchService> requestExecutorProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider shows up later,
    // inside injectMembers.
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;  
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;  
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;  
    assert contactsServiceProvider != null;
    this.contactsServiceProvider = contactsServiceProvider;  
    assert requestExecutorProvider != null;
    this.requestExecutorProvider = requestExecutorProvider;
  }

  /**
   * Static factory that only forwards to the constructor, giving a new injector over the same
   * providers.
   */
  public static MembersInjector<PeoplesListPresenter> create(
      Provider<Scheduler> ioSchedulerProvider,
      Provider<AnalyticsSink> sessionManagerProvider,
      Provider<rx.Scheduler> mainSchedulerProvider,
      Provider<LocationController> contactsServiceProvider,
      Provider<SearchService> requestExecutorProvider) {  
    return new PeoplesListPresenter_MembersInjector(
        ioSchedulerProvider, sessionManagerProvider, mainSchedulerProvider, contactsServiceProvider, requestExecutorProvider);
  }

  @Override
  public void injectMembers(PeoplesListPresenter instance) {  
    // Rejects a null presenter before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call takes the provider's current value, so a provider that is not scoped may give
    // each presenter its own instance.
    instance.mainScheduler = ioSchedulerProvider.get();
    instance.serviceManager = sessionManagerProvider.get();
    // The UI scheduler provider is passed as is, leaving it to the base class's injector to read.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, mainSchedulerProvider);
    // These two fields are the ones searchContacts relies on, for the location and the search.
    instance.contactsService = contactsServiceProvider.get();
    instance.requestExecutor = requestExecutorProvider.get();
  }
  
}
