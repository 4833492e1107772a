/*
 * Dagger factory that builds a new LocationHistoryStore through its GPS constructor, passing the
 * GpsSensorProvider, GpsStatusListener and LatestValueResolver fetched from their providers on
 * each get().
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorLocationListenerFactory implements Factory {
    private final Provider<GpsSensorProvider> firstProvider;
    private final Provider<LatestValueResolver> thirdProvider;
    private final Provider<GpsStatusListener> secondProvider;

    private SensorLocationListenerFactory(Provider<GpsSensorProvider> gpsSensorProvider, Provider<GpsStatusListener> gpsStatusListenerProvider, Provider<LatestValueResolver> latestValueResolverProvider) {
        super();
        this.firstProvider = gpsSensorProvider;
        this.secondProvider = gpsStatusListenerProvider;
        this.thirdProvider = latestValueResolverProvider;
        return;
    }

    @Override
    public final Object get() {
        // Calls the public constructor that casts the GpsStatusListener to a sensor-listener
        // registry; nothing here caches the result, so each call returns a new store.
        return new LocationHistoryStore(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }

    public static SensorLocationListenerFactory create(Provider<GpsSensorProvider> gpsSensorProvider, Provider<GpsStatusListener> gpsStatusListenerProvider, Provider<LatestValueResolver> latestValueResolverProvider) {
        return new SensorLocationListenerFactory(gpsSensorProvider, gpsStatusListenerProvider, latestValueResolverProvider);
    }
}
