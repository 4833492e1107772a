/*
 * Obtains a LocationProvider2 from ApplicationModule.provideLocationProvider, passing a Context
 * and an Android LocationManager taken from the two stored providers. get() calls provide(), which
 * fetches both on every call and keeps nothing between calls.
 */
package com.sysator.app.di;

import android.content.Context;
import android.location.LocationManager;

import com.sysator.common.services.location2.LocationProvider2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationProviderFactory implements Factory<LocationProvider2> {
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;
    private final Provider<LocationManager> locationManagerProvider;

    public LocationProviderFactory(ApplicationModule paramApplicationModule, Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider){

        // These asserts take effect only with assertions enabled; otherwise a null provider is
        // kept and fails later.
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert locationManagerProvider != null;
        this.locationManagerProvider = locationManagerProvider;
    }

    @Override
    public LocationProvider2 get(){

        return provide();
    }

    public LocationProvider2 provide(){
        // The Context is fetched before the LocationManager. A null LocationProvider2 from the
        // module is rejected with a NullPointerException and the message below.
        return Preconditions.checkNotNull(
                this.module.provideLocationProvider(this.contextProvider
                        .get(), this.locationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationProvider2> create(ApplicationModule paramApplicationModule, Provider<Context> paramProvider, Provider<LocationManager> locationManagerProvider){

        return new LocationProviderFactory(paramApplicationModule, paramProvider, locationManagerProvider);
    }
}
