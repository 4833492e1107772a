/*
 * Runnable that replays one onAccuracyChanged call with the listener, sensor and accuracy captured
 * at construction, so that delivery can happen on another thread or handler. The owner is stored
 * but never read here.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

final class SensorAccuracyNotifier implements Runnable {
    private PressureSensorListener owner;
    private int accuracy;
    private SensorEventListener listener;
    private Sensor sensor;

    SensorAccuracyNotifier(PressureSensorListener owner, SensorEventListener listener, Sensor sensor, int accuracy) {
        super();
        this.owner = owner;
        this.accuracy = accuracy;
        this.listener = listener;
        this.sensor = sensor;
    }

    @Override
    public final void run() {
        this.listener.onAccuracyChanged(this.sensor, this.accuracy);
    }
}
