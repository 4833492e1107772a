/*
 * Immutable trip state handed out by TripStore.load: the destination as a CustomSearchResult plus
 * whether tolls, motorways and ferries are allowed. Equality and hash cover all four fields, so
 * two loads of the same stored trip compare equal when their destinations do.
 */
package com.sysator.automotive.persistence;

import com.sysator.common.services.model.CustomSearchResult;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TripData {

    @NotNull private final CustomSearchResult destination;
    private final boolean useTolls;
    private final boolean useMotorways;
    private final boolean useFerries;

    public TripData(
                    @NotNull CustomSearchResult destination,
                    boolean useTolls,
                    boolean useMotorways,
                    boolean useFerries) {
        super();
        // The destination is required; a null argument throws here, before any field is set.
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        this.destination = destination;
        this.useTolls = useTolls;
        this.useMotorways = useMotorways;
        this.useFerries = useFerries;
    }

    @NotNull
    public final CustomSearchResult getDestination() {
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
        if (!(o instanceof TripData)) {
            return false;
        }
        TripData other = (TripData) o;
        // Intrinsics.areEqual is a null-tolerant equals on the destinations.
        return Intrinsics.areEqual(destination, other.destination)
                && useTolls == other.useTolls
                && useMotorways == other.useMotorways
                && useFerries == other.useFerries;
    }

    @Override
    public int hashCode() {
        // Same factor-31 fold as PersistentTripData; each flag adds 1 for true and 0 for false at
        // its step, so tolls-only gives h*29791+961 while ferries-only gives h*29791+1.
        int result = destination != null ? destination.hashCode() : 0;
        result = result * 31 + (useTolls ? 1 : 0);
        result = result * 31 + (useMotorways ? 1 : 0);
        result = result * 31 + (useFerries ? 1 : 0);
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "TripData(destination=" + destination + ", useTolls=" + useTolls + ", useMotorways=" + useMotorways + ", useFerries=" + useFerries + ")";
    }
}
