package com.sysator.app.di;

import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.analytics.AdsPoisTracker;
import com.sysator.config.AppConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Unlike the other factories here, get() does not check the result, so a null from
 * provideAdsPoisTracker is handed back as it is. The provider names do not match their types.
 */
public final class AccountServiceFactory implements Factory<AdsPoisTracker> {
  private final ApplicationModule module;

  private final Provider<AppConfig> authProvider;

  private final Provider<ApiService> sessionProvider;

  private final Provider<ClientFactory> configProvider;

  public AccountServiceFactory(
      ApplicationModule module,
      Provider<AppConfig> authProvider,
      Provider<ApiService> sessionProvider,
      Provider<ClientFactory> configProvider) {
    assert module != null;
    this.module = module;
    assert authProvider != null;
    this.authProvider = authProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public AdsPoisTracker get() {
    // Argument order is AppConfig, ApiService, ClientFactory, and it must match the module
    // method's parameters.
    return module.provideAdsPoisTracker(
        authProvider.get(), sessionProvider.get(), configProvider.get());
  }

  public static Factory<AdsPoisTracker> create(
      ApplicationModule module,
      Provider<AppConfig> authProvider,
      Provider<ApiService> sessionProvider,
      Provider<ClientFactory> configProvider) {
    return new AccountServiceFactory(module, authProvider, sessionProvider, configProvider);
  }
}
