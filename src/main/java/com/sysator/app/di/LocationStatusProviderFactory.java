/*
 * Derives a LocationStatusProvider from a LocationController. provide() takes the controller from
 * the stored provider and passes it to ApplicationModule.provideLocationStatus, and get() repeats
 * this on every call.
 */
package com.sysator.app.di;

import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationStatusProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationStatusProviderFactory implements Factory<LocationStatusProvider> {
    private final ApplicationModule module;
    private final Provider<LocationController> provider;

    public LocationStatusProviderFactory(ApplicationModule paramApplicationModule, Provider<LocationController> paramProvider){

        // Checked only when assertions are enabled, so a null controller provider may be kept and
        // fail in provide().
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert paramProvider != null;
        this.provider = paramProvider;
    }

    @Override
    public LocationStatusProvider get(){

        return provide();
    }

    public LocationStatusProvider provide(){
        // A null status provider from the module makes checkNotNull throw a NullPointerException
        // with the message below.
        return Preconditions.checkNotNull(
                this.module.provideLocationStatus(this.provider
                        .get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationStatusProvider> create(ApplicationModule paramApplicationModule, Provider<LocationController> paramProvider){

        return new LocationStatusProviderFactory(paramApplicationModule, paramProvider);
    }
}
