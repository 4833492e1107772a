/*
 * Lists the keys a state result is read from. getKey returns the label, which StateResultFactory
 * looks up verbatim in the field object; every constant is also handed to the state format.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;

public enum StateField implements FieldKey {
    PRIMARY_NAME("primary_name"),
    RANK("rank"),
    ABBREVIATION("abbreviation"),
    POINT("point"),
    DISTANCE("distance"),
    AREA_ADDRESS("area_address"),
    FORMATTED_AREA_ADDRESS("formated_area_address"),
    FORMATTED_ADDRESS("formatted_address"),
    FORMATTED_ADDRESS_SHORT("formatted_address_without_postalcode_and_country");

    @NotNull
    private final String label;

    private StateField(String label) {
        this.label = label;
    }

    @Override
    @NotNull
    public String getKey() {
        return this.label;
    }
}
