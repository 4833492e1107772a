package com.sysator.app.di;

import com.sysator.common.services.apkupdate.ApkDownloadTask;
import com.sysator.common.services.startup.StartupTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces a StartupTask wrapping an ApkDownloadTask through ApplicationModule.provideStartupTask,
 * with no caching here.
 */
public final class StartupServiceFactory2 implements Factory<StartupTask> {
    private final ApplicationModule module;

    private final Provider<ApkDownloadTask> syncProvider;

    @Override
    public StartupTask get() {
        return provide();
    }

    public StartupServiceFactory2(ApplicationModule module, Provider<ApkDownloadTask> syncProvider) {
        assert module != null;
        this.module = module;
        assert syncProvider != null;
        this.syncProvider = syncProvider;
    }

    public StartupTask provide() {
        // Resolves the download task on each call; a null result throws NullPointerException.
        return Preconditions.checkNotNull(module.provideStartupTask(syncProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StartupTask> create(ApplicationModule module, Provider<ApkDownloadTask> syncProvider) {

        return new StartupServiceFactory2(module, syncProvider);
    }
}
