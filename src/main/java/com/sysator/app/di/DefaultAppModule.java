/*
 * An ApplicationModule variant that binds AccountAuthService to DefaultAccountAuthService and
 * reuses that same object as the StartupFlow.
 */
package com.sysator.app.di;

import com.sysator.app.App2;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.startup.StartupFlow;
import com.sysator.common.services.login.DefaultAccountAuthService;
import com.sysator.common.services.login.AccountAuthService;
import com.sysator.config.AppConfig;
import com.sysator.preference.AppPreferences;

public class DefaultAppModule extends ApplicationModule {
    private final App2 app;

    public DefaultAppModule(App2 app) {
        super(app);
        this.app = app;
    }

    @Override
    AccountAuthService provideOperatorAuthService(AppConfig appConfig, ClientFactory clientFactory, AppPreferences appPreferences, AccountManager2 accountManager) {
        // Only the login value read from preferences at the time this method runs is passed on,
        // not the AppPreferences object itself.
        return new DefaultAccountAuthService(appConfig, clientFactory, appPreferences.getMeoLogin(), accountManager);
    }

    @Override
    StartupFlow provideStartupFlow(AccountAuthService meoAuthService) {
        // the meo auth service is itself the startup flow
        return meoAuthService;
    }
}
