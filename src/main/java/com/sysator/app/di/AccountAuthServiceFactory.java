/*
 * Produces the AccountAuthService from ApplicationModule.provideOperatorAuthService, feeding it an
 * AppConfig, a ClientFactory, AppPreferences and an AccountManager2 drawn from the four stored
 * providers. The module and providers are fixed once, through the constructor or create. Each
 * later get() runs provide(), which fetches all four dependencies again and keeps no instance of
 * its own, so whether a single service is reused depends on how this factory is wrapped.
 */
package com.sysator.app.di;

import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.login.AccountAuthService;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.preference.AppPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountAuthServiceFactory implements Factory<AccountAuthService> {
    private final ApplicationModule module;
    private final Provider<com.sysator.config.AppConfig> appConfigProvider;
    private final Provider<ClientFactory> clientFactoryProvider;
    private final Provider<com.sysator.preference.AppPreferences> appPreferencesProvider;
    private final Provider<AccountManager2> accountManager2Provider;

    public AccountAuthServiceFactory(ApplicationModule paramApplicationModule, Provider<com.sysator.config.AppConfig> appConfigProvider, Provider<ClientFactory> clientFactoryProvider, Provider<com.sysator.preference.AppPreferences> appPreferencesProvider, Provider<AccountManager2> accountManager2Provider){

        // These asserts run only when Java assertions are enabled; when they are off, a null
        // argument is stored and surfaces as a NullPointerException on the first get().
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert clientFactoryProvider != null;
        this.clientFactoryProvider = clientFactoryProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
        assert accountManager2Provider != null;
        this.accountManager2Provider = accountManager2Provider;
    }

    @Override
    public AccountAuthService get(){

        return provide();
    }

    public AccountAuthService provide(){
        // Java evaluates the arguments left to right, so the config is fetched first and the
        // account manager last; an exception from one provider stops the rest and skips the module
        // call. A null from the module becomes a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                this.module.provideOperatorAuthService(this.appConfigProvider
                                .get(), this.clientFactoryProvider.get(), this.appPreferencesProvider.get(), this.accountManager2Provider
                        .get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AccountAuthService> create(ApplicationModule paramApplicationModule, Provider<com.sysator.config.AppConfig> appConfigProvider, Provider<ClientFactory> clientFactoryProvider, Provider<com.sysator.preference.AppPreferences> appPreferencesProvider, Provider<AccountManager2> accountManager2Provider){

        return new AccountAuthServiceFactory(paramApplicationModule, appConfigProvider, clientFactoryProvider, appPreferencesProvider, accountManager2Provider);
    }
}
