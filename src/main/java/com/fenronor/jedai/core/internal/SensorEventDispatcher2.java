/*
 * Singleton sensor listener that fans events out to the listeners held by its ListenerRegistry
 * base. On each reading it first records the three axis values, the event timestamp and wall-clock
 * times in the LocationFix stored under SensorType.THREE_AXIS in the shared SensorRegistry. It
 * then posts one SensorChangedTask per listener to the injected "main" Handler; accuracy changes
 * are forwarded the same way through SensorAccuracyRunnable.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

import com.fenronor.jedai.core.sensors.SensorType;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class SensorEventDispatcher2 extends ListenerRegistry<SensorEventListener> implements SensorEventListener {
    private final SensorEventListener self = this;

    @Override
    public final SensorEventListener createItem() {
        // The item handed out is the dispatcher itself, so whoever receives it is feeding this
        // fan-out.
        return this.self;
    }

    @Inject
    public SensorEventDispatcher2(SensorRegistry data, @Named("main") Handler handler){
        super(data, handler);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        final SensorRegistry data = this.context;
        // Assumes the event carries at least three values, as three-axis sensors report.
        final float sensorX = event.values[0];
        final float sensorY = event.values[1];
        final float sensorZ = event.values[2];
        final long rawTimestamp = event.timestamp;
        // The registry entry must exist and be a LocationFix, or the writes below fail before any
        // listener is notified.
        final LocationFix pair = (LocationFix) data.sensors.get(SensorType.THREE_AXIS);
        final long receivedAt = System.currentTimeMillis();
        // timeMillis and receivedAt come from two separate clock reads, so they can differ by a
        // millisecond.
        pair.timeMillis = System.currentTimeMillis();
        pair.x = sensorX;
        pair.y = sensorY;
        pair.z = sensorZ;
        pair.timestamp = rawTimestamp;
        pair.receivedAt = receivedAt;
        for (final SensorEventListener l : this.listeners) {
            // Every listener receives the same event object, and delivery happens later on the
            // handler, after this method has returned.
            Runnable task = new SensorChangedTask(this, l, event);
            this.handler.post(task);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, final int accuracy) {
        for (final SensorEventListener l : this.listeners) {
            Runnable task = new SensorAccuracyRunnable(this, l, sensor, accuracy);
            this.handler.post(task);
        }
    }
}
