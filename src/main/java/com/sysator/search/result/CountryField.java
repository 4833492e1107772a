/*
 * Enumerates the JSON member names read for a country search result. getKey returns each label as
 * written, and the factory uses these exact strings, including have_states and have_postalcodes,
 * as lookup keys.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;

public enum CountryField implements FieldKey {
    PRIMARY_NAME("primary_name"),
    RANK("rank"),
    HAS_STATES("have_states"),
    HAS_POSTAL_CODES("have_postalcodes"),
    POINT("point"),
    DISTANCE("distance"),
    FORMATTED_ADDRESS("formatted_address"),
    FORMATTED_AREA_ADDRESS("formated_area_address"),
    FORMATTED_ADDRESS_SHORT("formatted_address_without_postalcode_and_country");

    @NotNull
    private final String label;

    private CountryField(String label) {
        this.label = label;
    }

    @Override
    @NotNull
    public String getKey() {
        return this.label;
    }
}
