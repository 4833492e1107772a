package com.sysator.app.di;

import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.billing.StoreConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies StoreConnector from an IntentLauncher; the field named busProvider holds that launcher.
 */
public final class DownloadServiceFactory implements Factory<StoreConnector> {
    private final ApplicationModule module;

    private final Provider<IntentLauncher> busProvider;

    public DownloadServiceFactory(ApplicationModule module, Provider<IntentLauncher> busProvider) {
        assert module != null;
        this.module = module;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    @Override
    public StoreConnector get() {
        return provide();
    }

    public static Factory<StoreConnector> create(ApplicationModule module,
                                                      Provider<IntentLauncher> busProvider) {
        return new DownloadServiceFactory(module, busProvider);
    }

    public StoreConnector provide() {
        // The launcher is requested on every call and this factory does not cache the connector; a
        // null connector throws NullPointerException.
        return Preconditions.checkNotNull(module.provideStoreConnector(busProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
