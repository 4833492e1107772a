/*
 * Dagger members injector that writes an UpdateService from its provider into a
 * GuaranteeLicenseJob's package-private field, which that job requests through the app component.
 */
package com.sysator.common.services.updates;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GuaranteeLicenseJobMembersInjector implements MembersInjector<GuaranteeLicenseJob> {
  private final Provider<UpdateService> updateServiceProvider;

  public GuaranteeLicenseJobMembersInjector(Provider<UpdateService> updateServiceProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces as an exception
    // in injectMembers.
    assert updateServiceProvider != null;
    this.updateServiceProvider = updateServiceProvider;
  }

  public static MembersInjector<GuaranteeLicenseJob> create(Provider<UpdateService> updateServiceProvider) {
    return new GuaranteeLicenseJobMembersInjector(updateServiceProvider);
  }

  @Override
  public void injectMembers(GuaranteeLicenseJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh provider call per injection; scoping is up to the provider.
    instance.updateService = updateServiceProvider.get();
  }
}
