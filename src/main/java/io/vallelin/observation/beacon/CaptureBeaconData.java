/*
 * Groups one capture: a list of beacon readings with the device model, position, time, accuracy
 * and SDK version, each serialized under a snake-case JSON key. All fields are final and set only
 * by the single constructor. equals, hashCode and toString cover all seven fields, so two captures
 * holding the same values compare equal.
 */
package io.vallelin.observation.beacon;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CaptureBeaconData {

    @SerializedName("beacons")
    @NotNull
    private final List<CaptureBeaconParams> beacons;

    @SerializedName("model")
    @NotNull
    private final String model;

    @SerializedName("latitude")
    private final double latitude;

    @SerializedName("longitude")
    private final double longitude;

    @SerializedName("time")
    private final long time;

    @SerializedName("accuracy")
    private final double accuracy;

    @SerializedName("sdk_version")
    @NotNull
    private final String sdkVersion;

    /**
     * Only the three object arguments are null-checked, and the list is stored by reference, so a
     * caller that later edits it also changes this object's equality, hash and JSON.
     */
    public CaptureBeaconData(@NotNull List<CaptureBeaconParams> beacons, @NotNull String model, double latitude, double longitude, long time, double accuracy, @NotNull String sdkVersion) {
        Intrinsics.checkParameterIsNotNull(beacons, "beacons");
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(sdkVersion, "sdkVersion");
        this.beacons = beacons;
        this.model = model;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.accuracy = accuracy;
        this.sdkVersion = sdkVersion;
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof CaptureBeaconData) {
                CaptureBeaconData other = (CaptureBeaconData)o;
                // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from
                // -0.0, which keeps equals consistent with the bit-based hashCode.
                if (Intrinsics.areEqual(this.beacons, other.beacons) && Intrinsics.areEqual(this.model, other.model) && Double.compare(this.latitude, other.latitude) == 0 && Double.compare(this.longitude, other.longitude) == 0 && this.time == other.time && Double.compare(this.accuracy, other.accuracy) == 0 && Intrinsics.areEqual(this.sdkVersion, other.sdkVersion)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // The null checks keep hashCode from throwing if a field is null, even though the
        // constructor rejects null arguments.
        int result = this.beacons != null ? this.beacons.hashCode() : 0;
        result = result * 31 + (this.model != null ? this.model.hashCode() : 0);
        long bits = Double.doubleToLongBits(this.latitude);
        result = result * 31 + (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.longitude);
        result = result * 31 + (int)(bits ^ bits >>> 32);
        // time is already a long, so it is folded like the double bits without conversion; a time
        // of 5 contributes 5.
        bits = this.time;
        result = result * 31 + (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.accuracy);
        result = result * 31 + (int)(bits ^ bits >>> 32);
        result = result * 31 + (this.sdkVersion != null ? this.sdkVersion.hashCode() : 0);
        return result;
    }

    @NotNull
    public String toString() {
        return "CaptureBeaconData(beacons=" + this.beacons + ", model=" + this.model + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", time=" + this.time + ", accuracy=" + this.accuracy + ", sdkVersion=" + this.sdkVersion + ")";
    }
}
