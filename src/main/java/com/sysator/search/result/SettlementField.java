/*
 * Names the nine settlement fields with the string keys used to read them from a JsonObject2;
 * declaration order also fixes each field's position in the settlement SearchFormat.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;

public enum SettlementField implements FieldKey {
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
    private final String key;

    private SettlementField(String key) {
        this.key = key;
    }

    @Override
    @NotNull
    public String getKey() {
        return this.key;
    }
}
