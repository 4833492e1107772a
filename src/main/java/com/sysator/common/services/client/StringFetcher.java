/*
 * Contract for fetching a request's response as text in an RxJava 1 Single.
 */
package com.sysator.common.services.client;

import org.jetbrains.annotations.NotNull;

public interface StringFetcher {
    @NotNull
    rx.Single<String> fetchAsync(@NotNull HttpRequestParams requestParams);
}
