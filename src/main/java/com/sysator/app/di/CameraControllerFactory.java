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

/**
 * Builds the CameraController from seven dependencies passed to the module in constructor order.
 */
public final class CameraControllerFactory implements Factory<CameraController> {
    private final ApplicationModule module;
    private final Provider<FontService> firstProvider;
    private final Provider<GpsState> secondProvider;
    private final Provider<com.sysator.config.AppSettings> thirdProvider;
    private final Provider<com.sysator.preference.AppPreferences> fourthProvider;
    private final Provider<AssetRepository> fifthProvider;
    private final Provider<com.sysator.config.AppConfig> sixthProvider;
    private final Provider<NavigationObserver> seventhProvider;

    /**
     * Types here are all distinct, so a swapped argument fails to compile, but the order must
     * still match provideCameraController.
     */
    public CameraControllerFactory(ApplicationModule paramApplicationModule, Provider<FontService> paramProvider1, Provider<GpsState> paramProvider2, Provider<com.sysator.config.AppSettings> paramProvider3, Provider<com.sysator.preference.AppPreferences> paramProvider4, Provider<AssetRepository> paramProvider5, Provider<com.sysator.config.AppConfig> paramProvider6, Provider<NavigationObserver> paramProvider7){

        // These asserts are inactive unless assertions are enabled.
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert paramProvider1 != null;
        this.firstProvider = paramProvider1;
        assert paramProvider2 != null;
        this.secondProvider = paramProvider2;
        assert paramProvider3 != null;
        this.thirdProvider = paramProvider3;
        assert paramProvider4 != null;
        this.fourthProvider = paramProvider4;
        assert paramProvider5 != null;
        this.fifthProvider = paramProvider5;
        assert paramProvider6 != null;
        this.sixthProvider = paramProvider6;
        assert paramProvider7 != null;
        this.seventhProvider = paramProvider7;
    }

    @Override
    public CameraController get(){

        return provide();
    }

    public CameraController provide(){
        // All seven providers are called left to right on every get(); unless they or the module
        // share instances, each call can build a fresh dependency graph. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                this.module.provideCameraController(this.firstProvider
                                .get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider
                                .get(), this.fifthProvider.get(), this.sixthProvider.get(), this.seventhProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CameraController> create(ApplicationModule paramApplicationModule, Provider<FontService> paramProvider1, Provider<GpsState> paramProvider2, Provider<com.sysator.config.AppSettings> paramProvider3, Provider<com.sysator.preference.AppPreferences> paramProvider4, Provider<AssetRepository> paramProvider5, Provider<com.sysator.config.AppConfig> paramProvider6, Provider<NavigationObserver> paramProvider7){

        return new CameraControllerFactory(paramApplicationModule, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7);
    }
}
