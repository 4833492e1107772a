/*
 * Converts a POI search result into an unresolved PoiLocation that has no category or attachments.
 * It chooses region1 from one of three sources, depending on the display mode.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.search.result.Poi;
import com.sysator.text.NonEmptyStrings;

import org.jetbrains.annotations.NotNull;

public final class PoiMapper {
    public static final PoiMapper INSTANCE = new PoiMapper();

    private PoiMapper() {}

    @NotNull
    public final PoiLocation toPoi(@NotNull Poi poi, boolean isShortDisplay) {
        String region1;
        // In short mode a non-empty short address description wins; otherwise the multi-line short
        // address is joined, and full mode uses the formatted address.
        if (isShortDisplay && NonEmptyStrings.isNotEmpty(poi.getAddressShortDescription())) {
            region1 = poi.getAddressShortDescription();
        } else if (isShortDisplay) {
            // The short address comes on several lines; join them into one
            String formattedAddressShort = poi.getFormattedAddressShort();
            // For example, Line A and Line B on separate lines give Line A, Line B; a null short
            // address leaves region1 null.
            region1 = formattedAddressShort != null ? formattedAddressShort.replace("\n", ", ") : null;
        } else {
            region1 = poi.getFormattedAddress();
        }
        // Category and attachments start null and can be added with withCategory and withDetails;
        // the category id is the value that getHours later returns.
        return new PoiLocation(
                poi.getId(),
                poi.getPrimaryName(),
                poi.getPrimaryName(),
                poi.getAreaId(),
                poi.getAreaAddress(),
                region1,
                poi.getFormattedAreaAddress(),
                poi.getRank(),
                new GeoPoint(poi.getCoordinate()),
                poi.getDistance(),
                null,
                null,
                poi.getCategoryId()
        );
    }
}
