package com.sysator.app.di;

import com.sysator.common.services.adspoi.AdsPoiService;
import com.sysator.common.services.adspoi.AdsPoiCallback;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.mapclient.MapClientSource;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an AdsPoiCallback from an AdsPoiService plus five other collaborators via
 * ApplicationModule.provideExtendedService, with no caching of its own.
 */
public final class ExtendedServiceFactory implements Factory<AdsPoiCallback> {
    private final ApplicationModule module;

    private final Provider<AdsPoiService> coreServiceProvider;

    private final Provider<CameraController> hostProvider;

    private final Provider<MapClientSource> storageProvider;

    private final Provider<AppConfig> configProvider;

    private final Provider<AppEnvironment> taskProvider;

    private final Provider<ClientFactory> preferencesProvider;

    @Override
    public AdsPoiCallback get() {
        return provide();
    }

    /**
     * Each provider is checked by an assert before storing, so the checks are skipped when the
     * runtime runs without assertions enabled.
     */
    public ExtendedServiceFactory(ApplicationModule module, Provider<AdsPoiService> coreServiceProvider, Provider<CameraController> hostProvider, Provider<MapClientSource> storageProvider, Provider<AppConfig> configProvider, Provider<AppEnvironment> taskProvider, Provider<ClientFactory> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert coreServiceProvider != null;
        this.coreServiceProvider = coreServiceProvider;
        assert hostProvider != null;
        this.hostProvider = hostProvider;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert taskProvider != null;
        this.taskProvider = taskProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public AdsPoiCallback provide() {
        // All six providers are called in parameter order before the module method runs, so any
        // dependency that is built per call is rebuilt each time. A null return from the module
        // throws NullPointerException.
        return Preconditions.checkNotNull(module.provideAdsPoiCallback(coreServiceProvider.get(), hostProvider.get(), storageProvider.get(), configProvider.get(), taskProvider.get(), preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdsPoiCallback> create(ApplicationModule module, Provider<AdsPoiService> coreServiceProvider, Provider<CameraController> hostProvider, Provider<MapClientSource> storageProvider, Provider<AppConfig> configProvider, Provider<AppEnvironment> taskProvider, Provider<ClientFactory> preferencesProvider) {

        return new ExtendedServiceFactory(module, coreServiceProvider, hostProvider, storageProvider, configProvider, taskProvider, preferencesProvider);
    }
}
