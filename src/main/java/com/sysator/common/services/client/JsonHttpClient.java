/*
 * Parses response text from the inherited OkHttpRequestClient string fetch into org.json objects
 * or arrays. The blocking methods return null both when no text arrives and when parsing fails,
 * logging the parse error. The async methods wrap them in a Single that turns that null into an
 * error and runs the blocking work on the IO scheduler.
 */
package com.sysator.common.services.client;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHttpClient extends OkHttpRequestClient implements JsonClient {

    private final Logger2 logger;

    public JsonHttpClient(@NotNull ConnectivityMonitor connectivityService, @NotNull OkHttpClient okHttpClient) {
        super(connectivityService, okHttpClient);
        logger = LoggerFactory.forClass(this)
                .setEnabled(true)
                .build();
    }

    /**
     * Gets JSON from server
     *
     * @return {@code null} if there is no response or it is not valid json
     */
    @Nullable
    @Override
    public JSONObject getJson(@NotNull HttpRequestParams params) {
        // Content type is set only when there is a body; a bodiless request keeps whatever content
        // type the params already carry.
        if (params.getBody() != null) {
            params.setContentType("application/json");
        }
        // Blocking inherited fetch; a null here means no response text, which is returned as null
        // rather than parsed.
        final String response = getString(params);
        if (response == null) {
            return null;
        }
        try {
            // Requires the text to be a JSON object; a top-level array such as "[1,2]" throws
            // JSONException and yields null.
            return new JSONObject(response);
        } catch (JSONException e) {
            logger.error(e, "Error parsing json request");
            return null;
        }
    }

    @NotNull
    @Override
    public Single<JSONObject> getJsonAsync(@NotNull final HttpRequestParams params) {
        Single<JSONObject> single = Single.fromCallable(new Callable<JSONObject>() {

            @Override
            public JSONObject call() {
                // Null is turned into an exception so the subscriber receives onError with a clear
                // message instead of a value.
                final JSONObject result = getJson(params);
                if (result == null) {
                    throw new RuntimeException("Error requesting Json");
                }
                return result;
            }
        });
        // Nothing runs until subscription; the blocking getJson then runs on an IO scheduler
        // thread, not on the subscriber's thread.
        return single.subscribeOn(Schedulers.io());
    }

    /**
     * Gets JSONArray from server.
     *
     * @return {@code null} if there is no response or it is not a valid JSONArray
     */
    @Nullable
    public JSONArray fetchJsonArray(@NotNull HttpRequestParams params) {
        if (params.getBody() != null) {
            params.setContentType("application/json");
        }
        final String response = getString(params);
        if (response == null) {
            return null;
        }
        try {
            // Mirror of getJson for arrays: an object body such as "{}" fails to parse here and
            // yields null.
            return new JSONArray(response);
        } catch (JSONException e) {
            logger.error(e, "Error parsing json request");
            return null;
        }
    }

    @NotNull
    @Override
    public Single<JSONArray> getJsonArrayAsync(@NotNull final HttpRequestParams params) {
        Single<JSONArray> single = Single.fromCallable(new Callable<JSONArray>() {
            @Override
            public JSONArray call() {
                // Same null-to-error conversion as getJsonAsync, so a failed or unparseable
                // response reaches the subscriber as onError.
                final JSONArray result = fetchJsonArray(params);
                if (result == null) {
                    throw new RuntimeException("Error requesting JsonArray");
                }
                return result;
            }
        });

        return single.subscribeOn(Schedulers.io());
    }

}
