package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.map.CameraController;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the LocatorService from a Context plus camera, store, cache and license dependencies,
 * passed in that order to the module.
 */
public final class LocatorServiceFactory implements Factory<LocatorService> {
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;
    private final Provider<CameraController> firstProvider;
    private final Provider<com.sysator.config.ResourceReader> secondProvider;
    private final Provider<com.sysator.config.AppSettings> thirdProvider;
    private final Provider<LicenseManager> fourthProvider;

    /**
     * Parameter order fixes which provider feeds which module argument; changing it here without
     * changing provide() miswires dependencies.
     */
    public LocatorServiceFactory(ApplicationModule paramApplicationModule, Provider<Context> paramProvider1, Provider<CameraController> paramProvider2, Provider<com.sysator.config.ResourceReader> paramProvider3, Provider<com.sysator.config.AppSettings> paramProvider4, Provider<LicenseManager> paramProvider5){

        // Enforced only with assertions enabled.
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert paramProvider1 != null;
        this.contextProvider = paramProvider1;
        assert paramProvider2 != null;
        this.firstProvider = paramProvider2;
        assert paramProvider3 != null;
        this.secondProvider = paramProvider3;
        assert paramProvider4 != null;
        this.thirdProvider = paramProvider4;
        assert paramProvider5 != null;
        this.fourthProvider = paramProvider5;
    }

    @Override
    public LocatorService get(){

        return provide();
    }

    public LocatorService provide(){
        // Five providers are resolved per call, left to right; the CameraController may pull in
        // its own seven-dependency chain if unscoped.
        return Preconditions.checkNotNull(
                this.module.provideLocatorService(this.contextProvider
                                .get(), this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider
                                .get(), this.fourthProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocatorService> create(ApplicationModule paramApplicationModule, Provider<Context> paramProvider1, Provider<CameraController> paramProvider2, Provider<com.sysator.config.ResourceReader> paramProvider3, Provider<com.sysator.config.AppSettings> paramProvider4, Provider<LicenseManager> paramProvider5){

        return new LocatorServiceFactory(paramApplicationModule, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5);
    }
}
