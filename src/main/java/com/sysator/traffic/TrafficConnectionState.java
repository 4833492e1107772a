/*
 * Holds a connection state together with the SKU lists grouped by TMC status. Equality and hashing
 * cover both fields, and equality of the map is that of Map.equals. The map is stored as passed,
 * without a copy.
 */
package com.sysator.traffic;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrafficConnectionState {
    public TrafficConnectionState(@NotNull TrafficObserver.ConnectionState connectionState, @NotNull Map<TrafficObserver.TmcStatus, ? extends List<String>> skus) {
        Intrinsics.checkParameterIsNotNull(connectionState, "connectionState");
        Intrinsics.checkParameterIsNotNull(skus, "skus");
        this.connectionState = connectionState;
        // The double cast only retypes ? extends List<String> as List<String>. It is the same map
        // object, so later changes by whoever owns it show through getSkus.
        this.skus = (Map<TrafficObserver.TmcStatus, List<String>>) (Map) skus;
    }

    @NotNull
    public final TrafficObserver.ConnectionState getConnectionState() {
        return this.connectionState;
    }

    @NotNull
    public final Map<TrafficObserver.TmcStatus, List<String>> getSkus() {
        return this.skus;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof TrafficConnectionState) {
                TrafficConnectionState other = (TrafficConnectionState) o;
                // Two states are equal when their connection states match and their maps hold
                // equal entries, whatever map class each one uses.
                if (Intrinsics.areEqual(this.connectionState, other.connectionState) && Intrinsics.areEqual(this.skus, other.skus)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, chained with 31, so equal states hash alike.
        int result = (this.connectionState != null ? this.connectionState.hashCode() : 0) * 31;
        return result + (this.skus != null ? this.skus.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "TrafficConnectionStateWithSkus(connectionState=" + this.connectionState + ", skus=" + this.skus + ")";
    }

    @NotNull
    private final TrafficObserver.ConnectionState connectionState;
    @NotNull
    private final Map<TrafficObserver.TmcStatus, List<String>> skus;
}
