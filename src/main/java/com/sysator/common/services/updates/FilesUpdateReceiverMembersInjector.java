/*
 * Dagger members injector that copies an UpdateService from a provider into a
 * FilesUpdateReceiver's package-private field; create and the constructor only store the provider.
 */
package com.sysator.common.services.updates;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FilesUpdateReceiverMembersInjector implements MembersInjector<FilesUpdateReceiver> {
  private final Provider<UpdateService> updateServiceProvider;

  public FilesUpdateReceiverMembersInjector(Provider<UpdateService> updateServiceProvider) {
    // The assert runs only with assertions enabled, so otherwise a null provider fails later, in
    // injectMembers.
    assert updateServiceProvider != null;
    this.updateServiceProvider = updateServiceProvider;
  }

  public static MembersInjector<FilesUpdateReceiver> create(Provider<UpdateService> updateServiceProvider) {
    return new FilesUpdateReceiverMembersInjector(updateServiceProvider);
  }

  @Override
  public void injectMembers(FilesUpdateReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so each receiver gets what the provider supplies at that
    // moment.
    instance.updateService = updateServiceProvider.get();
  }
}
