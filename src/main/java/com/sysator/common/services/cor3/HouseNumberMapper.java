/*
 * Converts a house-number search result into a HouseNumberLocation. The title is the formatted
 * street, and in short display mode region1 is the area address without the country rather than a
 * short address.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.search.result.HouseNumber;

import org.jetbrains.annotations.NotNull;

public final class HouseNumberMapper {
    public static final HouseNumberMapper INSTANCE = new HouseNumberMapper();

    private HouseNumberMapper() {}

    @NotNull
    public final HouseNumberLocation toHouseNumber(@NotNull HouseNumber houseNumber, boolean isShortDisplay) {
        // The street name is what ends up in the houseNumber field and so in the tagline; region2
        // is the full formatted area address.
        return new HouseNumberLocation(
                houseNumber.getId(),
                houseNumber.getPrimaryName(),
                houseNumber.getFormattedStreet(),
                isShortDisplay ? houseNumber.getFormattedAreaAddressWithoutCountry() : houseNumber.getFormattedAddress(),
                houseNumber.getFormattedAreaAddress(),
                houseNumber.getRank(),
                new GeoPoint(houseNumber.getCoordinate()),
                houseNumber.getDistance(),
                houseNumber.getStreetName()
        );
    }
}
