package com.sysator.app.di;

import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.login.AccountAuthService;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.preference.AppPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the AccountAuthService from preferences, a client factory, the network service and the
 * account manager, in that order.
 */
public final class AccountAuthServiceFactory implements Factory<AccountAuthService> {
    private final ApplicationModule module;
    private final Provider<com.sysator.config.AppConfig> firstProvider;
    private final Provider<ClientFactory> secondProvider;
    private final Provider<com.sysator.preference.AppPreferences> thirdProvider;
    private final Provider<AccountManager2> fourthProvider;

    public AccountAuthServiceFactory(ApplicationModule paramApplicationModule, Provider<com.sysator.config.AppConfig> paramProvider1, Provider<ClientFactory> paramProvider2, Provider<com.sysator.preference.AppPreferences> paramProvider3, Provider<AccountManager2> paramProvider4){

        // Effective only with assertions enabled.
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert paramProvider1 != null;
        this.firstProvider = paramProvider1;
        assert paramProvider2 != null;
        this.secondProvider = paramProvider2;
        assert paramProvider3 != null;
        this.thirdProvider = paramProvider3;
        assert paramProvider4 != null;
        this.fourthProvider = paramProvider4;
    }

    @Override
    public AccountAuthService get(){

        return provide();
    }

    public AccountAuthService provide(){
        // The four dependencies are fetched per call in argument order; a null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                this.module.provideOperatorAuthService(this.firstProvider
                                .get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider
                        .get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AccountAuthService> create(ApplicationModule paramApplicationModule, Provider<com.sysator.config.AppConfig> paramProvider1, Provider<ClientFactory> paramProvider2, Provider<com.sysator.preference.AppPreferences> paramProvider3, Provider<AccountManager2> paramProvider4){

        return new AccountAuthServiceFactory(paramApplicationModule, paramProvider1, paramProvider2, paramProvider3, paramProvider4);
    }
}
