/*
 * Lists the JSON keys read for a house-number result. HouseNumberParser builds its SearchFormat
 * from these constants in declaration order and looks up each one by getKey.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;

public enum HouseNumberField implements FieldKey {
    PRIMARY_NAME("primary_name"),
    RANK("rank"),
    POINT("point"),
    DISTANCE("distance"),
    FORMATTED_ADDRESS("formatted_address"),
    FORMATTED_AREA_ADDRESS("formated_area_address"),
    FORMATTED_AREA_ADDRESS_POSTAL_CODE("formatted_area_address_postalcode"),
    FORMATTED_STREET("formatted_street"),
    FORMATTED_ADDRESS_SHORT("formatted_address_without_postalcode_and_country"),
    FORMATTED_AREA_ADDRESS_WITHOUT_COUNTRY("formatted_area_address_without_country"),
    STREET_NAME("street_name");
    
    /**
     * The exact wire key, distinct from the constant's Java name.
     */
    @NotNull
    private final String key;

    private HouseNumberField(String key) {
        this.key = key;
    }

    @Override
    @NotNull
    public String getKey() {
        return this.key;
    }
}
