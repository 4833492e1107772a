/*
 * Fills a SupportPreferencesFragment's injected fields from four providers stored by the
 * constructor or create. This is how the AppPreferences used to save and read the support email
 * reaches that fragment. injectMembers writes the base-class fields first, then preferences.
 */
package com.sysator.ui.support;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.preference.AppPreferences;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class SupportPreferencesFragmentMembersInjector implements MembersInjector<SupportPreferencesFragment> {
  private final Provider<Scheduler> scheduler;
  private final Provider<AnalyticsSink> analyticsSink;
  private final Provider<rx.Scheduler> uiScheduler;
  private final Provider<AppPreferences> preferences;

  public SupportPreferencesFragmentMembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<AppPreferences> preferences) {  
    // Null checks only run with Java assertions enabled; without them a null provider surfaces as
    // a NullPointerException at injectMembers.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert preferences != null;
    this.preferences = preferences;
  }

  public static MembersInjector<SupportPreferencesFragment> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<AppPreferences> preferences) {
    return new SupportPreferencesFragmentMembersInjector(scheduler, analyticsSink, uiScheduler, preferences);
  }

  @Override
  public void injectMembers(SupportPreferencesFragment instance) {
    // A null target throws NullPointerException before any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    instance.preferences = preferences.get();
  }
}
