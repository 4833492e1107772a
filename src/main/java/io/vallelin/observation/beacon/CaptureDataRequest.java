/*
 * Top-level body carrying a list of captures under "all_beacon_data". Two requests are equal when
 * their lists hold equal captures in the same order, and the no-arg constructor starts with an
 * empty list.
 */
package io.vallelin.observation.beacon;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CaptureDataRequest {

    @SerializedName("all_beacon_data")
    @NotNull
    private final List<CaptureBeaconData> allBeaconData;

    public CaptureDataRequest(@NotNull List<CaptureBeaconData> beaconData) {

        Intrinsics.checkParameterIsNotNull(beaconData, "beaconData");
        // The list is stored by reference, so a caller that keeps adding to it also grows this
        // request.
        this.allBeaconData = beaconData;
    }

    // Falls back to the default value for each parameter flagged in mask.
    public CaptureDataRequest(List beaconData, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 set replaces the argument with a new empty ArrayList.
        this((mask & 1) != 0 ? (List) new ArrayList() : beaconData);
    }

    @NotNull
    public final List<CaptureBeaconData> getAllBeaconData() {
        return this.allBeaconData;
    }

    public CaptureDataRequest() {
        // The list passed here is discarded, because mask 1 swaps in another new one.
        this((List)(new ArrayList()), 1, null);
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof CaptureDataRequest) {
                CaptureDataRequest other = (CaptureDataRequest)o;
                if (Intrinsics.areEqual(this.allBeaconData, other.allBeaconData)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        List list = this.allBeaconData;
        // Under the List contract an empty list hashes to 1, so a no-arg request hashes to 1.
        return list != null ? list.hashCode() : 0;
    }

    @NotNull
    public String toString() {
        return "CaptureDataRequestBody(beaconData=" + this.allBeaconData + ")";
    }
}
