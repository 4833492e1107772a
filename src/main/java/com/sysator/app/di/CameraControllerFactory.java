/*
 * Creates the CameraController through ApplicationModule.provideCameraController, which takes
 * seven inputs: a FontService, GpsState, AppSettings, AppPreferences, an AssetRepository,
 * AppConfig and a NavigationObserver. Each input has its own provider, stored in the same order as
 * the module's parameters so provide() can pass them straight through. get() just calls provide()
 * and nothing is cached here, so each call yields whatever the module builds from freshly fetched
 * inputs.
 */
package com.sysator.app.di;

import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.preference.AppPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraControllerFactory implements Factory<CameraController> {
    private final ApplicationModule module;
    /**
     * The seven providers below follow the module method's parameter order; adding, removing or
     * reordering a dependency means changing these fields, the constructor and create signatures,
     * and the call in provide() together.
     */
    private final Provider<FontService> fontServiceProvider;
    private final Provider<GpsState> gpsStateProvider;
    private final Provider<com.sysator.config.AppSettings> appSettingsProvider;
    private final Provider<com.sysator.preference.AppPreferences> appPreferencesProvider;
    private final Provider<AssetRepository> assetRepositoryProvider;
    private final Provider<com.sysator.config.AppConfig> appConfigProvider;
    private final Provider<NavigationObserver> navigationObserverProvider;

    public CameraControllerFactory(ApplicationModule paramApplicationModule, Provider<FontService> fontServiceProvider, Provider<GpsState> gpsStateProvider, Provider<com.sysator.config.AppSettings> appSettingsProvider, Provider<com.sysator.preference.AppPreferences> appPreferencesProvider, Provider<AssetRepository> assetRepositoryProvider, Provider<com.sysator.config.AppConfig> appConfigProvider, Provider<NavigationObserver> navigationObserverProvider){

        // Checked only when assertions are enabled; with them off, a null provider is accepted
        // here and fails with a NullPointerException once provide() calls get() on it.
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert fontServiceProvider != null;
        this.fontServiceProvider = fontServiceProvider;
        assert gpsStateProvider != null;
        this.gpsStateProvider = gpsStateProvider;
        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
        assert assetRepositoryProvider != null;
        this.assetRepositoryProvider = assetRepositoryProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert navigationObserverProvider != null;
        this.navigationObserverProvider = navigationObserverProvider;
    }

    @Override
    public CameraController get(){

        return provide();
    }

    public CameraController provide(){
        // Arguments are fetched left to right, fonts first and navigation observer last, and one
        // failing provider stops the rest. A null camera controller from the module becomes a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                this.module.provideCameraController(this.fontServiceProvider
                                .get(), this.gpsStateProvider.get(), this.appSettingsProvider.get(), this.appPreferencesProvider
                                .get(), this.assetRepositoryProvider.get(), this.appConfigProvider.get(), this.navigationObserverProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Does no more than the constructor, but returns the result typed as the Factory interface.
     */
    public static Factory<CameraController> create(ApplicationModule paramApplicationModule, Provider<FontService> fontServiceProvider, Provider<GpsState> gpsStateProvider, Provider<com.sysator.config.AppSettings> appSettingsProvider, Provider<com.sysator.preference.AppPreferences> appPreferencesProvider, Provider<AssetRepository> assetRepositoryProvider, Provider<com.sysator.config.AppConfig> appConfigProvider, Provider<NavigationObserver> navigationObserverProvider){

        return new CameraControllerFactory(paramApplicationModule, fontServiceProvider, gpsStateProvider, appSettingsProvider, appPreferencesProvider, assetRepositoryProvider, appConfigProvider, navigationObserverProvider);
    }
}
