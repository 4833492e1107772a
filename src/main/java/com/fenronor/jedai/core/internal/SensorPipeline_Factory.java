/*
 * Builds a LocationHistoryStore from a PressureSensorSource, a PressureSensorListener and a
 * LatestValueResolver. Each get() creates a new store and pulls fresh values from all three
 * providers.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorPipeline_Factory implements Factory {
    private final Provider<PressureSensorSource> pressureSensorSourceProvider;

    private final Provider<PressureSensorListener> pressureSensorListenerProvider;

    private final Provider<LatestValueResolver> latestValueResolverProvider;

    private SensorPipeline_Factory(Provider<PressureSensorSource> pressureSensorSourceProvider, Provider<PressureSensorListener> pressureSensorListenerProvider, Provider<LatestValueResolver> latestValueResolverProvider) {
        this.pressureSensorSourceProvider = pressureSensorSourceProvider;
        this.pressureSensorListenerProvider = pressureSensorListenerProvider;
        this.latestValueResolverProvider = latestValueResolverProvider;
    }

    public static SensorPipeline_Factory create(Provider<PressureSensorSource> pressureSensorSourceProvider, Provider<PressureSensorListener> pressureSensorListenerProvider, Provider<LatestValueResolver> latestValueResolverProvider) {
        return new SensorPipeline_Factory(pressureSensorSourceProvider, pressureSensorListenerProvider, latestValueResolverProvider);
    }

    @Override
    public final Object get() {
        // VisitProcessor_Factory also builds LocationHistoryStore, but from different argument
        // types. The type order here decides which constructor is chosen, so it must not be
        // rearranged.
        return new LocationHistoryStore(this.pressureSensorSourceProvider.get(), this.pressureSensorListenerProvider.get(), this.latestValueResolverProvider.get());
    }
}
