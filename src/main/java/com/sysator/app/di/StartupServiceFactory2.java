/*
 * Turns an ApkDownloadTask into the StartupTask binding through
 * ApplicationModule.provideStartupTask. ApkDownloadTask is the type SyncServiceFactory2 returns,
 * so a component can chain a StartupTask request back through that factory and
 * ConnectionServiceFactory.
 */
package com.sysator.app.di;

import com.sysator.common.services.apkupdate.ApkDownloadTask;
import com.sysator.common.services.startup.StartupTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartupServiceFactory2 implements Factory<StartupTask> {
    private final ApplicationModule module;

    private final Provider<ApkDownloadTask> apkDownloadTaskProvider;

    @Override
    public StartupTask get() {
        return provide();
    }

    /**
     * Both arguments must be non-null, asserted only when assertions are enabled.
     */
    public StartupServiceFactory2(ApplicationModule module, Provider<ApkDownloadTask> apkDownloadTaskProvider) {
        assert module != null;
        this.module = module;
        assert apkDownloadTaskProvider != null;
        this.apkDownloadTaskProvider = apkDownloadTaskProvider;
    }

    public StartupTask provide() {
        // One provider lookup per call. A null StartupTask from the module raises a
        // NullPointerException with the quoted message.
        return Preconditions.checkNotNull(module.provideStartupTask(apkDownloadTaskProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StartupTask> create(ApplicationModule module, Provider<ApkDownloadTask> apkDownloadTaskProvider) {

        return new StartupServiceFactory2(module, apkDownloadTaskProvider);
    }
}
