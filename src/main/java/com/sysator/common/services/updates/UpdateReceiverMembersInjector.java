/*
 * Dagger members injector for UpdateReceiver: it sets the receiver's package-private UpdateService
 * field from the stored provider when injectMembers is called.
 */
package com.sysator.common.services.updates;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UpdateReceiverMembersInjector implements MembersInjector<UpdateReceiver> {
  private final Provider<UpdateService> updateServiceProvider;

  public UpdateReceiverMembersInjector(Provider<UpdateService> updateServiceProvider) {
    // Only evaluated with assertions enabled, so a null provider otherwise goes unnoticed until
    // injection.
    assert updateServiceProvider != null;
    this.updateServiceProvider = updateServiceProvider;
  }

  public static MembersInjector<UpdateReceiver> create(Provider<UpdateService> updateServiceProvider) {
    return new UpdateReceiverMembersInjector(updateServiceProvider);
  }

  @Override
  public void injectMembers(UpdateReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so every injected receiver gets its current value.
    instance.updateService = updateServiceProvider.get();
  }
}
