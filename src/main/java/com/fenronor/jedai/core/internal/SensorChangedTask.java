/*
 * Runnable that delivers one SensorEvent to one listener; SensorEventDispatcher2 creates one per
 * registered listener and posts it to a Handler, so onSensorChanged runs on that handler's thread.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class SensorChangedTask implements Runnable {
    private SensorEventDispatcher2 dispatcher;
    private SensorEventListener listener;
    private SensorEvent event;

    SensorChangedTask(SensorEventDispatcher2 dispatcher, SensorEventListener listener, SensorEvent event) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.event = event;
    }

    @Override
    public final void run() {
        this.listener.onSensorChanged(this.event);
    }
}
