/*
 * Immutable bundle of optional search constraints that the query methods of SearchService take: a
 * maximum radius, a map from lists of result types to an integer, a list of ids and a set of
 * amenity filters. Any field may be null, and the no-argument constructor leaves all four null by
 * going through the mask constructor. Equality and hashing cover all four fields, so two instances
 * built from equal collections compare equal.
 */
package com.sysator.search;

import com.sysator.search.result.ResultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchFilters {
    @Nullable
    private final Integer maxRadius;
    @Nullable
    private final Map<List<ResultType>, Integer> recordTypes;
    @Nullable
    private final List<String> ids;
    @Nullable
    private final Set<AmenityFilter> amenities;

    @Nullable
    public final Integer getMaxRadius() {
        return this.maxRadius;
    }

    @Nullable
    public final Map<List<ResultType>, Integer> getRecordTypes() {
        return this.recordTypes;
    }

    @Nullable
    public final List<String> getIds() {
        return this.ids;
    }

    @Nullable
    public final Set<AmenityFilter> getAmenities() {
        return this.amenities;
    }

    public SearchFilters(@Nullable Integer maxRadius, @Nullable Map<List<ResultType>, Integer> recordTypes, @Nullable List<String> ids, @Nullable Set<AmenityFilter> amenities) {
        this.maxRadius = maxRadius;
        this.recordTypes = recordTypes;
        this.ids = ids;
        this.amenities = amenities;
    }

    /**
     * Each set bit in mask replaces the matching argument with null: 1 is maxRadius, 2
     * recordTypes, 4 ids and 8 amenities, and marker is not read. Example: mask 5 nulls maxRadius
     * and ids and keeps the other two arguments.
     */
    public SearchFilters(Integer maxRadius, Map recordTypes, List ids, Set amenities, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Integer) null : maxRadius, (mask & 2) != 0 ? (Map) null : recordTypes,
                (mask & 4) != 0 ? (List) null : ids, (mask & 8) != 0 ? (Set) null : amenities);
    }

    public SearchFilters() {
        // 15 is 1|2|4|8, so all four bits are set and every field ends up null.
        this(null, null, null, null, 15, null);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (object instanceof SearchFilters) {
                SearchFilters searchFilters = (SearchFilters)object;
                // The collections are compared with their own equals, so a Map or List holding the
                // same entries matches even when it is a different instance.
                if (!Intrinsics.areEqual(this.maxRadius, searchFilters.maxRadius) || !Intrinsics.areEqual(this.recordTypes, searchFilters.recordTypes) || !Intrinsics.areEqual(this.ids, searchFilters.ids) || !Intrinsics.areEqual(this.amenities, searchFilters.amenities)) return false;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer maxRadiusValue = this.maxRadius;
        int hash1 = (maxRadiusValue != null ? maxRadiusValue.hashCode() : 0) * 31;
        Map<List<ResultType>, Integer> recordTypesValue = this.recordTypes;
        // Each step multiplies the running total by 31 before adding the next field's hash, using
        // 0 for a null field, so a SearchFilters with all four fields null hashes to 0.
        int hash2 = (hash1 + (recordTypesValue != null ? recordTypesValue.hashCode() : 0)) * 31;
        List<String> idsValue = this.ids;
        int hash3 = (hash2 + (idsValue != null ? idsValue.hashCode() : 0)) * 31;
        Set<AmenityFilter> amenitiesValue = this.amenities;
        return hash3 + (amenitiesValue != null ? amenitiesValue.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "SearchFilters(maxRadius=" + this.maxRadius + ", recordTypes=" + this.recordTypes + ", ids=" + this.ids + ", amenities=" + this.amenities + ")";
    }
}
