/*
 * Builds the LocatorService by feeding a Context, a CameraController, a ResourceReader,
 * AppSettings and a LicenseManager to ApplicationModule.provideLocatorService. The five providers
 * are saved by the constructor or create and read in that order each time provide() runs; get()
 * only delegates. Because the CameraController is itself injected through a provider, asking for a
 * LocatorService also asks for a camera controller on every call.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.map.CameraController;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocatorServiceFactory implements Factory<LocatorService> {
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;
    private final Provider<CameraController> cameraControllerProvider;
    private final Provider<com.sysator.config.ResourceReader> resourceReaderProvider;
    private final Provider<com.sysator.config.AppSettings> appSettingsProvider;
    private final Provider<LicenseManager> licenseManagerProvider;

    public LocatorServiceFactory(ApplicationModule paramApplicationModule, Provider<Context> contextProvider, Provider<CameraController> cameraControllerProvider, Provider<com.sysator.config.ResourceReader> resourceReaderProvider, Provider<com.sysator.config.AppSettings> appSettingsProvider, Provider<LicenseManager> licenseManagerProvider){

        // Enforced only when assertions are enabled; otherwise nulls are stored and surface as a
        // NullPointerException once provide() runs.
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cameraControllerProvider != null;
        this.cameraControllerProvider = cameraControllerProvider;
        assert resourceReaderProvider != null;
        this.resourceReaderProvider = resourceReaderProvider;
        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
        assert licenseManagerProvider != null;
        this.licenseManagerProvider = licenseManagerProvider;
    }

    @Override
    public LocatorService get(){

        return provide();
    }

    public LocatorService provide(){
        // Left-to-right evaluation fetches the context first and the license manager last, and an
        // exception in any provider stops the call before the module runs. A null service becomes
        // a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                this.module.provideLocatorService(this.contextProvider
                                .get(), this.cameraControllerProvider.get(), this.resourceReaderProvider.get(), this.appSettingsProvider
                                .get(), this.licenseManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor, but typed as the Factory interface.
     */
    public static Factory<LocatorService> create(ApplicationModule paramApplicationModule, Provider<Context> contextProvider, Provider<CameraController> cameraControllerProvider, Provider<com.sysator.config.ResourceReader> resourceReaderProvider, Provider<com.sysator.config.AppSettings> appSettingsProvider, Provider<LicenseManager> licenseManagerProvider){

        return new LocatorServiceFactory(paramApplicationModule, contextProvider, cameraControllerProvider, resourceReaderProvider, appSettingsProvider, licenseManagerProvider);
    }
}
