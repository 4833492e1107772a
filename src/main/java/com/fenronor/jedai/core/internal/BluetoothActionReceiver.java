/*
 * Receives broadcasts for a LocationSensorTracker and hands each intent to a
 * BluetoothActionRunnable that runs on the tracker's main handler thread.
 */
package com.fenronor.jedai.core.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

final class BluetoothActionReceiver extends BroadcastReceiver {
    final LocationSensorTracker owner;

    BluetoothActionReceiver(LocationSensorTracker monitor) {
        this.owner = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MainHandlerHolder holder = LocationSensorTracker.getMainHandlerHolder(owner);
        Runnable r = new BluetoothActionRunnable(this, intent);
        // Runs inline when already on that handler's looper; otherwise the handler queues it for
        // its thread.
        if (Looper.myLooper() == holder.mainHandler.getLooper()) {
            r.run();
        } else {
            holder.mainHandler.post(r);
        }
    }
}
