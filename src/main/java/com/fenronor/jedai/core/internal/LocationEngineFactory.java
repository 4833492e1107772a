/*
 * Creates a new GpsSensorProvider on each get, passing the Context, LocationManager and
 * GpsStatusListener pulled from the providers that create stored.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationEngineFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<LocationManager> locationManagerProvider;
    /**
     * Despite its name, this holds the GpsStatusListener provider, which feeds the third
     * constructor argument.
     */
    private final Provider<GpsStatusListener> configProvider;

    private LocationEngineFactory(Provider<Context> provider2, Provider<LocationManager> provider3, Provider<GpsStatusListener> provider22) {
        this.contextProvider = provider2;
        this.locationManagerProvider = provider3;
        this.configProvider = provider22;
    }

    /**
     * The parameter named expiredEvents is the Context provider; it becomes contextProvider.
     */
    public static LocationEngineFactory create(Provider<Context> expiredEvents, Provider<LocationManager> location, Provider<GpsStatusListener> config) {
        return new LocationEngineFactory(expiredEvents, location, config);
    }

    @Override
    public final Object get() {
        return new GpsSensorProvider(this.contextProvider.get(), this.locationManagerProvider.get(), this.configProvider.get());
    }
}
