/*
 * Implements LocationListener with empty callbacks, so location updates delivered to it are
 * received and dropped. Only the package-private constructor keeps the owning tracker.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

public final class LocationUpdateListener implements LocationListener {
    public static Looper looper;
    private LocationSensorTracker owner;

    LocationUpdateListener(LocationSensorTracker monitor) {
        this.owner = monitor;
    }

    /**
     * Leaves owner null; none of the callbacks read it.
     */
    public LocationUpdateListener() {
    }

    @Override
    public final void onLocationChanged(Location location) {
    }

    @Override
    public final void onStatusChanged(String str, int i, Bundle bundle) {
    }

    @Override
    public final void onProviderEnabled(String str) {
    }

    @Override
    public final void onProviderDisabled(String str) {
    }
}
