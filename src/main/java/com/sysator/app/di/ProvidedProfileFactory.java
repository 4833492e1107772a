/*
 * Calls ApplicationModule.provideFileCache with a Context and an AppConfig, each taken from its
 * provider at call time, and returns the result as an AppEnvironment. The constructor or create
 * stores the module and both providers. get delegates to provide, which keeps nothing between
 * calls.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AppEnvironment from Context and AppConfig; ProvidedSyncFactory takes this result as its
 * appEnvironmentProvider.
 */
public final class ProvidedProfileFactory implements Factory<AppEnvironment> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AppConfig> appConfigProvider;

    public ProvidedProfileFactory(ApplicationModule module, Provider<Context> contextProvider,
                                  Provider<AppConfig> appConfigProvider) {
        // These asserts fire only with assertions enabled; otherwise a null provider is stored and
        // throws NullPointerException later, in provide.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public AppEnvironment get() {
        return provide();
    }

    public static Factory<AppEnvironment> create(ApplicationModule module,
                                                        Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider) {
        return new ProvidedProfileFactory(module, contextProvider, appConfigProvider);
    }

    public AppEnvironment provide() {
        // Context is resolved before AppConfig because arguments are evaluated left to right. A
        // null from the module is turned into NullPointerException.
        return Preconditions.checkNotNull(module.provideFileCache(contextProvider.get(), appConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
