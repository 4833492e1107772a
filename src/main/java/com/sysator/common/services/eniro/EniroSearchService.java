/*
 * Declares an asynchronous search against one of three directory indexes. It returns the parsed
 * places of the answering index together with per-index hit counts.
 */
package com.sysator.common.services.eniro;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import rx.Single;

public interface EniroSearchService {

    Single<EniroSearchResult> search(String query, GeoPoint origin, GeoPoint contextCenter, EniroIndex index, Integer pageSize, String category);

    /**
     * Each constant pairs an index code with the result category it yields and with whether its
     * search is location based. The code is both sent in requests and matched in responses.
     */
    enum EniroIndex implements Serializable {
        YELLOW_PAGES("yp", SearchResult.SearchCategory.PLACE, true),       // (Business directory)
        WHITE_PAGES("wp", SearchResult.SearchCategory.PEOPLE, false),        // (Consumer directory)
        GEO("geo", SearchResult.SearchCategory.ADDRESS, true);             // (Street directory)

        public final String code;
        public final SearchResult.SearchCategory kind;
        public final boolean locationBased;

        EniroIndex(String code, SearchResult.SearchCategory kind, boolean locationBased) {
            this.code = code;
            this.kind = kind;
            this.locationBased = locationBased;
        }
    }

    class EniroSearchResult {
        public final EniroIndex index;
        public final List<EniroPlace> places;
        /**
         * Hit counts for every index, as reported by the response and clipped to the page size
         * used.
         */
        public final Map<EniroIndex, Integer> hitCounts;

        public EniroSearchResult(EniroIndex index, List<EniroPlace> places, Map<EniroIndex, Integer> hitCounts) {
            this.index = index;
            this.places = places;
            this.hitCounts = hitCounts;
        }
    }
}
