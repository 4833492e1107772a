package com.sysator.common.services.client;

import org.jetbrains.annotations.NotNull;

/**
 * Returns clients that don't have anything application related (headers, device id).
 */
public interface ClientFactory {
    /**
     * Both methods must never return null.
     */
    @NotNull
    HttpClient getHttpClient();

    @NotNull
    JsonClient getJsonClient();
}
