/*
 * Wraps ApplicationModule.provideStoreConnector as a Factory. The constructor or create stores the
 * module and an IntentLauncher provider, and each get goes through provide, which fetches the
 * launcher and checks the module's result for null.
 */
package com.sysator.app.di;

import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.billing.StoreConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies StoreConnector from an IntentLauncher.
 */
public final class DownloadServiceFactory implements Factory<StoreConnector> {
    private final ApplicationModule module;

    private final Provider<IntentLauncher> intentLauncherProvider;

    public DownloadServiceFactory(ApplicationModule module, Provider<IntentLauncher> intentLauncherProvider) {
        assert module != null;
        this.module = module;
        assert intentLauncherProvider != null;
        this.intentLauncherProvider = intentLauncherProvider;
    }

    @Override
    public StoreConnector get() {
        return provide();
    }

    public static Factory<StoreConnector> create(ApplicationModule module,
                                                      Provider<IntentLauncher> intentLauncherProvider) {
        return new DownloadServiceFactory(module, intentLauncherProvider);
    }

    public StoreConnector provide() {
        // The launcher is fetched anew on every call, since this factory keeps no reference to a
        // connector it built before. A null result throws NullPointerException.
        return Preconditions.checkNotNull(module.provideStoreConnector(intentLauncherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
