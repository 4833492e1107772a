/*
 * Immutable value holding a trip's destination and three route-option flags in the shape Moshi
 * writes to and reads from JSON, using the key in each @Json annotation. PersistentTripStore
 * stores it as a string preference and maps it back to a TripData on load. It implements
 * Serializable and has value equality over all four fields.
 */
package com.sysator.automotive.persistence;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public final class PersistentTripData implements Serializable {

    @Json(name = "destination")
    @NotNull
    private final PersistentSearchResult destination;
    @Json(name = "use_tolls")
    private final boolean useTolls;
    @Json(name = "use_motorways")
    private final boolean useMotorways;
    @Json(name = "use_ferries")
    private final boolean useFerries;

    public PersistentTripData(
                              @NotNull PersistentSearchResult destination,
                              boolean useTolls,
                              boolean useMotorways,
                              boolean useFerries) {
        super();
        // Rejects a null destination, so the null branch in hashCode is never taken for objects
        // built through this constructor.
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        this.destination = destination;
        this.useTolls = useTolls;
        this.useMotorways = useMotorways;
        this.useFerries = useFerries;
    }

    @NotNull
    public final PersistentSearchResult getDestination() {
        return destination;
    }

    public final boolean isUseTolls() {
        return useTolls;
    }

    public final boolean isUseMotorways() {
        return useMotorways;
    }

    public final boolean isUseFerries() {
        return useFerries;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PersistentTripData)) {
            return false;
        }
        PersistentTripData other = (PersistentTripData) o;
        // Intrinsics.areEqual compares the destinations with equals and treats two nulls as equal.
        return Intrinsics.areEqual(destination, other.destination)
                && useTolls == other.useTolls
                && useMotorways == other.useMotorways
                && useFerries == other.useFerries;
    }

    @Override
    public int hashCode() {
        // Folds the fields with factor 31; e.g. with destination hash 2 and all flags true: 2
        // becomes 2*31+1=63, then 63*31+1=1954, then 1954*31+1=60575.
        int result = destination != null ? destination.hashCode() : 0;
        result = result * 31 + (useTolls ? 1 : 0);
        result = result * 31 + (useMotorways ? 1 : 0);
        result = result * 31 + (useFerries ? 1 : 0);
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "PersistentTripData(destination=" + destination + ", useTolls=" + useTolls + ", useMotorways=" + useMotorways + ", useFerries=" + useFerries
                + ")";
    }
}
