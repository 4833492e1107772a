/*
 * Contract for the search back end, covering address, POI, category and reverse-geocoding queries,
 * each answered asynchronously as an RxJava 2 Flowable or Single that AddressLookup and
 * SearchPresenter adapt to RxJava 1 through RxBridge. Return values are marked @NotNull, so
 * implementations must report no match through an empty stream or an error, not through null. The
 * nested SearchRepositoryDefaults holds a static helper that may swap in a null search string
 * before calling reverseGeocoding.
 */
package com.sysator.common.services.cor3.search;

import com.sysator.common.services.cor3.CrossingLocation;
import com.sysator.common.services.cor3.Place;
import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.common.services.cor3.PoiLocation;
import com.sysator.common.services.cor3.RoadPlace;
import com.sysator.common.services.listeners.LocationProvider2;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.search.AmenityFilter;
import com.sysator.search.SearchService;
import com.sysator.search.result.ResultType;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchRepository extends LocationProvider2 {
    void start();

    @NotNull
    Single<PoiCategoryLocation> getCategory(@Nullable String categoryId);

    @NotNull
    Flowable<List<PoiLocation>> searchByTypes(@Nullable GeoPoint geoPoint, @Nullable List<String> category, @Nullable String searchString, int skip, int limit, @NotNull String lang, @Nullable Set<AmenityFilter> amenityFilters);

    @NotNull
    Flowable<List<PoiLocation>> searchPoisAround(@Nullable GeoPoint geoPoint, @Nullable List<String> category, @Nullable String searchString, int limit, @Nullable Integer searchRadius, @Nullable Set<AmenityFilter> amenityFilters);

    @NotNull
    Single<String> getAddress(@NotNull GeoPoint geoPoint);

    @NotNull
    Flowable<List<PoiLocation>> searchPoisByName(@Nullable GeoPoint geoPoint, @Nullable String searchString, int limit);

    @NotNull
    Single<SearchResult> reverseGeocodingSingle(@NotNull GeoPoint geoPoint, @NotNull List<? extends ResultType> resultTypes, boolean matchStreetNumbers);

    @NotNull
    Flowable<SearchResult> reverseGeocoding(@NotNull GeoPoint geoPoint, @NotNull List<? extends ResultType> resultTypes, @Nullable String searchString);

    /**
     * AddressLookup calls this with a map holding only FORMATTED_ADDRESS and reads each match as a
     * separate item; if the Flowable completes with no items, AddressLookup falls back to its
     * geocoder path.
     */
    @NotNull
    Flowable<SearchResult> searchAddress(@Nullable GeoPoint geoPoint, @NotNull Map<SearchService.AddressField, String> data);

    @NotNull
    Flowable<List<SearchResult>> search(@Nullable GeoPoint geoPoint, @Nullable String query, int skip, int limit);

    @NotNull
    Flowable<List<SearchResult>> search(@Nullable GeoPoint geoPoint, @Nullable String query, int limit);

    @NotNull
    Flowable<List<CrossingLocation>> searchCrossings(@Nullable GeoPoint geoPoint, @NotNull RoadPlace routeLinkPlace, @Nullable String query);

    @NotNull
    Flowable<PoiCategoryLocation> getSubcategories(@Nullable PoiCategoryLocation parent, @NotNull SearchService.SearchVisibility visibility);

    @NotNull
    Flowable<PoiCategoryLocation> getRootCategories();

    @NotNull
    Single<Place> searchAround(@NotNull GeoPoint geoCoordinate, boolean fetchFromRemoteIfMissing, @Nullable String language);

    /**
     * SearchPresenter passes the labels found at a tapped map point and keeps the emitted order,
     * since its tap handling shows the first result that survives filtering.
     */
    @NotNull
    Flowable<SearchResult> getByIds(@NotNull List<String> ids);

    void cancelSearch();

    final class SearchRepositoryDefaults {
        public static @NotNull
        Flowable reverseGeocodingWithDefaults(SearchRepository tmp, GeoPoint position, List resultTypes, String searchString, int flags, Object extra) {
            // Any non-null extra is rejected with UnsupportedOperationException, so callers must
            // pass null there.
            if (extra != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reverseGeocoding");
            } else {
                // When the bit with value 4 is set in flags, the given searchString is discarded
                // and null is used instead; for example flags 5 (binary 101) discards it, flags 3
                // (binary 011) keeps it, and other bits are ignored.
                if ((flags & 4) != 0) {
                    searchString = (String) null;
                }
                return tmp.reverseGeocoding(position, resultTypes, searchString);
            }
        }
    }
}
