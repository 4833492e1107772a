/*
 * Fills the injectable fields of a QuickSearchTextPresenter from nine providers that are stored
 * when the injector is built. The constructor and create both take the providers in the same order
 * and keep them. injectMembers rejects a null target, then asks each provider for one value and
 * writes it into the matching presenter field. The exception is the rx.Scheduler provider, which
 * is passed unresolved to BaseRxFragment_MembersInjector.injectUiScheduler. Field names here do
 * not follow the target fields, for example accountManager feeds serviceManager and
 * historyProvider feeds locationProvider, so re-wire by type and assignment, not by name.
 */
package com.sysator.ui.quick_search;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import com.sysator.common.contact.ContactsSearchProvider;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

/**
 * Each instance is tied to one fixed set of providers; the same injector can be reused for any
 * number of presenters.
 */
public final class QuickSearchTextPresenterMembersInjector implements MembersInjector<QuickSearchTextPresenter> {
  /**
   * Source of the io.reactivex Scheduler assigned to the presenter's mainScheduler field.
   */
  private final Provider<Scheduler> scheduler;

  /**
   * Despite its name, this supplies the AnalyticsSink that ends up in serviceManager.
   */
  private final Provider<AnalyticsSink> accountManager;

  /**
   * RxJava 1 scheduler provider, handed as a provider rather than a value to the base-class
   * injector helper.
   */
  private final Provider<rx.Scheduler> uiScheduler;

  private final Provider<ResourceReader> statsProvider;

  /**
   * Supplies the SearchRepository that is assigned to the presenter's searchService field.
   */
  private final Provider<SearchRepository> locationProvider;

  private final Provider<SearchService> searchProvider;

  /**
   * Supplies the ContactsSearchProvider that is assigned to the presenter's locationProvider
   * field.
   */
  private final Provider<ContactsSearchProvider> historyProvider;

  private final Provider<ConnectivityMonitor> settingsProvider;

  private final Provider<LocationStatusProvider> storageProvider;

  public QuickSearchTextPresenterMembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> accountManager,
      Provider<rx.Scheduler> uiScheduler,
      Provider<ResourceReader> statsProvider,
      Provider<SearchRepository> locationProvider,
      Provider<SearchService> searchProvider,
      Provider<ContactsSearchProvider> historyProvider,
      Provider<ConnectivityMonitor> settingsProvider,
      Provider<LocationStatusProvider> storageProvider) {  
    // These null checks run only when the JVM has assertions enabled; without them a null provider
    // is stored and fails later inside injectMembers.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert accountManager != null;
    this.accountManager = accountManager;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert statsProvider != null;
    this.statsProvider = statsProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert searchProvider != null;
    this.searchProvider = searchProvider;
    assert historyProvider != null;
    this.historyProvider = historyProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor, returned as the
   * MembersInjector interface type.
   */
  public static MembersInjector<QuickSearchTextPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> accountManager,
      Provider<rx.Scheduler> uiScheduler,
      Provider<ResourceReader> statsProvider,
      Provider<SearchRepository> locationProvider,
      Provider<SearchService> searchProvider,
      Provider<ContactsSearchProvider> historyProvider,
      Provider<ConnectivityMonitor> settingsProvider,
      Provider<LocationStatusProvider> storageProvider) {  
    return new QuickSearchTextPresenterMembersInjector(scheduler, accountManager, uiScheduler, statsProvider, locationProvider, searchProvider, historyProvider, settingsProvider, storageProvider);
  }

  @Override
  public void injectMembers(QuickSearchTextPresenter instance) {
    // Fails fast with a descriptive message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time, so every injected presenter triggers one request per
    // provider; whether values are shared is up to the providers.
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = accountManager.get();
    // The UI scheduler goes through the base-class helper instead of a direct field write, unlike
    // every other dependency here.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.resources = statsProvider.get();
    instance.searchService = locationProvider.get();
    instance.remoteSearch = searchProvider.get();
    instance.locationProvider = historyProvider.get();
    instance.connectivity = settingsProvider.get();
    instance.locationServices = storageProvider.get();
  }
}
