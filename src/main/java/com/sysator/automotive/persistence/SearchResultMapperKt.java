/*
 * Converts between SearchResult and its saved form. The enums are stored with name() and restored
 * with valueOf, and a restored place carries only the saved fields, with empty lists and nulls for
 * everything else.
 */
package com.sysator.automotive.persistence;

import com.sysator.common.services.model.CustomSearchResult;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchResult;

import java.util.Collections;

/**
 * Maps a place to its saved JSON form and back.
 */
public final class SearchResultMapperKt {

    private SearchResultMapperKt() {
    }

    /**
     * The saved form keeps the place's coordinate and the texts that describe it.
     */
    public static PersistentSearchResult toGeoPoint(SearchResult place) {
        // A place without a coordinate is saved at longitude 0, latitude 0 and comes back as
        // GeoPoint(0, 0), not as null.
        GeoPoint point = place.getCoordinate();
        return new PersistentSearchResult(place.getIdentifier(), place.getSource().name(), place.getKind().name(), place.getTitle(),
                place.getDescription(), place.getCity(), place.getRegion(),
                point != null ? point.getLongitude() : 0, point != null ? point.getLatitude() : 0);
    }

    public static CustomSearchResult toSearchResult(PersistentSearchResult saved) {
        // valueOf throws IllegalArgumentException if a saved name no longer matches a PlaceSource
        // constant, and NullPointerException if it is null. PlaceType.valueOf below does the same
        // for kind.
        PlaceSource source = PlaceSource.valueOf(saved.source);
        GeoPoint point = new GeoPoint(saved.longitude, saved.latitude);
        return new CustomSearchResult(saved.identifier, source, point, null, null, saved.description, saved.city,
                saved.region, null, null, Collections.<String>emptyList(), Collections.<String>emptyList(),
                Collections.<String>emptyList(), null, null, null, null, saved.title, null, source, null, null, null,
                null, null, PlaceType.valueOf(saved.kind), null, false, null);
    }
}
