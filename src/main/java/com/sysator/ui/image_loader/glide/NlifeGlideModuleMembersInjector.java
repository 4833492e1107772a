/*
 * Stores an OkHttpClientFactory from the provider into a NlifeGlideModule's factoryOkHttp field.
 * create wraps the provider, and injectMembers casts its argument and forwards to injectModule,
 * which asks the provider for a value on each call.
 */
package com.sysator.ui.image_loader.glide;

import com.sysator.common.services.client.OkHttpClientFactory;

import javax.inject.Provider;

public final class NlifeGlideModuleMembersInjector implements dagger.MembersInjector {

  private final Provider<OkHttpClientFactory> factoryProvider;

  public NlifeGlideModuleMembersInjector(Provider<OkHttpClientFactory> factoryProvider) {
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  public static dagger.MembersInjector<NlifeGlideModule> create(Provider<OkHttpClientFactory> factoryProvider) {
    return new NlifeGlideModuleMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectModule((NlifeGlideModule) instance);
  }

  public void injectModule(NlifeGlideModule instance) {
    // A null module fails with NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.factoryOkHttp = this.factoryProvider.get();
  }
}
