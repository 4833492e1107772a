/*
 * Dagger members injector for RecentItemsFragment. It keeps one Provider per injected field, and
 * in injectMembers it writes the value each Provider returns into the matching field, base-class
 * fields before the fragment's own. create is a static factory that just calls the constructor.
 */
package com.sysator.automotive.ui.quick_search;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.location.LocationController;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class RecentItemsFragment_MembersInjector implements MembersInjector<RecentItemsFragment> {
  private final Provider<Scheduler> ioScheduler;

  private final Provider<AnalyticsSink> settings;

  private final Provider<rx.Scheduler> uiScheduler;

  private final Provider<FavoritesService> recentItemsService;

  private final Provider<LocationController> accountProvider;

  public RecentItemsFragment_MembersInjector(
      Provider<Scheduler> ioScheduler,
      Provider<AnalyticsSink> settings,
      Provider<rx.Scheduler> uiScheduler,
      Provider<FavoritesService> recentItemsService,
      Provider<LocationController> accountProvider) {
    // The asserts check for null providers only when Java assertions are enabled; otherwise a null
    // provider fails later in injectMembers.
    assert ioScheduler != null;
    this.ioScheduler = ioScheduler;
    assert settings != null;
    this.settings = settings;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert recentItemsService != null;
    this.recentItemsService = recentItemsService;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<RecentItemsFragment> create(
      Provider<Scheduler> ioScheduler,
      Provider<AnalyticsSink> settings,
      Provider<rx.Scheduler> uiScheduler,
      Provider<FavoritesService> recentItemsService,
      Provider<LocationController> accountProvider) {
    return new RecentItemsFragment_MembersInjector(ioScheduler, settings, uiScheduler, recentItemsService, accountProvider);
  }

  @Override
  public void injectMembers(RecentItemsFragment instance) {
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
    instance.recentItemsService = recentItemsService.get();
    instance.accountProvider = accountProvider.get();
  }
}
