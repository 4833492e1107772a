/*
 * Retrofit endpoints that GET a caller-built absolute URL passed through @Url and decode the body
 * into the search wrapper or a single result.
 */
package com.sysator.common.services.adspoi;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AdsPoiServiceApi {

    @GET
    @NotNull
    Single<AdsPoiSearchResultList> fetchSearchPois(@Url @NotNull String url);

    @GET
    @NotNull
    Single<AdsPoiSearchResult> fetchPoiDetails(@Url @NotNull String url);
}
