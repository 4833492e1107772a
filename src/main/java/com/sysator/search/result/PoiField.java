/*
 * Lists the field keys of a POI search result. Both getValue and getKey return the same wire
 * string. PoiResultFactory reads result fields by these strings and puts every constant into its
 * default search format.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;

public enum PoiField implements FieldKey {

    PRIMARY_NAME("primary_name"),
    RANK("rank"),
    POINT("point"),
    DISTANCE("distance"),
    AREA_ID("area_id"),
    AREA_ADDRESS("area_address"),
    /**
     * The string is used exactly as written, both as a lookup key and in the requested format, so
     * it must match the key the results carry.
     */
    FORMATTED_AREA_ADDRESS("formated_area_address"),
    FORMATTED_ADDRESS("formatted_address"),
    FORMATTED_ADDRESS_SHORT("formatted_address_without_postalcode_and_country"),
    CATEGORY_ID("category_id"),
    POI_ADDRESS_COUNTRY("poi_address_country"),
    POI_ADDRESS_STATE("poi_address_state"),
    POI_ADDRESS_CITY("poi_address_city"),
    POI_ADDRESS_STREET("poi_address_street"),
    POI_ADDRESS_HOUSE_NUMBER("poi_address_house_number"),
    POI_ADDRESS_POSTAL_CODE("poi_address_postal_code"),
    ADDRESS_SHORT_DESCRIPTION("address_short_description");

    private PoiField(String value) {
        this.value = value;
    }

    @NotNull private final String value;

    @Override
    @NotNull
    public String getValue() {
        return this.value;
    }

    @Override
    @NotNull
    public String getKey() {
        return this.value;
    }

}
