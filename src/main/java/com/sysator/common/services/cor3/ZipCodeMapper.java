/*
 * Converts a postal-code search result into a ZipCodeLocation. The primary name serves as both
 * name and title, and region1 is picked by the display mode.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.search.result.PostalCode;

import org.jetbrains.annotations.NotNull;

public final class ZipCodeMapper {
    public static final ZipCodeMapper INSTANCE = new ZipCodeMapper();

    private ZipCodeMapper() {}

    @NotNull
    public final ZipCodeLocation toZipCode(@NotNull PostalCode postalCode, boolean isShortDisplay) {
        String region1;
        if (isShortDisplay) {
            // The short address comes on several lines; join them into one
            String formattedAddressShort = postalCode.getFormattedAddressShort();
            // A multi-line short address is joined with commas, for example Line A and Line B
            // become Line A, Line B; a null one stays null.
            region1 = formattedAddressShort != null ? formattedAddressShort.replace("\n", ", ") : null;
        } else {
            // In full mode region1 takes the formatted area address, while region2 below gets the
            // full formatted address, the reverse of the other mappers.
            region1 = postalCode.getFormattedAreaAddress();
        }
        // Rank and distance fill the population and relevance slots of the location.
        return new ZipCodeLocation(
                postalCode.getId(),
                postalCode.getPrimaryName(),
                postalCode.getPrimaryName(),
                postalCode.getAreaId(),
                postalCode.getAreaAddress(),
                region1,
                postalCode.getFormattedAddress(),
                postalCode.getRank(),
                new GeoPoint(postalCode.getCoordinate()),
                postalCode.getDistance()
        );
    }
}
