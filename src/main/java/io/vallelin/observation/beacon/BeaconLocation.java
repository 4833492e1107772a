/*
 * Holds a longitude/latitude pair with value equality, and the no-arg constructor yields 0.0, 0.0
 * through the mask constructor.
 */
package io.vallelin.observation.beacon;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BeaconLocation {

    @SerializedName("longitude")
    private final double longitude;

    @SerializedName("latitude")
    private final double latitude;

    /**
     * Longitude is the first argument, so callers must not pass latitude first.
     */
    public BeaconLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    // Falls back to the default value for each parameter flagged in mask.
    public BeaconLocation(double longitude, double latitude, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.0D : longitude, (mask & 2) != 0 ? 0.0D : latitude);
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof BeaconLocation) {
                BeaconLocation other = (BeaconLocation)o;
                // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which
                // matches the bit-based hashCode so that equal objects hash alike.
                if (Double.compare(this.longitude, other.longitude) == 0 && Double.compare(this.latitude, other.latitude) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        // The 64 bits of each double are folded to 32 by XORing its halves, then combined as 31
        // times the longitude hash plus the latitude hash; for 0.0, 0.0 every bit is zero, giving
        // 0.
        return (int)(longitudeBits ^ longitudeBits >>> 32) * 31 + (int)(latitudeBits ^ latitudeBits >>> 32);
    }

    @NotNull
    public String toString() {
        return "BeaconLocationRequestBody(longitude=" + this.longitude + ", latitude=" + this.latitude + ")";
    }

    public BeaconLocation() {
        // Mask 3 sets both bits, so both coordinates default to 0.0.
        this(0.0D, 0.0D, 3, (DefaultConstructorMarker)null);
    }
}
