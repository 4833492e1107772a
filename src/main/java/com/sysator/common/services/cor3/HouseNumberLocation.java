/*
 * Models a house-number search hit as a Place of type HOUSE_NUMBER that has no area. It carries an
 * optional house number string, which becomes the tagline, and it uses the primary name as its
 * URL.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HouseNumberLocation extends Place {
    /**
     * May be null; HouseNumberMapper fills it from the result's street name.
     */
    private final String houseNumber;

    @Nullable
    public final String getHouseNumber() {
        return this.houseNumber;
    }

    public HouseNumberLocation(@NotNull String id, @NotNull String primaryName, @NotNull String title, @Nullable String region1, @Nullable String region2, @Nullable Long population, @NotNull GeoPoint mapCoordinate, @Nullable Float relevance, @Nullable String houseNumber) {
        super(id, primaryName, title, PlaceType.HOUSE_NUMBER, null, Collections.emptyList(), region1, region2, null, null, population, com.sysator.common.services.model.PlaceType.HOUSE_NUMBER, SearchCategory.ADDRESS, mapCoordinate, relevance);
        this.houseNumber = houseNumber;
    }

    /**
     * Returns the primary name, not a web address.
     */
    @Override
    @NotNull
    public String getUrl() {
        return getPrimaryName();
    }

    /**
     * Null when no house number was given, so callers must allow for a missing tagline.
     */
    @Override
    @Nullable
    public String getTagline() {
        return this.houseNumber;
    }
}
