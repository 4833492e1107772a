/*
 * Keys of the JSON fields a postal-code result carries. PostalCodeFactory reads each value under
 * getKey(), and its projection lists all nine constants for the POSTAL_CODE type.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;

public enum PostalCodeField implements FieldKey
{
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
    private final String key;

    private PostalCodeField(String key) {
        this.key = key;
    }

    @Override
    @NotNull
    public String getKey() {
        return this.key;
    }
}
