/*
 * Models a postal-code search hit as a Place of type ZIP_CODE whose location type is POSTAL_CODE
 * and whose search category is ADDRESS.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZipCodeLocation extends Place {

    public ZipCodeLocation(@NotNull String id, @NotNull String primaryName, @NotNull String title, @NotNull String areaId, @NotNull List<String> areaAddress, @Nullable String region1, @Nullable String region2, @Nullable Long population, @NotNull GeoPoint mapCoordinate, @Nullable Float relevance) {
        // The two slots after region2 are fixed to null, and population and relevance are passed
        // through as given.
        super(id, primaryName, title, Place.PlaceType.ZIP_CODE, areaId, areaAddress, region1, region2, null, null, population, com.sysator.common.services.model.PlaceType.POSTAL_CODE, SearchCategory.ADDRESS, mapCoordinate, relevance);
    }
}
