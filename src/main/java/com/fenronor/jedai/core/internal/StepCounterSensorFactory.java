/*
 * Supplies SensorReader instances to dependency injection. Each get() call pulls a SensorManager,
 * a SensorDispatcher and a Handler from the stored providers and builds a new SensorReader from
 * them, so nothing is cached here. The factory is built only via create(), which captures the
 * three providers once for all later calls.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepCounterSensorFactory implements Factory {

    private final Provider<SensorManager> sensorManager;
    private final Provider<SensorDispatcher> trackerProvider;
    private final Provider<Handler> handlerProvider;

    private StepCounterSensorFactory(
            Provider<SensorManager> sensorManager,
            Provider<SensorDispatcher>
                    trackerProvider,
            Provider<Handler> handlerProvider) {
        this.sensorManager = sensorManager;
        this.trackerProvider = trackerProvider;
        this.handlerProvider = handlerProvider;
    }

    public static StepCounterSensorFactory create(
            Provider<SensorManager> sensorManager,
            Provider<SensorDispatcher>
                    trackerProvider,
            Provider<Handler> handlerProvider) {
        return new StepCounterSensorFactory(sensorManager, trackerProvider, handlerProvider);
    }

    @Override
    public final Object get() {
        return new SensorReader(
                sensorManager.get(), trackerProvider.get(), handlerProvider.get());
    }
}
