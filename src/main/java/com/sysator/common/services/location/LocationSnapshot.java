/*
 * Immutable copy of an Android Location, with coordinates narrowed to float and missing values
 * replaced by -1 or null. It keeps the source Location, takes elapsed time from the fix where the
 * platform provides it, and compares by value across all fields.
 */
package com.sysator.common.services.location;

import android.location.Location;
import android.os.Build;
import android.os.SystemClock;

import com.sysator.common.services.model.GeoPoint;

public class LocationSnapshot {
    public final String provider;
    /**
     * Narrowed from double, keeping roughly seven significant digits.
     */
    public final float longitude;
    public final float latitude;
    public final float accuracy;
    /**
     * Always -1, the value used for a missing speed, accuracy or bearing.
     */
    public final float noValue;
    /**
     * Null when the fix has no altitude, and also when it has no accuracy.
     */
    public final Float altitude;
    public final float speed;
    public final float bearing;
    public final long time;
    public final long elapsedRealtimeMs;
    public final Location location;

    public LocationSnapshot(Location location) {
        this.noValue = -1.0F;
        this.provider = location.getProvider();
        this.location = location;
        this.longitude = Double.valueOf(location.getLongitude()).floatValue();
        this.latitude = Double.valueOf(location.getLatitude()).floatValue();
        if(location.hasSpeed()) {
            this.speed = location.getSpeed();
        } else {
            this.speed = -1.0F;
        }

        // Altitude is copied only when accuracy is present as well.
        if(location.hasAccuracy()) {
            this.accuracy = location.getAccuracy();
            if(location.hasAltitude()) {
                this.altitude = Double.valueOf(location.getAltitude()).floatValue();
            } else {
                this.altitude = null;
            }
        } else {
            this.altitude = null;
            this.accuracy = -1.0F;
        }

        if(location.hasBearing()) {
            this.bearing = location.getBearing();
        } else {
            this.bearing = -1.0F;
        }

        this.time = location.getTime();
        // On newer platforms the time comes from the fix, for example 5,000,000,000 ns gives 5000
        // ms. Older platforms take the clock at construction instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.elapsedRealtimeMs = location.getElapsedRealtimeNanos() / 1000000L;
        } else {
            this.elapsedRealtimeMs = SystemClock.elapsedRealtime();
        }

    }

    public GeoPoint toLatLng() {
        // Passes longitude first, then latitude.
        return new GeoPoint(this.longitude, this.latitude);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            LocationSnapshot snapshot = (LocationSnapshot)o;
            if(Float.compare(snapshot.longitude, this.longitude) != 0) {
                return false;
            } else if(Float.compare(snapshot.latitude, this.latitude) != 0) {
                return false;
            } else if(Float.compare(snapshot.accuracy, this.accuracy) != 0) {
                return false;
            } else if(Float.compare(this.noValue, this.noValue) != 0) {
                return false;
            } else if(Float.compare(snapshot.speed, this.speed) != 0) {
                return false;
            } else if(Float.compare(snapshot.bearing, this.bearing) != 0) {
                return false;
            } else if(this.time != snapshot.time) {
                return false;
            } else if(this.elapsedRealtimeMs != snapshot.elapsedRealtimeMs) {
                return false;
            } else {
                if(this.provider != null) {
                    if(!this.provider.equals(snapshot.provider)) {
                        return false;
                    }
                } else if(snapshot.provider != null) {
                    return false;
                }

                if(this.altitude != null) {
                    if(!this.altitude.equals(snapshot.altitude)) {
                        return false;
                    }
                } else if(snapshot.altitude != null) {
                    return false;
                }

                if(this.location != null) {
                    if(!this.location.equals(snapshot.location)) {
                        return false;
                    }
                } else if(snapshot.location != null) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A float field equal to zero, including -0.0, adds 0 instead of its bit pattern. Equals
        // still tells 0.0 and -0.0 apart, which is allowed because unequal objects may share a
        // hash.
        int result = this.provider != null?this.provider.hashCode():0;
        result = 31 * result + (this.longitude != 0.0F?Float.floatToIntBits(this.longitude):0);
        result = 31 * result + (this.latitude != 0.0F?Float.floatToIntBits(this.latitude):0);
        result = 31 * result + (this.accuracy != 0.0F?Float.floatToIntBits(this.accuracy):0);
        result = 31 * result + (this.altitude != null?this.altitude.hashCode():0);
        result = 31 * result + Float.floatToIntBits(this.noValue);
        result = 31 * result + (this.speed != 0.0F?Float.floatToIntBits(this.speed):0);
        result = 31 * result + (this.bearing != 0.0F?Float.floatToIntBits(this.bearing):0);
        // Each long is folded into an int by XOR of its high and low halves.
        result = 31 * result + (int)(this.time ^ this.time >>> 32);
        result = 31 * result + (int)(this.elapsedRealtimeMs ^ this.elapsedRealtimeMs >>> 32);
        result = 31 * result + (this.location != null?this.location.hashCode():0);
        return result;
    }
}
