/*
 * Converts a StreetResult into a RoadPlace through a stateless singleton. The primary name fills
 * both the name and the title, and isMap picks the area address without country for the street
 * slot instead of the full formatted one.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.search.result.StreetResult;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RoadPlaceFactory {

    @NotNull
    public final RoadPlace createRoad(@NotNull StreetResult r, boolean isMap) {
        Intrinsics.checkParameterIsNotNull(r, "r");
        // The other slots are filled by position: postal code as settlement, edge id as region2,
        // rank as population, distance as relevance and shield priority as zone id.
        RoadPlace place = new RoadPlace(r.getId(),
                r.getPrimaryName(),
                r.getPrimaryName(),
                r.getAreaId(),
                r.getAreaAddress(),
                isMap ? r.getFormattedAreaAddressWithoutCountry() : r.getFormattedAreaAddress(),
                r.getFormattedAreaAddressPostalCode(),
                r.getEdgeId(),
                r.getRank(),
                new GeoPoint(r.getCoordinate()),
                r.getDistance(),
                r.getShieldPriority());
        return place;
    }

    private RoadPlaceFactory() {
    }

    static {
        RoadPlaceFactory instance = new RoadPlaceFactory();
        INSTANCE = instance;
    }

    public static final RoadPlaceFactory INSTANCE;
}
