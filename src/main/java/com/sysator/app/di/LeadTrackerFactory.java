/*
 * Supplies a LeadTracker by reading one ResourceReader from its provider and passing it to
 * ApplicationModule.provideLeadTracker, repeating both steps on every get call.
 */
package com.sysator.app.di;

import com.sysator.common.services.analytics.LeadTracker;
import com.sysator.config.ResourceReader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeadTrackerFactory implements Factory {
  private final ApplicationModule module;

  private final Provider<ResourceReader> resourceReaderProvider;

  public LeadTrackerFactory(ApplicationModule module, Provider<ResourceReader> resourceReaderProvider) {
    assert module != null;
    this.module = module;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
  }

  @Override
  public Object get() {
    return provideLeadTracker();
  }

  /**
   * The module's result is returned as is, with no Preconditions null check, so whatever the
   * module returns reaches the caller.
   */
  public LeadTracker provideLeadTracker() {
    return module.provideLeadTracker(resourceReaderProvider.get());
  }

  public static Factory<LeadTracker> create(
      ApplicationModule module, Provider<ResourceReader> resourceReaderProvider) {
    return new LeadTrackerFactory(module, resourceReaderProvider);
  }
}
