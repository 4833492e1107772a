/*
 * Supplies an AdsPoisTracker on demand by pulling an AppConfig, an ApiService and a ClientFactory
 * from their providers and passing them to ApplicationModule.provideAdsPoisTracker. The
 * constructor only stores the module and the three providers. This class keeps no instance, so
 * each get() call repeats every lookup and the module call.
 */
package com.sysator.app.di;

import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.analytics.AdsPoisTracker;
import com.sysator.config.AppConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Unlike the other factories here, get() does not check the result, so a null from
 * provideAdsPoisTracker is handed back as it is.
 */
public final class AccountServiceFactory implements Factory<AdsPoisTracker> {
  private final ApplicationModule module;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ClientFactory> clientFactoryProvider;

  public AccountServiceFactory(
      ApplicationModule module,
      Provider<AppConfig> appConfigProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ClientFactory> clientFactoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as given and shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert clientFactoryProvider != null;
    this.clientFactoryProvider = clientFactoryProvider;
  }

  @Override
  public AdsPoisTracker get() {
    // The providers are read left to right, matching the module method's parameter order:
    // AppConfig, ApiService, ClientFactory.
    return module.provideAdsPoisTracker(
        appConfigProvider.get(), apiServiceProvider.get(), clientFactoryProvider.get());
  }

  public static Factory<AdsPoisTracker> create(
      ApplicationModule module,
      Provider<AppConfig> appConfigProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ClientFactory> clientFactoryProvider) {
    return new AccountServiceFactory(module, appConfigProvider, apiServiceProvider, clientFactoryProvider);
  }
}
