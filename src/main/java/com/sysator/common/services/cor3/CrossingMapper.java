/*
 * Builds a CrossingLocation from a crossing search result. It copies the street id and uses the
 * primary name for both name and title.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.search.result.CrossingResult;

import org.jetbrains.annotations.NotNull;

public final class CrossingMapper {
    public static final CrossingMapper INSTANCE = new CrossingMapper();

    private CrossingMapper() {}

    @NotNull
    public final CrossingLocation toCrossing(@NotNull CrossingResult crossing, boolean isShortDisplay) {
        // The short address is passed on as delivered, with no joining of its lines, and a null
        // one stays null; rank and distance fill the population and relevance slots.
        return new CrossingLocation(
                crossing.getId(),
                crossing.getPrimaryName(),
                crossing.getPrimaryName(),
                crossing.getAreaId(),
                crossing.getAreaAddress(),
                isShortDisplay ? crossing.getFormattedAddressShort() : crossing.getFormattedAddress(),
                crossing.getFormattedAreaAddress(),
                crossing.getRank(),
                new GeoPoint(crossing.getCoordinate()),
                crossing.getDistance(),
                crossing.getStreetId()
        );
    }
}
