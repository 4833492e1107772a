/*
 * Turns a country search result into a CountryLocation and picks either a joined short address or
 * the full formatted address for region1, by the display flag. The country's primary name serves
 * as both name and title.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.search.result.CountryResult;

import org.jetbrains.annotations.NotNull;

public final class CountryMapper {
    public static final CountryMapper INSTANCE = new CountryMapper();

    private CountryMapper() {}

    @NotNull
    public final CountryLocation toCountry(@NotNull CountryResult country, boolean isShortDisplay) {
        String region1;
        if (isShortDisplay) {
            // The short address comes on several lines; join them into one
            String formattedAddressShort = country.getFormattedAddressShort();
            // A short address with Line A and Line B on two lines becomes Line A, Line B; a null
            // short address stays null.
            region1 = formattedAddressShort != null ? formattedAddressShort.replace("\n", ", ") : null;
        } else {
            region1 = country.getFormattedAddress();
        }
        // Rank and distance fill the population and relevance slots, and region2 is the formatted
        // area address.
        return new CountryLocation(
                country.getId(),
                country.getPrimaryName(),
                country.getPrimaryName(),
                region1,
                country.getFormattedAreaAddress(),
                country.getRank(),
                new GeoPoint(country.getCoordinate()),
                country.getDistance()
        );
    }
}
