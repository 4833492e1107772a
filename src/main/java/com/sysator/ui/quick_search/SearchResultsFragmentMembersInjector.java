/*
 * Fills the five injectable fields of a SearchResultsFragment from providers stored at
 * construction. injectMembers rejects a null target and assigns one fetched value per provider.
 * The exception is the rx.Scheduler provider, which is passed unresolved to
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

public final class SearchResultsFragmentMembersInjector implements MembersInjector<SearchResultsFragment> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> accountManager;

  private final Provider<rx.Scheduler> uiScheduler;

  /**
   * Supplies the RecentsRepository that the fragment queries in loadResults.
   */
  private final Provider<RecentsRepository> listService;

  /**
   * Supplies the LocationController whose fresh location centres the recents search.
   */
  private final Provider<LocationController> recentsService;

  public SearchResultsFragmentMembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> accountManager,
      Provider<rx.Scheduler> uiScheduler,
      Provider<RecentsRepository> listService,
      Provider<LocationController> recentsService) {  
    // Enforced only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException during injection.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert accountManager != null;
    this.accountManager = accountManager;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert listService != null;
    this.listService = listService;
    assert recentsService != null;
    this.recentsService = recentsService;
  }

  /**
   * Static factory; parameter order must stay the same as the constructor's.
   */
  public static MembersInjector<SearchResultsFragment> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> accountManager,
      Provider<rx.Scheduler> uiScheduler,
      Provider<RecentsRepository> listService,
      Provider<LocationController> recentsService) {  
    return new SearchResultsFragmentMembersInjector(scheduler, accountManager, uiScheduler, listService, recentsService);
  }

  @Override
  public void injectMembers(SearchResultsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked for a value at injection time, once per injected fragment.
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = accountManager.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.listService = listService.get();
    instance.recentsService = recentsService.get();
  }
}
