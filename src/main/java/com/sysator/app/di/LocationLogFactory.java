/*
 * Builds the LocationLog by passing the AppEnvironment, taken from the provider held in the field
 * named provider, to ApplicationModule.provideLocationLog, and repeats that on each get().
 */
package com.sysator.app.di;

import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.location.LocationLog;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationLogFactory implements Factory<LocationLog> {
    private final ApplicationModule module;
    private final Provider<AppEnvironment> provider;

    public LocationLogFactory(ApplicationModule paramApplicationModule, Provider<AppEnvironment> paramProvider){

        // Without assertions enabled these checks do nothing, and a null provider would fail only
        // when provide() runs.
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert paramProvider != null;
        this.provider = paramProvider;
    }

    @Override
    public LocationLog get(){

        return provide();
    }

    public LocationLog provide(){
        // A null LocationLog is turned into a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                this.module.provideLocationLog(this.provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationLog> create(ApplicationModule paramApplicationModule, Provider<AppEnvironment> paramProvider){

        return new LocationLogFactory(paramApplicationModule, paramProvider);
    }
}
