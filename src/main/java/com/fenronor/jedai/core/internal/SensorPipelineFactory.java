/*
 * Dagger factory that assembles a LocationHistoryStore from an AccelerometerSource, a
 * SensorEventDispatcher2 and a MaxPairSelector, taking a new value from each provider on every get
 * call. The argument order in get must match the LocationHistoryStore constructor. The factory
 * itself is built only through create.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorPipelineFactory implements Factory {
    private final Provider<AccelerometerSource> hostProvider;
    private final Provider<SensorEventDispatcher2> listenerProvider;
    private final Provider<MaxPairSelector> configProvider;
    private SensorPipelineFactory(Provider<AccelerometerSource> hostProvider, Provider<SensorEventDispatcher2> listenerProvider, Provider<MaxPairSelector> configProvider){
        this.hostProvider = hostProvider;
        this.listenerProvider = listenerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Providers are consulted in host, listener, config order; whether the three objects are
        // shared is decided by the providers, not here.
        return new LocationHistoryStore(this.hostProvider.get(), this.listenerProvider.get(), this.configProvider.get());
    }

    public static SensorPipelineFactory create(Provider<AccelerometerSource> hostProvider, Provider<SensorEventDispatcher2> listenerProvider, Provider<MaxPairSelector> configProvider){
        return new SensorPipelineFactory(hostProvider, listenerProvider, configProvider);
    }
}
