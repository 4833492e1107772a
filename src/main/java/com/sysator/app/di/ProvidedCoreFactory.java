/*
 * Produces the AppConfig by calling ApplicationModule.provideResourceHelper with the Context from
 * its provider; get forwards to provide, which throws NullPointerException on a null result.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidedCoreFactory implements Factory<AppConfig> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;

    public ProvidedCoreFactory(ApplicationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppConfig get() {
        return provide();
    }

    public static Factory<AppConfig> create(ApplicationModule module, Provider<Context> contextProvider) {
        return new ProvidedCoreFactory(module, contextProvider);
    }

    public AppConfig provide() {
        // No instance is kept in this factory, so each get resolves Context and calls the module
        // again.
        return Preconditions.checkNotNull(module.provideResourceHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
