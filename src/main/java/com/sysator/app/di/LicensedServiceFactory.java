/*
 * Wraps a LicensingApi into a LicensingService. provide() fetches the LicensingApi from the stored
 * provider and hands it to ApplicationModule.provideLicensingService, and get() simply calls
 * provide().
 */
package com.sysator.app.di;

import com.sysator.common.services.licensing2.LicensingService;
import com.sysator.libmi9.liblicensing.LicensingApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicensedServiceFactory implements Factory<LicensingService> {
    private final ApplicationModule module;
    private final Provider<LicensingApi> licensingProvider;

    public LicensedServiceFactory(ApplicationModule paramApplicationModule, Provider<LicensingApi> paramProvider){

        // The null asserts are skipped unless assertions are enabled, so a null provider can slip
        // through to provide().
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert paramProvider != null;
        this.licensingProvider = paramProvider;
    }

    @Override
    public LicensingService get(){

        return provide();
    }

    public LicensingService provide(){
        // A null service from the module is rejected with a NullPointerException carrying the
        // message below.
        return Preconditions.checkNotNull(
                this.module.provideLicensingService(this.licensingProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LicensingService> create(ApplicationModule paramApplicationModule, Provider<LicensingApi> paramProvider){

        return new LicensedServiceFactory(paramApplicationModule, paramProvider);
    }
}
