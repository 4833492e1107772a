package com.sysator.common.services.adspoi;

import io.b.x;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AdsPoiServiceApi {

    @GET
    @NotNull
    x<AdsPoiSearchResultList> fetchSearchPois(@Url @NotNull String url);

    @GET
    @NotNull
    x<AdsPoiSearchResult> fetchPoiDetails(@Url @NotNull String url);
}
