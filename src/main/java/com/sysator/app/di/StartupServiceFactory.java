/*
 * Supplies a StartupFlow by reading an AccountAuthService from its provider and passing it to
 * ApplicationModule.provideStartupFlow, repeating both steps on each get call.
 */
package com.sysator.app.di;

import com.sysator.common.services.startup.StartupFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartupServiceFactory implements Factory {
  private final ApplicationModule module;

  private final Provider<com.sysator.common.services.login.AccountAuthService> authServiceProvider;

  public StartupServiceFactory(
      ApplicationModule module, Provider<com.sysator.common.services.login.AccountAuthService> authServiceProvider) {
    assert module != null;
    this.module = module;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public Object get() {
    return provideStartupService();
  }

  /**
   * The value comes from module.provideStartupFlow and is returned typed as StartupFlow, the type
   * StartupFlowControllerFactory takes through startupProvider. A null from the module throws
   * NullPointerException with the message below.
   */
  public StartupFlow provideStartupService() {
    return Preconditions.checkNotNull(
        module.provideStartupFlow(authServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartupFlow> create(
      ApplicationModule module, Provider<com.sysator.common.services.login.AccountAuthService> authServiceProvider) {
    return new StartupServiceFactory(module, authServiceProvider);
  }
}
