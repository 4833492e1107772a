/*
 * Enumerates the JSON member names read for a coordinate search result. Each constant's label is
 * the exact key that getKey returns and that the factory looks up, so changing a label changes
 * which member is read.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;

public enum CoordinateField implements FieldKey {
    PRIMARY_NAME("primary_name"),
    RANK("rank"),
    POINT("point"),
    DISTANCE("distance"),
    AREA_ID("area_id"),
    AREA_ADDRESS("area_address"),
    FORMATTED_AREA_ADDRESS("formated_area_address"),
    FORMATTED_ADDRESS("formatted_address"),
    FORMATTED_ADDRESS_SHORT("formatted_address_without_postalcode_and_country");

    @NotNull
    private final String label;

    private CoordinateField(String label) {
        this.label = label;
    }

    @Override
    @NotNull
    public String getKey() {
        return this.label;
    }
}
