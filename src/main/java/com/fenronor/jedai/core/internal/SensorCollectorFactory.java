package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorCollectorFactory implements Factory {
    private final Provider<SensorManager> sensorManagerProvider;
    private final Provider<MainSensorDispatcher> dataProvider;
    private final Provider<Handler> handlerProvider;
    private final Provider<JobScheduler3> configProvider;

    private SensorCollectorFactory(
            Provider<SensorManager> sensorManagerProvider,
            Provider<MainSensorDispatcher> dataProvider,
            Provider<Handler> handlerProvider,
            Provider<JobScheduler3> configProvider) {
        this.sensorManagerProvider = sensorManagerProvider;
        this.dataProvider = dataProvider;
        this.handlerProvider = handlerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        return new StepCounterSensor(sensorManagerProvider.get(), dataProvider.get(), handlerProvider.get(), configProvider.get());
    }

    public static SensorCollectorFactory create(
            Provider<SensorManager> sensorManagerProvider,
            Provider<MainSensorDispatcher> dataProvider,
            Provider<Handler> handlerProvider,
            Provider<JobScheduler3> configProvider) {
        return new SensorCollectorFactory(sensorManagerProvider, dataProvider, handlerProvider, configProvider);
    }
}
