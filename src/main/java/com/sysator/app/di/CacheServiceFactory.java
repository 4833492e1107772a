/*
 * Resolves a ServiceSet from its provider and lets ApplicationModule turn it into the IndexApi,
 * refusing a null result; each get() repeats this with no caching.
 */
package com.sysator.app.di;

import com.sysator.common.services.index.IndexApi;
import com.sysator.cor3.services.ServiceSet;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the IndexApi from a ServiceSet.
 */
public final class CacheServiceFactory implements Factory<IndexApi> {
  private final ApplicationModule module;

  private final Provider<ServiceSet> serviceSetProvider;

  public CacheServiceFactory(
      ApplicationModule module, Provider<ServiceSet> serviceSetProvider) {
    assert module != null;
    this.module = module;
    assert serviceSetProvider != null;
    this.serviceSetProvider = serviceSetProvider;
  }

  @Override
  public IndexApi get() {
    // checkNotNull throws a NullPointerException with the given message if provideIndexApi returns
    // null, so null is never passed on to whatever injects IndexApi.
    return Preconditions.checkNotNull(
        module.provideIndexApi(serviceSetProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndexApi> create(
      ApplicationModule module, Provider<ServiceSet> serviceSetProvider) {
    return new CacheServiceFactory(module, serviceSetProvider);
  }
}
