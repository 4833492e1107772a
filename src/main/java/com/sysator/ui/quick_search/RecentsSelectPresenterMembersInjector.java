/*
 * Fills the five injectable fields of a RecentsSelectPresenter from providers kept since
 * construction. injectMembers rejects a null target, then fetches one value per provider and
 * assigns it. The exception is the rx.Scheduler provider, which is given unresolved to
 * BaseRxFragment_MembersInjector.injectUiScheduler.
 */
package com.sysator.ui.quick_search;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

public final class RecentsSelectPresenterMembersInjector implements MembersInjector<RecentsSelectPresenter> {
  /**
   * Supplies the io.reactivex Scheduler that is written into mainScheduler.
   */
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> accountManager;

  private final Provider<rx.Scheduler> uiScheduler;

  /**
   * Feeds the presenter's recentsService field, which the presenter uses to obtain the fresh
   * location for its query.
   */
  private final Provider<LocationController> recentsService;

  /**
   * Feeds listService, the RecentsRepository that the presenter searches for history items.
   */
  private final Provider<RecentsRepository> listService;

  public RecentsSelectPresenterMembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> accountManager,
      Provider<rx.Scheduler> uiScheduler,
      Provider<LocationController> recentsService,
      Provider<RecentsRepository> listService) {  
    // Null checks are asserts and run only when assertions are enabled.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert accountManager != null;
    this.accountManager = accountManager;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert recentsService != null;
    this.recentsService = recentsService;
    assert listService != null;
    this.listService = listService;
  }

  /**
   * Static factory with the constructor's parameter order.
   */
  public static MembersInjector<RecentsSelectPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> accountManager,
      Provider<rx.Scheduler> uiScheduler,
      Provider<LocationController> recentsService,
      Provider<RecentsRepository> listService) {  
    return new RecentsSelectPresenterMembersInjector(scheduler, accountManager, uiScheduler, recentsService, listService);
  }

  @Override
  public void injectMembers(RecentsSelectPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched on every injectMembers call, so injecting two presenters calls each
    // provider twice.
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = accountManager.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.recentsService = recentsService.get();
    instance.listService = listService.get();
  }
}
