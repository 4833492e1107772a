package com.fenronor.jedai.core.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

final class BluetoothActionReceiver extends BroadcastReceiver {
    final DeviceStateMonitor owner;

    BluetoothActionReceiver(DeviceStateMonitor monitor) {
        this.owner = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MainHandlerHolder holder = DeviceStateMonitor.getMainHandlerHolder(owner);
        Runnable r = new BluetoothActionRunnable(this, intent);
        if (Looper.myLooper() == holder.mainHandler.getLooper()) {
            r.run();
        } else {
            holder.mainHandler.post(r);
        }
    }
}
