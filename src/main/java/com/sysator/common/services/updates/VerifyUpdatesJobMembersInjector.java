/*
 * Dagger members injector that fills a VerifyUpdatesJob's package-private UpdateService field from
 * a provider when injectMembers is called on that job.
 */
package com.sysator.common.services.updates;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VerifyUpdatesJobMembersInjector implements MembersInjector<VerifyUpdatesJob> {
  private final Provider<UpdateService> updateServiceProvider;

  public VerifyUpdatesJobMembersInjector(Provider<UpdateService> updateServiceProvider) {
    // Enforced only when assertions are enabled; without them a null provider fails at the first
    // injection.
    assert updateServiceProvider != null;
    this.updateServiceProvider = updateServiceProvider;
  }

  public static MembersInjector<VerifyUpdatesJob> create(Provider<UpdateService> updateServiceProvider) {
    return new VerifyUpdatesJobMembersInjector(updateServiceProvider);
  }

  @Override
  public void injectMembers(VerifyUpdatesJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get runs per injection, so each job instance holds the value supplied at that
    // call.
    instance.updateService = updateServiceProvider.get();
  }
}
