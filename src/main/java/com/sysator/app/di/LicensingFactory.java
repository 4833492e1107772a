/*
 * Supplies the LicensingApi built by ApplicationModule.provideLicensing, which needs no other
 * dependency, so the factory holds only the module.
 */
package com.sysator.app.di;

import com.sysator.libmi9.liblicensing.LicensingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicensingFactory implements Factory<LicensingApi> {
    private final ApplicationModule module;

    public LicensingFactory(ApplicationModule paramApplicationModule){

        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
    }

    @Override
    public LicensingApi get(){

        return provide();
    }

    public LicensingApi provide(){
        // Called afresh on each get(); a null from the module throws a NullPointerException with
        // the message below.
        return Preconditions.checkNotNull(
                this.module.provideLicensing(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LicensingApi> create(ApplicationModule paramApplicationModule){

        return new LicensingFactory(paramApplicationModule);
    }
}
