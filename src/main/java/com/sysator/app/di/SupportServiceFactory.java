/*
 * Produces a SupportService through ApplicationModule.provideSupportService from seven
 * provider-supplied inputs, including an App2 instance, a HelpCenterService, preferences, an
 * account manager, a RemoteConfigApi and an AppEnvironment. The SupportService type is one of the
 * inputs ItemListFactory passes to its module. The constructor and create only keep references.
 * Each get call re-reads every provider and calls the module again, and a null result becomes a
 * NullPointerException.
 */
package com.sysator.app.di;

import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.remoteconfig.RemoteConfigApi;
import com.sysator.common.services.support.HelpCenterService;
import com.sysator.common.services.support.SupportService;
import com.sysator.config.ResourceReader;
import com.sysator.preference.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SupportServiceFactory implements Factory {
  private final ApplicationModule module;

  /**
   * Provides the App2 value that the module receives as its first argument.
   */
  private final Provider<com.sysator.app.App2> appStateProvider;

  private final Provider<HelpCenterService> helpCenterServiceProvider;

  private final Provider<ResourceReader> resourceReaderProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<com.sysator.common.services.account.AccountManager2> accountManagerProvider;

  private final Provider<RemoteConfigApi> remoteConfigApiProvider;

  private final Provider<AppEnvironment> appEnvironmentProvider;

  public SupportServiceFactory(
      ApplicationModule module,
      Provider<com.sysator.app.App2> appStateProvider,
      Provider<HelpCenterService> helpCenterServiceProvider,
      Provider<ResourceReader> resourceReaderProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<com.sysator.common.services.account.AccountManager2> accountManagerProvider,
      Provider<RemoteConfigApi> remoteConfigApiProvider,
      Provider<AppEnvironment> appEnvironmentProvider) {
    // The asserts are active only with -ea; without it, a null provider is stored and fails inside
    // provideSupportService.
    assert module != null;
    this.module = module;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert helpCenterServiceProvider != null;
    this.helpCenterServiceProvider = helpCenterServiceProvider;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert remoteConfigApiProvider != null;
    this.remoteConfigApiProvider = remoteConfigApiProvider;
    assert appEnvironmentProvider != null;
    this.appEnvironmentProvider = appEnvironmentProvider;
  }

  /**
   * The raw Factory makes this return Object; it delegates to provideSupportService, so every call
   * reaches the module.
   */
  @Override
  public Object get() {
    return provideSupportService();
  }

  public SupportService provideSupportService() {
    // Providers are read left to right in this order, and any exception stops the remaining reads
    // and the module call. The null check then guarantees either a non-null SupportService or a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSupportService(
            appStateProvider.get(),
            helpCenterServiceProvider.get(),
            resourceReaderProvider.get(),
            appPreferencesProvider.get(),
            accountManagerProvider.get(),
            remoteConfigApiProvider.get(),
            appEnvironmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor and exposes the result as Factory<SupportService>; the arguments pass
   * through in the same order.
   */
  public static Factory<SupportService> create(
      ApplicationModule module,
      Provider<com.sysator.app.App2> appStateProvider,
      Provider<HelpCenterService> helpCenterServiceProvider,
      Provider<ResourceReader> resourceReaderProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<com.sysator.common.services.account.AccountManager2> accountManagerProvider,
      Provider<RemoteConfigApi> remoteConfigApiProvider,
      Provider<AppEnvironment> appEnvironmentProvider) {
    return new SupportServiceFactory(
        module,
        appStateProvider,
        helpCenterServiceProvider,
        resourceReaderProvider,
        appPreferencesProvider,
        accountManagerProvider,
        remoteConfigApiProvider,
        appEnvironmentProvider);
  }
}
