/*
 * Fills the five injectable fields of a SortedResultsFragment from providers kept since
 * construction. injectMembers rejects a null target and assigns one fetched value per provider.
 * The exception is the rx.Scheduler provider, which is handed unresolved to
 * BaseRxFragment_MembersInjector.injectUiScheduler.
 */
package com.sysator.ui.quick_search;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.location.LocationController;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

public final class SortedResultsFragmentMembersInjector implements MembersInjector<SortedResultsFragment> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> accountManager;

  private final Provider<rx.Scheduler> uiScheduler;

  /**
   * Supplies the FavoritesService that the fragment observes and searches.
   */
  private final Provider<FavoritesService> searchService;

  /**
   * Supplies the LocationController used for the fresh location in both favorite queries.
   */
  private final Provider<LocationController> recentsService;

  public SortedResultsFragmentMembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> accountManager,
      Provider<rx.Scheduler> uiScheduler,
      Provider<FavoritesService> searchService,
      Provider<LocationController> recentsService) {  
    // Checked only with assertions enabled.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert accountManager != null;
    this.accountManager = accountManager;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert searchService != null;
    this.searchService = searchService;
    assert recentsService != null;
    this.recentsService = recentsService;
  }

  /**
   * Static factory with the constructor's parameter order.
   */
  public static MembersInjector<SortedResultsFragment> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> accountManager,
      Provider<rx.Scheduler> uiScheduler,
      Provider<FavoritesService> searchService,
      Provider<LocationController> recentsService) {  
    return new SortedResultsFragmentMembersInjector(scheduler, accountManager, uiScheduler, searchService, recentsService);
  }

  @Override
  public void injectMembers(SortedResultsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are requested from the providers on each injectMembers call.
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = accountManager.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.searchService = searchService.get();
    instance.recentsService = recentsService.get();
  }
}
