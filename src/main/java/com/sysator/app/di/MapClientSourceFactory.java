/*
 * Creates the MapClientSource by handing the CameraController from the stored provider to
 * ApplicationModule.provideMapClientSource. Each get() fetches a controller and calls the module
 * again.
 */
package com.sysator.app.di;

import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.mapclient.MapClientSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapClientSourceFactory implements Factory<MapClientSource> {
    private final ApplicationModule module;
    private final Provider<CameraController> provider;

    public MapClientSourceFactory(ApplicationModule paramApplicationModule, Provider<CameraController> paramProvider){

        // The asserts are active only with assertions enabled; otherwise a null provider is stored
        // and fails in provide().
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert paramProvider != null;
        this.provider = paramProvider;
    }

    @Override
    public MapClientSource get(){

        return provide();
    }

    public MapClientSource provide(){
        // A null map client source from the module raises a NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(
                this.module.provideMapClientSource(this.provider
                        .get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MapClientSource> create(ApplicationModule paramApplicationModule, Provider<CameraController> paramProvider){

        return new MapClientSourceFactory(paramApplicationModule, paramProvider);
    }
}
