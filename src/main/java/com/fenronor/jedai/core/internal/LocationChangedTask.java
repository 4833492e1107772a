/*
 * Runnable that passes one Location to one listener's onLocationChanged when run;
 * LocationDispatcher posts one per listener, so the call happens on the handler's thread.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.location.LocationListener;

final class LocationChangedTask implements Runnable {
    private LocationDispatcher dispatcher;
    private LocationListener listener;
    private Location location;

    LocationChangedTask(LocationDispatcher dispatcher, LocationListener listener, Location location) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.location = location;
    }

    @Override
    public final void run() {
        listener.onLocationChanged(location);
    }
}
