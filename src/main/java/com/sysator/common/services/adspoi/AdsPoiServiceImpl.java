/*
 * Performs POI search and detail lookups in two stages. First ApiService yields the request URL as
 * an RxJava 1 Single, and RxBridge converts that Single to RxJava 2. Then flatMap hands the URL to
 * a Retrofit client, which performs the GET and decodes the JSON with Gson. Search responses are
 * finally unwrapped from their wrapper into a plain list. The debug flag is only passed on to
 * ApiService with each URL request.
 */
package com.sysator.common.services.adspoi;

import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.OkHttpClientFactory;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.reactive.rxutils.RxBridge;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;


public final class AdsPoiServiceImpl implements AdsPoiService {

    /**
     * Retrofit proxy built once in the constructor and shared by both fetch functions.
     */
    private final AdsPoiServiceApi service;

    @NotNull
    private final ApiService urlService;

    private final boolean debugEnabled;


    /**
     * The client from the factory carries every request. Gson decodes the bodies, and the RxJava 2
     * adapter makes each call return a Single.
     */
    public AdsPoiServiceImpl(
            @NotNull OkHttpClientFactory okHttpClientProvider,
            @NotNull ApiService urlService,
            boolean debugEnabled) {
        super();

        this.urlService = urlService;
        this.debugEnabled = debugEnabled;
        // The base URL is only a placeholder; every request passes its full URL
        Object api = (new Retrofit.Builder()).client(okHttpClientProvider.getClient())
                .addConverterFactory((Converter.Factory) GsonConverterFactory.create())
                .baseUrl("http://www.mapsapp.example")
                .addCallAdapterFactory((CallAdapter.Factory) RxJava2CallAdapterFactory.create())
                .build().create(AdsPoiServiceApi.class);

        this.service = (AdsPoiServiceApi) api;
    }

    @Override
    @NotNull
    public Single<List<AdsPoiSearchResult>> searchPois(@NotNull GeoPoint coordinate, int radius) {
        RxBridge.RxConverter converter = RxBridge.converter;
        // ApiService is asked for the URL when this method runs, but the HTTP request starts only
        // when the returned Single is subscribed. A failure at either stage ends the chain with
        // that error.
        rx.Single searchUrl = this.urlService.searchPoi(coordinate, radius, this.debugEnabled);
        // Fails fast with an exception if ApiService returns null instead of a Single.
        Intrinsics.checkExpressionValueIsNotNull(searchUrl, "urlService.getSearchPoiU…te, radius, debugEnabled)");
        // After the fetch, ResultListToData replaces the decoded wrapper with its data list.
        Single result = converter.toV2Single(searchUrl).flatMap((Function) (new Function() {
            @Override
            public Object apply(Object value) {
                return this.fetch((String) value);
            }

            @NotNull
            public final Single fetch(@NotNull String it) {
                Intrinsics.checkParameterIsNotNull(it, "it");

                return service.fetchSearchPois(it);
            }
        })).map((Function) ResultListToData.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "urlService.getSearchPoiU…         .map { it.data }");
        return result;
    }

    @Override
    @NotNull
    public Single<AdsPoiSearchResult> getPoiDetails(@NotNull String id) {
        RxBridge.RxConverter converter = RxBridge.converter;
        rx.Single detailsUrl = this.urlService.getDetailPoi(id, this.debugEnabled);
        Intrinsics.checkExpressionValueIsNotNull(detailsUrl, "urlService.getDetailsPoiUrl(id, debugEnabled)");
        // Unlike search, the details body decodes directly to one AdsPoiSearchResult, so no
        // unwrapping map follows.
        Single result = converter.toV2Single(detailsUrl).flatMap((Function) (new Function() {
            @Override
            public Object apply(Object value) {
                return this.fetch((String) value);
            }

            @NotNull
            public final Single fetch(@NotNull String it) {
                Intrinsics.checkParameterIsNotNull(it, "it");

                return service.fetchPoiDetails(it);
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(result, "urlService.getDetailsPoi…pi.getAdsPoiDetails(it) }");
        return result;
    }
}
