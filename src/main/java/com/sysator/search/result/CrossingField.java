/*
 * Names the JSON keys a crossing result is read from, one constant per field, each handing its
 * wire key out through FieldKey.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;

public enum CrossingField implements FieldKey {
    PRIMARY_NAME("primary_name"),
    RANK("rank"),
    POINT("point"),
    DISTANCE("distance"),
    AREA_ID("area_id"),
    AREA_ADDRESS("area_address"),
    FORMATTED_ADDRESS("formatted_address"),
    FORMATTED_AREA_ADDRESS("formated_area_address"),
    FORMATTED_AREA_ADDRESS_POSTAL_CODE("formatted_area_address_postalcode"),
    FORMATTED_ADDRESS_SHORT("formatted_address_without_postalcode_and_country"),
    FORMATTED_AREA_ADDRESS_WITHOUT_COUNTRY("formatted_area_address_without_country"),
    STREET_ID("street_id");
    
    /**
     * The literal key string looked up in a result's fields object, fixed per constant when the
     * enum is declared.
     */
    @NotNull
    private final String key;

    private CrossingField(String key) {
        this.key = key;
    }

    @Override
    @NotNull
    public String getKey() {
        return this.key;
    }
}
