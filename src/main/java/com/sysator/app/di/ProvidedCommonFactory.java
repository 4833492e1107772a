/*
 * Produces a ConnectivityMonitor by passing the Context from its provider to
 * ApplicationModule.provideServiceContext. get delegates to provide, and no result is stored
 * between calls.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.ConnectivityMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidedCommonFactory implements Factory<ConnectivityMonitor> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;

    public ProvidedCommonFactory(ApplicationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ConnectivityMonitor get() {
        return provide();
    }

    public static Factory<ConnectivityMonitor> create(ApplicationModule module,
                                                          Provider<Context> contextProvider) {
        return new ProvidedCommonFactory(module, contextProvider);
    }

    public ConnectivityMonitor provide() {
        // Context is fetched anew on each call. If provideServiceContext returns null,
        // checkNotNull throws NullPointerException instead of handing null to consumers.
        return Preconditions.checkNotNull(module.provideServiceContext(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
