/*
 * Builds the plain and JSON HTTP clients on first request and hands back the same instance
 * afterwards. Both clients share the connectivity monitor and the one OkHttpClient taken from the
 * provider at construction.
 */
package com.sysator.common.services.client;

import com.sysator.common.services.ConnectivityMonitor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public final class DefaultClientFactory implements ClientFactory {

    private final OkHttpClient okHttpClient;

    private final Lazy nHttpClient$delegate;

    private final Lazy jsonHttpClient$delegate;

    public DefaultClientFactory(
            @NotNull final ConnectivityMonitor connectivityService,
            @NotNull OkHttpClientFactory okHttpClientProvider) {
        // Fetched eagerly in the constructor, so both lazily built clients wrap the same
        // OkHttpClient instance.
        this.okHttpClient = okHttpClientProvider.getClient();
        // LazyKt.lazy with no mode argument synchronizes initialization, so concurrent first calls
        // to getHttpClient still create a single OkHttpRequestClient.
        this.nHttpClient$delegate = LazyKt.lazy(new Function0<HttpClient>() {
            @Override
            public HttpClient invoke() {
                return create();
            }

            @NotNull
            public final OkHttpRequestClient create() {
                return new OkHttpRequestClient(connectivityService, okHttpClient);
            }
        });

        // Kept separate from the plain client: getJsonClient returns a distinct JsonHttpClient
        // object even though that class is also an OkHttpRequestClient.
        this.jsonHttpClient$delegate = LazyKt.lazy(new Function0<JsonClient>() {
            @Override
            public JsonClient invoke() {
                return create();
            }

            @NotNull
            public final JsonHttpClient create() {
                return new JsonHttpClient(connectivityService, okHttpClient);
            }
        });

    }

    @Override
    @NotNull
    public HttpClient getHttpClient() {
        return getNHttpClient();
    }

    @Override
    @NotNull public JsonClient getJsonClient() {
        return getJsonHttpClient();
    }


    private final HttpClient getNHttpClient() {
        return (HttpClient) nHttpClient$delegate.getValue();
    }

    private final JsonClient getJsonHttpClient() {
        return (JsonClient) jsonHttpClient$delegate.getValue();
    }
}
