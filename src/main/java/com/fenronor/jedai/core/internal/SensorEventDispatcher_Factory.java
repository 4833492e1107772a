/*
 * Builds a new PressureSensorListener on each get(), from a SensorRegistry and a Handler.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorEventDispatcher_Factory  implements Factory
{
    private final Provider<SensorRegistry> sensorRegistryProvider;

    private final Provider<Handler> handlerProvider;

    private SensorEventDispatcher_Factory(Provider<SensorRegistry> sensorRegistryProvider, Provider<Handler> handlerProvider)
    {
        this.sensorRegistryProvider = sensorRegistryProvider;
        this.handlerProvider = handlerProvider;
    }

    public static SensorEventDispatcher_Factory create(Provider<SensorRegistry> sensorRegistryProvider, Provider<Handler> handlerProvider) {
        return new SensorEventDispatcher_Factory(sensorRegistryProvider, handlerProvider);
    }

    @Override
    public final Object get() {
        // The providers are asked in constructor order, the registry first and then the handler.
        return new PressureSensorListener(this.sensorRegistryProvider.get(), this.handlerProvider.get());
    }
}
