/*
 * Immutable record of a saved place, written and read as JSON by Moshi through the @Json keys. It
 * is also Java-serializable, since all its fields are Strings and doubles. SearchResultMapperKt
 * builds it and reads it back.
 */
package com.sysator.automotive.persistence;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * JSON-serialized form of a saved place: enough to show it and to plan a route to it again.
 */
public final class PersistentSearchResult implements Serializable {

    @Json(name = "id") final String identifier;
    @Json(name = "source") final String source;
    @Json(name = "kind") final String kind;
    @Json(name = "title") final String title;
    @Json(name = "description") final String description;
    @Json(name = "city") final String city;
    @Json(name = "region") final String region;
    /**
     * Longitude comes before latitude, the same order SearchResultMapperKt passes to GeoPoint.
     */
    @Json(name = "longitude") final double longitude;
    @Json(name = "latitude") final double latitude;

    public PersistentSearchResult(String identifier, String source, String kind, String title, String description,
                                  String city, String region, double longitude, double latitude) {
        this.identifier = identifier;
        this.source = source;
        this.kind = kind;
        this.title = title;
        this.description = description;
        this.city = city;
        this.region = region;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
