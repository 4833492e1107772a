/*
 * Builds the AdsPoiCallback from six dependencies, an AdsPoiService, a CameraController, a
 * MapClientSource, AppConfig, AppEnvironment and a ClientFactory, all passed to
 * ApplicationModule.provideAdsPoiCallback. Its first input is the AdsPoiService type that
 * CoreServiceFactory produces, so resolving a callback here resolves an AdsPoiService before
 * anything else. get and provide do the same work and hold nothing between calls.
 */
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

public final class ExtendedServiceFactory implements Factory<AdsPoiCallback> {
    private final ApplicationModule module;

    /**
     * Read first in provide, so any exception while obtaining the AdsPoiService stops the call
     * before the camera, map client and later providers are touched.
     */
    private final Provider<AdsPoiService> adsPoiServiceProvider;

    private final Provider<CameraController> cameraControllerProvider;

    private final Provider<MapClientSource> mapClientSourceProvider;

    private final Provider<AppConfig> configProvider;

    private final Provider<AppEnvironment> appEnvironmentProvider;

    private final Provider<ClientFactory> clientFactoryProvider;

    @Override
    public AdsPoiCallback get() {
        return provide();
    }

    /**
     * The asserts require every argument to be non-null, but they are evaluated only with
     * assertions enabled.
     */
    public ExtendedServiceFactory(ApplicationModule module, Provider<AdsPoiService> adsPoiServiceProvider, Provider<CameraController> cameraControllerProvider, Provider<MapClientSource> mapClientSourceProvider, Provider<AppConfig> configProvider, Provider<AppEnvironment> appEnvironmentProvider, Provider<ClientFactory> clientFactoryProvider) {
        assert module != null;
        this.module = module;
        assert adsPoiServiceProvider != null;
        this.adsPoiServiceProvider = adsPoiServiceProvider;
        assert cameraControllerProvider != null;
        this.cameraControllerProvider = cameraControllerProvider;
        assert mapClientSourceProvider != null;
        this.mapClientSourceProvider = mapClientSourceProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert appEnvironmentProvider != null;
        this.appEnvironmentProvider = appEnvironmentProvider;
        assert clientFactoryProvider != null;
        this.clientFactoryProvider = clientFactoryProvider;
    }

    public AdsPoiCallback provide() {
        // Six lookups run per call, left to right in field order. A null AdsPoiCallback from the
        // module becomes a NullPointerException with the quoted message.
        return Preconditions.checkNotNull(module.provideAdsPoiCallback(adsPoiServiceProvider.get(), cameraControllerProvider.get(), mapClientSourceProvider.get(), configProvider.get(), appEnvironmentProvider.get(), clientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor, typed as the Factory interface.
     */
    public static Factory<AdsPoiCallback> create(ApplicationModule module, Provider<AdsPoiService> adsPoiServiceProvider, Provider<CameraController> cameraControllerProvider, Provider<MapClientSource> mapClientSourceProvider, Provider<AppConfig> configProvider, Provider<AppEnvironment> appEnvironmentProvider, Provider<ClientFactory> clientFactoryProvider) {

        return new ExtendedServiceFactory(module, adsPoiServiceProvider, cameraControllerProvider, mapClientSourceProvider, configProvider, appEnvironmentProvider, clientFactoryProvider);
    }
}
