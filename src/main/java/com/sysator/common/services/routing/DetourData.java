/*
 * Serializable value holder for five sets that describe a detour: states, road points, areas given
 * as point lists, edge ids and border node ids. The full constructor stores the set references it
 * is given, and the no-arg one uses empty sets for all five. equals and hashCode compare all five
 * sets by content, so two instances built from different set classes with equal elements are equal
 * and hash alike.
 */
package com.sysator.common.services.routing;

import kotlin.collections.SetsKt;

import com.sysator.common.services.model.GeoPoint;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DetourData implements Serializable {
    @NotNull
    private final Set<Object> states;
    @NotNull
    private final Set<GeoPoint> roads;
    @NotNull
    private final Set<List<GeoPoint>> areas;
    @NotNull
    private final Set<String> edgeIds;
    @NotNull
    private final Set<String> borderNodeIds;

    @SuppressWarnings("unchecked")
    public DetourData(@NotNull Set<Object> states, @NotNull Set<? extends GeoPoint> roads,
            @NotNull Set<? extends List<? extends GeoPoint>> areas, @NotNull Set<String> edgeIds,
            @NotNull Set<String> borderNodeIds) {
        this.states = states;
        // The unchecked casts change only the static type; the same set objects are stored.
        this.roads = (Set<GeoPoint>) roads;
        this.areas = (Set<List<GeoPoint>>) (Set) areas;
        this.edgeIds = edgeIds;
        this.borderNodeIds = borderNodeIds;
    }

    public DetourData() {
        this(SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet());
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // A reference to the same object is equal without comparing the sets.
        if (this != o) {
            if (o instanceof DetourData) {
                DetourData other = (DetourData) o;
                if (states.equals(other.states) && roads.equals(other.roads) && areas.equals(other.areas)
                        && edgeIds.equals(other.edgeIds) && borderNodeIds.equals(other.borderNodeIds)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A chain with multiplier 31 over the five set hashes, where overflow wraps: if every set
        // hashed to 1, the steps give 31, 992, 30783, 954304 and finally 954305.
        int result = states.hashCode() * 31;
        result = (result + roads.hashCode()) * 31;
        result = (result + areas.hashCode()) * 31;
        result = (result + edgeIds.hashCode()) * 31;
        return result + borderNodeIds.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "DetourData(states=" + states + ", roads=" + roads + ", areas=" + areas + ", edgeIds=" + edgeIds
                + ", borderNodeIds=" + borderNodeIds + ")";
    }
}
