/*
 * Produces a GpsState by passing a Context and a SensorManager, each from its provider, to
 * ApplicationModule.provideGpsState. The constructor or create stores the module and the
 * providers. get forwards to provide, and no instance is kept between calls.
 */
package com.sysator.app.di;

import android.content.Context;
import android.hardware.SensorManager;

import com.sysator.common.services.location.GpsState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorServiceFactory implements Factory<GpsState> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;

    private final Provider<SensorManager> sensorManagerProvider;

    public SensorServiceFactory(ApplicationModule module, Provider<Context> contextProvider,
                                Provider<SensorManager> sensorManagerProvider) {
        // These asserts run only with assertions enabled, so nulls may otherwise get through and
        // fail at provide.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sensorManagerProvider != null;
        this.sensorManagerProvider = sensorManagerProvider;
    }

    @Override
    public GpsState get() {
        return provide();
    }

    public static Factory<GpsState> create(ApplicationModule module,
                                               Provider<Context> contextProvider, Provider<SensorManager> sensorManagerProvider) {
        return new SensorServiceFactory(module, contextProvider, sensorManagerProvider);
    }

    public GpsState provide() {
        // Context is resolved before SensorManager; a null GpsState from the module throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideGpsState(contextProvider.get(), sensorManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
