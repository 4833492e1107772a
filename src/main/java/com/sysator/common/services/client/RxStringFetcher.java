/*
 * Exposes an HttpClient's string requests through the StringFetcher contract by converting the
 * RxJava 2 Single from getStringAsync into an RxJava 1 Single with RxBridge.converter.
 */
package com.sysator.common.services.client;

import com.sysator.reactive.rxutils.RxBridge;

import org.jetbrains.annotations.NotNull;

public class RxStringFetcher implements StringFetcher {
    private final HttpClient client;

    public RxStringFetcher(@NotNull HttpClient clientV2) {
        client = clientV2;
    }

    @NotNull
    @Override
    public rx.Single<String> fetchAsync(@NotNull HttpRequestParams requestParams) {
        return RxBridge.converter.toV1Single(client.getStringAsync(requestParams));
    }
}
