/*
 * Runnable that delivers one stored SensorEvent to a stored SensorEventListener on whichever
 * thread runs it.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class SensorEventTask implements Runnable
{
    private PressureSensorListener listener;
    private SensorEventListener sensorEventListener;
    private SensorEvent sensorEvent;


    SensorEventTask(PressureSensorListener listener, SensorEventListener sensorEventListener, SensorEvent sensorEvent)
    {
        this.listener = listener;
        this.sensorEventListener = sensorEventListener;
        this.sensorEvent = sensorEvent;
    }


    @Override
    public final void run()
    {
        // The event is passed on as it is, so the listener sees the same object that was captured
        // when the task was built.
        sensorEventListener.onSensorChanged(sensorEvent);
    }
}
