/*
 * Builds an AssetRepository by calling ApplicationModule.provideAssetRepository with a Context, an
 * AppConfig and an AppEnvironment, each pulled from its provider. Its AppEnvironment input has the
 * type that ProvidedProfileFactory produces. get delegates to provide, and no built repository is
 * stored here.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidedSyncFactory implements Factory<AssetRepository> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AppConfig> appConfigProvider;

    private final Provider<AppEnvironment> appEnvironmentProvider;

    public ProvidedSyncFactory(ApplicationModule module, Provider<Context> contextProvider,
                               Provider<AppConfig> appConfigProvider, Provider<AppEnvironment> appEnvironmentProvider) {
        // Assertions guard the arguments only when enabled; otherwise a null provider fails with
        // NullPointerException in provide.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert appEnvironmentProvider != null;
        this.appEnvironmentProvider = appEnvironmentProvider;
    }

    @Override
    public AssetRepository get() {
        return provide();
    }

    public static Factory<AssetRepository> create(ApplicationModule module,
                                              Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider,
                                              Provider<AppEnvironment> appEnvironmentProvider) {
        return new ProvidedSyncFactory(module, contextProvider, appConfigProvider, appEnvironmentProvider);
    }

    public AssetRepository provide() {
        // Providers are asked left to right: Context, then AppConfig, then AppEnvironment. An
        // exception in one stops the later ones, and a null repository throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideAssetRepository(contextProvider.get(), appConfigProvider.get(), appEnvironmentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
