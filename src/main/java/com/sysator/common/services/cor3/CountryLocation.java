/*
 * Models a country search hit as a Place of type COUNTRY with location type COUNTRY and search
 * category ADDRESS, and returns null for both its display name and its title text.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A country has no area, so areaId is null and areaAddress empty.
 */
public final class CountryLocation extends Place {
    /**
     * The population and relevance slots take whatever the caller supplies; CountryMapper passes
     * the result's rank and distance here.
     */
    public CountryLocation(@NotNull String id, @NotNull String primaryName, @NotNull String title, @Nullable String region1, @Nullable String region2, @Nullable Long population, @NotNull GeoPoint mapCoordinate, @Nullable Float relevance) {
        super(id, primaryName, title, Place.PlaceType.COUNTRY, null, Collections.emptyList(), region1, region2, null, null, population, com.sysator.common.services.model.PlaceType.COUNTRY, SearchCategory.ADDRESS, mapCoordinate, relevance);
    }

    /**
     * Both overrides return null, so code that reads a country's display name or title text must
     * cope with null.
     */
    @Override
    @Nullable
    public String getDisplayName() {
        return null;
    }

    @Override
    @Nullable
    public String getTitleText() {
        return null;
    }
}
