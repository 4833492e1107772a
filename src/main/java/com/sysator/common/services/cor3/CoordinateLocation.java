/*
 * Represents a search hit that is a bare coordinate as a Place of type COORDINATE, with location
 * type COORDINATE and search category ADDRESS.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoordinateLocation extends Place {
    public CoordinateLocation(@NotNull String id, @NotNull String primaryName, @NotNull String title, @Nullable Long rank, @NotNull GeoPoint coordinate, @Nullable Float distance, @NotNull String areaId, @NotNull List<String> areaAddress, @Nullable String region1, @Nullable String region2) {
        // The two slots after region2 are fixed to null, and rank and distance go where the other
        // subclasses pass population and relevance.
        super(id, primaryName, title, Place.PlaceType.COORDINATE, areaId, areaAddress, region1, region2, null, null, rank, com.sysator.common.services.model.PlaceType.COORDINATE, SearchCategory.ADDRESS, coordinate, distance);
    }
}
