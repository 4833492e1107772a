/*
 * Adapts a JsonClient to the RxApi interface by delegating JSON calls to it and converting its
 * RxJava 2 Singles into RxJava 1 Singles through RxBridge. The blocking getJson is passed straight
 * through.
 */
package com.sysator.common.services.client;

import com.sysator.reactive.rxutils.RxBridge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Single;

    /**
     * Proxies rx requests to native ones
     */
    public class RxClient extends RxStringFetcher implements RxApi {

        final private JsonClient jsonClient;

        public RxClient(@NotNull JsonClient clientV2) {
            // The same client also goes to RxStringFetcher for the string operations, so both
            // halves of RxApi use one underlying client.
            super(clientV2);
            jsonClient = clientV2;
        }

        @Nullable
        @Override
        public JSONObject getJson(@NotNull HttpRequestParams params) {
            return jsonClient.getJson(params);
        }

        @NotNull
        @Override
        public Single<JSONObject> getJsonRx(@NotNull HttpRequestParams params) {
            return RxBridge.INSTANCE.toV1Single2(jsonClient.getJsonAsync(params));
        }

        @NotNull
        @Override
        public Single<JSONArray> getJsonArrayRx(@NotNull HttpRequestParams params) {
            return RxBridge.INSTANCE.toV1Single2(jsonClient.getJsonArrayAsync(params));
        }
    }
