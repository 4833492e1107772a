/*
 * Creates the AccountManager2 by passing eight collaborators, from the FontService to the
 * PushTokenProvider, to ApplicationModule.provideAccountManager. Each get() reads all eight
 * providers in a fixed order and calls the module once, returning the result only if it is
 * non-null. DeviceIdSource is the type LocationServiceFactory returns, so that factory can serve
 * as deviceIdSourceProvider. In that case its App2 and AppConfig lookups run inside every call
 * here.
 */
package com.sysator.app.di;

import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.common.services.push.PushTokenProvider;
import com.sysator.config.AppConfig;
import com.sysator.preference.AppPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoutingServiceFactory implements Factory<AccountManager2> {
  private final ApplicationModule module;

  private final Provider<FontService> fontProvider;

  private final Provider<ClientFactory> clientProvider;

  private final Provider<AppPreferences> preferenceProvider;

  private final Provider<AppConfig> configProvider;

  /**
   * Supplies the ApiService, the fifth module argument.
   */
  private final Provider<ApiService> apiProvider;

  /**
   * Supplies the DeviceIdSource, the sixth module argument.
   */
  private final Provider<DeviceIdSource> deviceIdSourceProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<PushTokenProvider> pushProvider;

  public RoutingServiceFactory(
      ApplicationModule module,
      Provider<FontService> fontProvider,
      Provider<ClientFactory> clientProvider,
      Provider<AppPreferences> preferenceProvider,
      Provider<AppConfig> configProvider,
      Provider<ApiService> apiProvider,
      Provider<DeviceIdSource> deviceIdSourceProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<PushTokenProvider> pushProvider) {
    // These nine asserts run only with assertions enabled; otherwise a null argument is stored and
    // surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert fontProvider != null;
    this.fontProvider = fontProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert deviceIdSourceProvider != null;
    this.deviceIdSourceProvider = deviceIdSourceProvider;
    assert localeProvider != null;
    this.localeProvider = localeProvider;
    assert pushProvider != null;
    this.pushProvider = pushProvider;
  }

  @Override
  public AccountManager2 get() {
    // provideAccountManager fixes the argument order: FontService, ClientFactory, AppPreferences,
    // AppConfig, ApiService, DeviceIdSource, LocaleProvider, PushTokenProvider. All eight types
    // differ, so reordering them here would not compile.
    return Preconditions.checkNotNull(
        module.provideAccountManager(
            fontProvider.get(),
            clientProvider.get(),
            preferenceProvider.get(),
            configProvider.get(),
            apiProvider.get(),
            deviceIdSourceProvider.get(),
            localeProvider.get(),
            pushProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static creation path mirrors the constructor's parameter order and adds no checks of its
   * own.
   */
  public static Factory<AccountManager2> create(
      ApplicationModule module,
      Provider<FontService> fontProvider,
      Provider<ClientFactory> clientProvider,
      Provider<AppPreferences> preferenceProvider,
      Provider<AppConfig> configProvider,
      Provider<ApiService> apiProvider,
      Provider<DeviceIdSource> deviceIdSourceProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<PushTokenProvider> pushProvider) {
    return new RoutingServiceFactory(
        module,
        fontProvider,
        clientProvider,
        preferenceProvider,
        configProvider,
        apiProvider,
        deviceIdSourceProvider,
        localeProvider,
        pushProvider);
  }
}
