/*
 * Immutable, serializable display value for a distance marker: an id, the distance as text and its
 * unit. It can be built directly or from the core guidance model's marker state, whose unit is
 * mapped onto the local DistanceUnit enum. Equality and hashing use all three fields.
 */
package com.sysator.common.services.guidance.state;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DistanceMarkerState implements Serializable {
    @NotNull
    private final String markerId;

    /**
     * Kept as text exactly as received, so "1.0" and "1" are different values for equals.
     */
    @NotNull
    private final String distanceValue;

    @NotNull
    private final DistanceUnit unitOfMeasure;

    public DistanceMarkerState(@NotNull String id, @NotNull String distanceValue, @NotNull DistanceUnit unitOfMeasure) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(distanceValue, "distanceValue");
        Intrinsics.checkParameterIsNotNull(unitOfMeasure, "unitOfMeasure");
        this.markerId = id;
        this.distanceValue = distanceValue;
        this.unitOfMeasure = unitOfMeasure;
    }

    /**
     * Takes the id and distance text from the core state unchanged and translates only the unit,
     * through toUnit.
     */
    public DistanceMarkerState(@NotNull com.sysator.guidance.model.DistanceMarkerState cor3DistanceMarkerState) {
        this(cor3DistanceMarkerState.getMarkerId(), cor3DistanceMarkerState.getDistanceValue(), toUnit(cor3DistanceMarkerState));
    }

    private static final DistanceUnit toUnit(com.sysator.guidance.model.DistanceMarkerState cor3DistanceMarkerState) {
        Intrinsics.checkParameterIsNotNull(cor3DistanceMarkerState, "cor3DistanceMarkerState");

        DistanceUnit unitOfMeasure;
        // KM and MILES map onto the constants of the same name. Any other unit throws
        // NoWhenBranchMatchedException, and a null unit makes the switch throw
        // NullPointerException, so construction fails rather than yielding a marker without a
        // unit.
        switch(cor3DistanceMarkerState.getUnit()) {
            case KM:
                unitOfMeasure = DistanceUnit.KM;
                break;
            case MILES:
                unitOfMeasure = DistanceUnit.MILES;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return unitOfMeasure;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (object instanceof DistanceMarkerState) {
                DistanceMarkerState other = ( DistanceMarkerState) object;
                if (Intrinsics.areEqual(this.markerId, other.markerId) && Intrinsics.areEqual(this.distanceValue, other.distanceValue) && Intrinsics.areEqual(this.unitOfMeasure, other.unitOfMeasure)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String id = this.markerId;
        // Combines the fields as (id*31 + distance)*31 + unit.
        int hash = (id != null ? id.hashCode() : 0) * 31;
        String distance = this.distanceValue;
        int hashCode = (hash + (distance != null ? distance.hashCode() : 0)) * 31;
        DistanceUnit unit = this.unitOfMeasure;

        return hashCode + (unit != null ? unit.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "DistanceMarkerState(id=" + this.markerId + ", distanceValue=" + this.distanceValue + ", unitOfMeasure=" + this.unitOfMeasure + ")";
    }


}
