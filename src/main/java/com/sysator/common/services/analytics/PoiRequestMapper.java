/*
 * Turns the event URL emitted by the ADS_POIS chain into an HttpRequestParams. The request is a
 * POST whose body is the captured AdsPoisEvent serialised to JSON by Moshi, with an
 * application/json content type.
 */
package com.sysator.common.services.analytics;

import com.squareup.moshi.Moshi;
import com.sysator.common.services.client.HttpClient;
import com.sysator.common.services.client.HttpRequestParams;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class PoiRequestMapper<T, R> implements Function<T, R> {
    final AdsPoisTracker.AdsPoisEvent event;

    @Override
    public Object apply(Object o) {
        // The upstream value is the URL string from getEventPoiUrl, so the cast holds within
        // AdsPoisTracker's chain.
        return buildRequest((String) o);
    }

    public final HttpRequestParams buildRequest(@NotNull String url) {
        return HttpRequestParams.of(url)
            .setMethod(HttpClient.HttpMethod.POST)
            .setBody((new Moshi.Builder()).build().adapter(AdsPoisTracker.AdsPoisEvent.class).toJson(this.event))
            .setContentType("application/json");
    }

    PoiRequestMapper(AdsPoisTracker.AdsPoisEvent event) {
        this.event = event;
    }
}
