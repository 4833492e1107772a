/*
 * Wraps one captured SensorEvent and one listener into a Runnable, so that delivering the event
 * can be posted to run later or on another thread.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class SensorEventDispatcher implements Runnable {
    private SensorDispatcher dispatcher;
    private SensorEventListener listener;
    private SensorEvent event;
    SensorEventDispatcher(SensorDispatcher sensorDispatcher, SensorEventListener sensorEventListener, SensorEvent sensorEvent) {
        dispatcher = sensorDispatcher;
        listener = sensorEventListener;
        event = sensorEvent;
    }
    @Override
    public final void run() {
        listener.onSensorChanged(event);
    }
}
