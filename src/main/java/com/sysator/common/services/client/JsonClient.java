/*
 * Adds JSON parsing on top of HttpClient: a blocking object fetch that may return null, and
 * Single-based object and array fetches.
 */
package com.sysator.common.services.client;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonClient extends HttpClient {

    @Nullable
    JSONObject getJson(@NotNull HttpRequestParams params);

    @NotNull
    Single<JSONObject> getJsonAsync(@NotNull HttpRequestParams params);

    @NotNull
    Single<JSONArray> getJsonArrayAsync(@NotNull HttpRequestParams params);
}
