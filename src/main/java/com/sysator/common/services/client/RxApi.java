package com.sysator.common.services.client;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Single;

/**
 * Contains client operations that return rx observables rather than using callbacks
 */
public interface RxApi extends StringFetcher {

    /**
     * Gets json from response
     */
    @Nullable
    JSONObject getJson(@NotNull HttpRequestParams params);

    /**
     * @return An error if no valid json is received
     */
    @NotNull
    Single<JSONObject> getJsonRx(@NotNull HttpRequestParams params);

    /**
     * @return An error if response body is malformed
     */
    @NotNull
    Single<JSONArray> getJsonArrayRx(@NotNull HttpRequestParams params);

}
