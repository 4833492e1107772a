/*
 * A Runnable that, when run, delivers its stored GPS status event code to the stored
 * GpsStatus.Listener on the running thread.
 */
package com.fenronor.jedai.core.internal;

import android.location.GpsStatus;

final class GpsStatusDispatcher implements Runnable {
    private GpsStatusListener engine;
    private int event;
    private GpsStatus.Listener listener;

    GpsStatusDispatcher(GpsStatusListener engine, GpsStatus.Listener listener2, int event2) {
        this.engine = engine;
        this.listener = listener2;
        this.event = event2;
    }

    @Override
    public final void run() {
        this.listener.onGpsStatusChanged(this.event);
    }
}
