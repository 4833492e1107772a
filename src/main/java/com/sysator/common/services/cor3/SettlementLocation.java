package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A settlement place: type SETTLEMENT with location type CITY; the two slots after region2 are always
 * passed as null and the search category as ADDRESS.
 */
public final class SettlementLocation extends Place {
    public SettlementLocation(@NotNull String id, @NotNull String primaryName, @NotNull String title, @NotNull String areaId, @NotNull List<String> areaAddress, @Nullable String region1, @Nullable String region2, @Nullable Long population, @NotNull GeoPoint mapCoordinate, @Nullable Float relevance) {
        // Argument order follows the Place constructor; region1 and region2 must not be swapped.
        super(id, primaryName, title, Place.PlaceType.SETTLEMENT, areaId, areaAddress, region1, region2, null, null, population, com.sysator.common.services.model.PlaceType.CITY, SearchCategory.ADDRESS, mapCoordinate, relevance);
    }
}
