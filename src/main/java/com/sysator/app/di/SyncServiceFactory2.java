/*
 * Builds the ApkDownloadTask from a ConnectivityMonitor, an ApkUpdateRepository, an
 * InstallationManager, AppEnvironment, AppPreferences and AppConfig, forwarded in that order to
 * ApplicationModule.provideApkDownloadTask. Its ApkUpdateRepository input is the output type of
 * ConnectionServiceFactory, and its output is the input type of StartupServiceFactory2. Every get
 * call repeats all six lookups.
 */
package com.sysator.app.di;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.apkupdate.ApkUpdateRepository;
import com.sysator.common.services.apkupdate.ApkDownloadTask;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.config.AppConfig;
import com.sysator.preference.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncServiceFactory2 implements Factory<ApkDownloadTask> {
    private final ApplicationModule module;

    private final Provider<ConnectivityMonitor> serviceProvider;

    /**
     * Supplies the ApkUpdateRepository passed second.
     */
    private final Provider<ApkUpdateRepository> syncProvider;

    private final Provider<InstallationManager> databaseProvider;

    private final Provider<AppEnvironment> taskProvider;

    private final Provider<AppPreferences> eventBusProvider;

    private final Provider<AppConfig> storageProvider;

    @Override
    public ApkDownloadTask get() {
        return provide();
    }

    /**
     * The asserts require non-null arguments, but they are enforced only when the JVM has
     * assertions enabled.
     */
    public SyncServiceFactory2(ApplicationModule module, Provider<ConnectivityMonitor> serviceProvider, Provider<ApkUpdateRepository> syncProvider, Provider<InstallationManager> databaseProvider, Provider<AppEnvironment> taskProvider, Provider<AppPreferences> eventBusProvider, Provider<AppConfig> storageProvider) {
        assert module != null;
        this.module = module;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert syncProvider != null;
        this.syncProvider = syncProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
        assert taskProvider != null;
        this.taskProvider = taskProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
    }

    public ApkDownloadTask provide() {
        // serviceProvider is queried first; if it throws, the five later providers are never
        // asked. A null ApkDownloadTask from the module becomes a NullPointerException with the
        // quoted message.
        return Preconditions.checkNotNull(module.provideApkDownloadTask(serviceProvider.get(), syncProvider.get(), databaseProvider.get(), taskProvider.get(), eventBusProvider.get(), storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor, returned as the Factory interface type.
     */
    public static Factory<ApkDownloadTask> create(ApplicationModule module, Provider<ConnectivityMonitor> serviceProvider, Provider<ApkUpdateRepository> syncProvider, Provider<InstallationManager> databaseProvider, Provider<AppEnvironment> taskProvider, Provider<AppPreferences> eventBusProvider, Provider<AppConfig> storageProvider) {

        return new SyncServiceFactory2(module, serviceProvider, syncProvider, databaseProvider, taskProvider, eventBusProvider, storageProvider);
    }
}
