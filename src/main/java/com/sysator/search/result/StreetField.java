/*
 * Lists the keys a street result is read from, including the house-number flag and the shield
 * priority. getKey returns the label, which StreetResultFactory looks up verbatim in the field
 * object; every constant also goes into the street format.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;

public enum StreetField implements FieldKey {
    PRIMARY_NAME("primary_name"),
    RANK("rank"),
    POINT("point"),
    DISTANCE("distance"),
    AREA_ID("area_id"),
    AREA_ADDRESS("area_address"),
    FORMATTED_AREA_ADDRESS("formated_area_address"),
    FORMATTED_AREA_ADDRESS_POSTAL_CODE("formatted_area_address_postalcode"),
    HAS_HOUSE_NUMBERS("have_house_numbers"),
    FORMATTED_ADDRESS("formatted_address"),
    FORMATTED_ADDRESS_SHORT("formatted_address_without_postalcode_and_country"),
    FORMATTED_AREA_ADDRESS_WITHOUT_COUNTRY("formatted_area_address_without_country"),
    SHIELD_PRIORITY("shield_priority");

    @NotNull
    private final String label;

    private StreetField(String label) {
        this.label = label;
    }

    @Override
    @NotNull
    public String getKey() {
        return this.label;
    }
}
