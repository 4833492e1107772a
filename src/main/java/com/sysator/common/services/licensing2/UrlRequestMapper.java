/*
 * Builds HTTP request parameters for each URL, and every request carries the JSON body given at
 * construction.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.client.HttpClient;
import com.sysator.common.services.client.HttpRequestParams;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

final class UrlRequestMapper<T, R> implements Function<String, HttpRequestParams> {
    /**
     * Every request gets this same JSONObject, so changing it after construction changes the body
     * of later requests.
     */
    final JSONObject body;

    UrlRequestMapper(JSONObject body) {
        this.body = body;
    }

    @Override
    public HttpRequestParams apply(String url) {
        return buildRequest(url);
    }

    public final HttpRequestParams buildRequest(@NotNull String url) {
        // Each request is a POST with that JSON body and the fast-timeout flag set.
        return HttpRequestParams.of(url).setJsonBody(this.body).setMethod(HttpClient.HttpMethod.POST).setFastTimeout(true);
    }
}
