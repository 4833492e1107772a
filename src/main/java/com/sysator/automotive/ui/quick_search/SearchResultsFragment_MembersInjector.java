/*
 * Dagger members injector for SearchResultsFragment. It stores one Provider per injected field,
 * and in injectMembers it writes each Provider's value into the matching field: base-class fields
 * first, then searchService and accountProvider. create is a static factory that just calls the
 * constructor.
 */
package com.sysator.automotive.ui.quick_search;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.location.LocationController;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class SearchResultsFragment_MembersInjector implements MembersInjector<SearchResultsFragment> {
  private final Provider<Scheduler> ioScheduler;

  private final Provider<AnalyticsSink> settings;

  private final Provider<rx.Scheduler> uiScheduler;

  private final Provider<RecentsRepository> searchService;

  private final Provider<LocationController> accountProvider;

  public SearchResultsFragment_MembersInjector(
      Provider<Scheduler> ioScheduler,
      Provider<AnalyticsSink> settings,
      Provider<rx.Scheduler> uiScheduler,
      Provider<RecentsRepository> searchService,
      Provider<LocationController> accountProvider) {
    // The asserts check for null providers only when Java assertions are enabled; otherwise a null
    // provider fails later in injectMembers.
    assert ioScheduler != null;
    this.ioScheduler = ioScheduler;
    assert settings != null;
    this.settings = settings;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert searchService != null;
    this.searchService = searchService;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<SearchResultsFragment> create(
      Provider<Scheduler> ioScheduler,
      Provider<AnalyticsSink> settings,
      Provider<rx.Scheduler> uiScheduler,
      Provider<RecentsRepository> searchService,
      Provider<LocationController> accountProvider) {
    return new SearchResultsFragment_MembersInjector(ioScheduler, settings, uiScheduler, searchService, accountProvider);
  }

  @Override
  public void injectMembers(SearchResultsFragment instance) {
    // A null fragment is rejected up front with a NullPointerException instead of failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // ioScheduler feeds the field mainScheduler, and settings feeds serviceManager.
    instance.mainScheduler = ioScheduler.get();
    instance.serviceManager = settings.get();
    // uiScheduler is handed to the base-class injector as the Provider itself, not as a resolved
    // value.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.searchService = searchService.get();
    instance.accountProvider = accountProvider.get();
  }
}
