/*
 * Maps two kinds of search result, settlements and areas, onto the same SettlementLocation type,
 * so both appear as places of type SETTLEMENT with location type CITY. The two overloads are
 * identical apart from the parameter type and read the same fields under the same short-address
 * rule, so they stay in step only if they are edited together.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.search.result.Area;
import com.sysator.search.result.Settlement;

import org.jetbrains.annotations.NotNull;

public final class SettlementMapper {
    /**
     * The single shared instance; the private constructor prevents others.
     */
    public static final SettlementMapper INSTANCE = new SettlementMapper();

    private SettlementMapper() {}

    /**
     * The primary name serves as both name and title, while rank and distance fill the population
     * and relevance slots.
     */
    @NotNull
    public final SettlementLocation toSettlement(@NotNull Settlement settlement, boolean isShortDisplay) {
        String region1;
        if (isShortDisplay) {
            // The short address comes on several lines; join them into one
            String formattedAddressShort = settlement.getFormattedAddressShort();
            // Joins the multi-line short address with commas, so Line A and Line B on two lines
            // give Line A, Line B; a null short address stays null.
            region1 = formattedAddressShort != null ? formattedAddressShort.replace("\n", ", ") : null;
        } else {
            region1 = settlement.getFormattedAddress();
        }
        return new SettlementLocation(
                settlement.getId(),
                settlement.getPrimaryName(),
                settlement.getPrimaryName(),
                settlement.getAreaId(),
                settlement.getAreaAddress(),
                region1,
                settlement.getFormattedAreaAddress(),
                settlement.getRank(),
                new GeoPoint(settlement.getCoordinate()),
                settlement.getDistance()
        );
    }

    /**
     * Java picks this overload at compile time from the argument type, and an Area yields a
     * SettlementLocation of the same shape as a Settlement does.
     */
    @NotNull
    public final SettlementLocation toSettlement(@NotNull Area area, boolean isShortDisplay) {
        String region1;
        if (isShortDisplay) {
            // The short address comes on several lines; join them into one
            String formattedAddressShort = area.getFormattedAddressShort();
            // Uses the same joining rule as the settlement overload; a null short address leaves
            // region1 null.
            region1 = formattedAddressShort != null ? formattedAddressShort.replace("\n", ", ") : null;
        } else {
            region1 = area.getFormattedAddress();
        }
        // The areaId comes from the area's own getAreaId, separate from its id.
        return new SettlementLocation(
                area.getId(),
                area.getPrimaryName(),
                area.getPrimaryName(),
                area.getAreaId(),
                area.getAreaAddress(),
                region1,
                area.getFormattedAreaAddress(),
                area.getRank(),
                new GeoPoint(area.getCoordinate()),
                area.getDistance()
        );
    }

}
