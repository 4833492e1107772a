/*
 * Models a street crossing as a Place of type CROSSING that also carries a street id. The id takes
 * part in equality and hashing, so crossings that are equal as Places are still told apart by
 * their street.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CrossingLocation extends Place {
    /**
     * Required: hashCode dereferences it directly.
     */
    private final String streetId;

    public CrossingLocation(@NotNull String id, @NotNull String primaryName, @NotNull String title, @NotNull String areaId, @NotNull List<String> areaAddress, @Nullable String region1, @Nullable String region2, @Nullable Long population, @NotNull GeoPoint mapCoordinate, @Nullable Float relevance, @NotNull String streetId) {
        super(id, primaryName, title, Place.PlaceType.CROSSING, areaId, areaAddress, region1, region2, null, null, population, com.sysator.common.services.model.PlaceType.CROSSING, SearchCategory.ADDRESS, mapCoordinate, relevance);
        this.streetId = streetId;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!super.equals(o)) {
            return false;
        } else {
            // If o passes super.equals but is not a CrossingLocation, its street id counts as
            // null, so equality then depends on this streetId being null.
            CrossingLocation p = o instanceof CrossingLocation ? (CrossingLocation) o : null;
            return Objects.equals(streetId, p != null ? p.streetId : null);
        }
    }

    @Override
    public int hashCode() {
        // With super.hashCode() of 7 and a street id hashing to 3, the result is 7 * 31 + 3 = 220;
        // a null streetId throws a NullPointerException here.
        return super.hashCode() * 31 + streetId.hashCode();
    }
}
