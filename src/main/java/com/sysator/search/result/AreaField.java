/*
 * Names the keys an area result is read from. getKey returns each constant's label, and
 * AreaResultFactory looks that label up verbatim in the record's field object.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;

public enum AreaField implements FieldKey {
    PRIMARY_NAME("primary_name"),
    RANK("rank"),
    POINT("point"),
    DISTANCE("distance"),
    AREA_ID("area_id"),
    AREA_ADDRESS("area_address"),
    FORMATTED_ADDRESS("formatted_address"),
    FORMATTED_AREA_ADDRESS("formated_area_address"),
    FORMATTED_ADDRESS_SHORT("formatted_address_without_postalcode_and_country");

    @NotNull
    private final String label;

    private AreaField(String label) {
        this.label = label;
    }

    @Override
    @NotNull
    public String getKey() {
        return this.label;
    }
}
