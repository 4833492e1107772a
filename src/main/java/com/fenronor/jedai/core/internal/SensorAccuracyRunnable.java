/*
 * Captures a listener, sensor and accuracy and, when run, passes them to the listener's
 * onAccuracyChanged, so that delivery can be deferred or moved to another thread. The dispatcher
 * is kept as a field but run does not use it.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

final class SensorAccuracyRunnable implements Runnable {
    private SensorEventDispatcher2 dispatcher;
    private int accuracy;
    private Sensor sensor;
    private SensorEventListener listener;

    SensorAccuracyRunnable(SensorEventDispatcher2 dispatcher, SensorEventListener listener, Sensor sensor, int accuracy) {
        super();
        this.dispatcher = dispatcher;
        this.accuracy = accuracy;
        this.sensor = sensor;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onAccuracyChanged(this.sensor, this.accuracy);
    }
}
