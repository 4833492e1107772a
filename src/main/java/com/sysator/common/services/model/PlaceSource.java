/*
 * Lists the origins a place can come from, each with a string key; fromKey scans every constant
 * and returns UNKNOWN when no key matches.
 */
package com.sysator.common.services.model;

public enum PlaceSource {
    CONTACTS("contacts"),
    ANDROID_GEOCODER("android_geocoder"),
    FOURSQUARE("foursquare"),
    YELP("yelp"),
    BRANDING_API("branding_api"),
    COR3("cor3"),
    FAVORITES("favorites"),
    HISTORY("history"),
    CUSTOM_POIS("custom_pois"),
    ADS_POIS("ads_pois"),
    UNKNOWN("unknown");

    public final String key;

    PlaceSource(String key) {
        this.key = key;
    }

    public static PlaceSource fromKey(String key) {
        for (PlaceSource source : PlaceSource.values()) {
            // The match is exact and case-sensitive; a null key matches no constant and gives
            // UNKNOWN.
            if (source.key.equals(key)) {
                return source;
            }
        }

        return PlaceSource.UNKNOWN;
    }
}
