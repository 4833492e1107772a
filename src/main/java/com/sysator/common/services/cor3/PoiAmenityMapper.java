/*
 * Turns a POI amenity result into a PoiAmenityLocation. The amenity name serves as both primary
 * name and title.
 */
package com.sysator.common.services.cor3;

import com.sysator.search.result.PoiAmenity;

import org.jetbrains.annotations.NotNull;

public final class PoiAmenityMapper {
    public static final PoiAmenityMapper INSTANCE = new PoiAmenityMapper();

    private PoiAmenityMapper() {}

    @NotNull
    public final PoiAmenityLocation toPoiAmenity(@NotNull PoiAmenity poiAmenity) {
        // Takes no display flag because an amenity carries no address or coordinate; its option
        // list goes straight to the constructor.
        return new PoiAmenityLocation(
                poiAmenity.getId(),
                poiAmenity.getName(),
                poiAmenity.getName(),
                poiAmenity.getOptions()
        );
    }
}
