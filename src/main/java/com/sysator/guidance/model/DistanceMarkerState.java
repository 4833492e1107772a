/*
 * Immutable, serializable value pairing a marker id with a distance kept as text and its
 * DistanceUnit; all three fields are required and take part in equality, hashing and toString.
 */
package com.sysator.guidance.model;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DistanceMarkerState implements Serializable {
    @NotNull
    private final String markerId;
    /**
     * Kept as a String, so equality compares text: "1.0" and "1" are different values.
     */
    @NotNull
    private final String distanceValue;
    @NotNull
    private final DistanceUnit unit;

    public DistanceMarkerState(@NotNull String id, @NotNull String distanceValue, @NotNull DistanceUnit unitOfMeasure) {
        this.markerId = id;
        this.distanceValue = distanceValue;
        this.unit = unitOfMeasure;
    }

    @NotNull
    public final String getMarkerId() {
        return this.markerId;
    }

    @NotNull
    public final String getDistanceValue() {
        return this.distanceValue;
    }

    @NotNull
    public final DistanceUnit getUnit() {
        return this.unit;
    }

    @NotNull
    public String toString() {
        // The labels follow the constructor parameter names, id and unitOfMeasure, not the field
        // names.
        return "DistanceMarkerState(id=" + this.markerId + ", distanceValue=" + this.distanceValue + ", unitOfMeasure=" + this.unit + ")";
    }

    /**
     * Computed as (markerId*31 + distanceValue)*31 + unit; an enum hashes by identity, so results
     * may differ between runs.
     */
    public int hashCode() {
        String text = this.markerId;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.distanceValue;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        DistanceUnit unitValue = this.unit;
        return result + (unitValue != null ? unitValue.hashCode() : 0);
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof DistanceMarkerState) {
                DistanceMarkerState other = (DistanceMarkerState)o;
                if (Intrinsics.areEqual((Object)this.markerId, (Object)other.markerId) && Intrinsics.areEqual((Object)this.distanceValue, (Object)other.distanceValue) && Intrinsics.areEqual(this.unit, other.unit)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
