/*
 * Asynchronous POI lookup: searchPois yields the results near a GeoPoint within a radius, and
 * getPoiDetails yields one result by its id, each as an RxJava 2 Single.
 */
package com.sysator.common.services.adspoi;

import com.sysator.common.services.model.GeoPoint;

import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AdsPoiService {

    @NotNull
    Single<List<AdsPoiSearchResult>> searchPois(
            @NotNull GeoPoint geoPoint,
            int radius);

    @NotNull
    Single<AdsPoiSearchResult> getPoiDetails(
            @NotNull String id);
}
