/*
 * Base class for reporters fed by one Android sensor type. isActive() looks up the default sensor
 * for that type and caches it in sensor, and accepts() needs that cached value, so isActive() must
 * run first. accepts() registers a listener from listenerHolder, and isEnabled() unregisters it.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/**
 * Base class for sensor-based reporters.
 */
public abstract class AbstractSensorSource
        extends AbstractReporter {
    /**
     * Passed to registerListener, so sensor callbacks arrive on this handler's thread.
     */
    protected final Handler handler;
    /**
     * Null until isActive() finds a sensor; accepts() refuses while it is null.
     */
    protected Sensor sensor;
    protected SensorManager sensorManager;
    /**
     * Unregistering only removes the earlier registration if createItem() returns the same
     * listener object both times.
     */
    protected ListenerRegistry<SensorEventListener> listenerHolder;

    private final int sensorType;

    /**
     * Sets the required fields.
     *
     * @param sensorManager sensorManager
     * @param listenerHolder listenerHolder
     * @param sensorType sensorType
     * @param handler handlerForBroadcast
     */
    public AbstractSensorSource(final SensorManager sensorManager,
                                final ListenerRegistry<SensorEventListener> listenerHolder,
                                final int sensorType, final Handler handler) {
        this.sensorManager = sensorManager;
        this.listenerHolder = listenerHolder;
        this.sensorType = sensorType;
        this.handler = handler;
    }

    @Override
    public final boolean isActive() {
        // Looks the sensor up again on every call and overwrites the cached value, which can be
        // null.
        sensor = sensorManager.getDefaultSensor(sensorType);
        return (sensor != null);
    }

    @Override
    public boolean accepts(final Extent event) {
        // If the parent refuses, no listener is registered.
        if (!super.accepts(event)) {
            return false;
        }
        // Gives false when there is no sensor or when SensorManager refuses the registration.
        return ((sensor != null) && sensorManager.registerListener(
                listenerHolder.createItem(), sensor, SensorManager.SENSOR_DELAY_NORMAL, handler));
    }

    @Override
    public boolean isEnabled() {
        if (!super.isEnabled()) {
            return false;
        }

        // Runs even if no listener was registered, and the method still returns true.
        sensorManager.unregisterListener(listenerHolder.createItem());
        return true;
    }
}
