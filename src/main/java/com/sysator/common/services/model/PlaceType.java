/*
 * Kinds of place, each with a string key. fromKey maps a key back to its kind and gives UNKNOWN
 * when nothing matches. fromGeocoderType maps a geocoder type string through ResultType onto these
 * kinds.
 */
package com.sysator.common.services.model;

import android.text.TextUtils;

import com.sysator.search.result.ResultType;

public enum PlaceType {
    UNKNOWN("unknown"),
    STREET("street"),
    CROSSING("crossing"),
    HOUSE_NUMBER("house_number"),
    CITY("city"),
    POI("poi"),
    COUNTRY("country"),
    POSTAL_CODE("postal_code"),
    COORDINATE("coordinate"),
    STATE("state"),
    FOURSQUARE("foursquare"),
    YELP("yelp"),
    ENIRO_PLACE("eniro_place"),
    GOOGLE("google"),
    ONLINE("online"),
    CONTACT("contact"),
    ONLINE_GAS_STATION("online_gas_station"),
    CUSTOM_POI("custom_poi"),
    ADS_POI("ads_poi");

    public final String key;

    PlaceType(String key) {
        this.key = key;
    }

    public static PlaceType fromKey(String key) {
        for (PlaceType kind : PlaceType.values()) {
            // The match is exact and case-sensitive, and a null key gives UNKNOWN.
            if (kind.key.equals(key)) {
                return kind;
            }
        }
        return PlaceType.UNKNOWN;
    }

    public static PlaceType fromGeocoderType(String geocoderType) {

        // TextUtils.isEmpty is true for both null and "", so both give UNKNOWN without calling
        // ResultType.
        if (TextUtils.isEmpty(geocoderType)) {
            return UNKNOWN;
        } else {

            ResultType resultType = ResultType.fromString(geocoderType);

            // A type string that ResultType does not resolve (a null result) gives UNKNOWN.
            if (resultType != null) {

                // Several geocoder types share one kind: AREA and SETTLEMENT both become CITY, and
                // EDGE and STREET both become STREET. Any value not listed falls out of the switch
                // to UNKNOWN.
                switch (resultType) {
                case COUNTRY:
                    return PlaceType.COUNTRY;

                case STATE:
                    return PlaceType.STATE;

                case AREA:
                    return PlaceType.CITY;

                case EDGE:
                case STREET:
                    return PlaceType.STREET;

                case HOUSE_NUMBER:
                    return PlaceType.HOUSE_NUMBER;

                case POSTAL_CODE:
                    return PlaceType.POSTAL_CODE;

                case CROSSING:
                    return PlaceType.CROSSING;

                case POI:
                    return PlaceType.POI;

                case SETTLEMENT:
                    return PlaceType.CITY;

                case COORDINATE:
                    return PlaceType.COORDINATE;
                }

            }
            return UNKNOWN;

        }
    }
}
