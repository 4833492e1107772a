/*
 * Converts a coordinate search result into a CoordinateLocation and chooses a short or a full
 * address line for region1 by the display flag. One shared instance serves every caller, and no
 * state is kept between calls.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.search.result.CoordinateResult;

import org.jetbrains.annotations.NotNull;

public final class CoordinateMapper {
    public static final CoordinateMapper INSTANCE = new CoordinateMapper();

    private CoordinateMapper() {}

    /**
     * The title is the formatted coordinate itself rather than a name, and region2 is always the
     * formatted area address.
     */
    @NotNull
    public final CoordinateLocation toCoordinate(@NotNull CoordinateResult cor3Coordinate, boolean isShortDisplay) {
        String title = new GeoPoint(cor3Coordinate.getCoordinate()).formatCoordinates();
        String region1;
        if (isShortDisplay) {
            // The short address comes on several lines; join them into one
            String formattedAddressShort = cor3Coordinate.getFormattedAddressShort();
            // For example, Line A and Line B on two lines become Line A, Line B; a null short
            // address leaves region1 null instead of falling back to the full address.
            region1 = formattedAddressShort != null ? formattedAddressShort.replace("\n", ", ") : null;
        } else {
            region1 = cor3Coordinate.getFormattedAddress();
        }
        // Two separate GeoPoint objects are built from the same coordinate, one for the title text
        // and one stored as the map coordinate.
        return new CoordinateLocation(
                cor3Coordinate.getId(),
                cor3Coordinate.getPrimaryName(),
                title,
                cor3Coordinate.getRank(),
                new GeoPoint(cor3Coordinate.getCoordinate()),
                cor3Coordinate.getDistance(),
                cor3Coordinate.getAreaId(),
                cor3Coordinate.getAreaAddress(),
                region1,
                cor3Coordinate.getFormattedAreaAddress()
        );
    }
}
