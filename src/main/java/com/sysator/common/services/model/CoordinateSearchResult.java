/*
 * A search result for a bare map point, whose identifier is the point's text form and whose title
 * falls back to that text when no text is given.
 */
package com.sysator.common.services.model;

import android.text.TextUtils;

public class CoordinateSearchResult extends SearchResult {

    public CoordinateSearchResult(GeoPoint coordinate) {
        this(coordinate, coordinate.toString(), null);
    }

    public CoordinateSearchResult(GeoPoint point, String text, String countryName) {
        super(PlaceSource.UNKNOWN, point.toString(),
                TextUtils.isEmpty(text) ? point.toString() : text);
        this.city = countryName;
        // The country name fills both city and region.
        this.region = countryName;
        this.coordinate = this.overrideCoordinate = point;
    }

    @Override
    public PlaceType getKind() {
        return PlaceType.UNKNOWN;
    }

    @Override
    public SearchCategory getSearchCategory() {
        return SearchCategory.NOT_SET;
    }
}
