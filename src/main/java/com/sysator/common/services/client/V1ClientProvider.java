/*
 * Source of the RxApi client that callers use for RxJava 1 requests.
 */
package com.sysator.common.services.client;

import org.jetbrains.annotations.NotNull;

public interface V1ClientProvider {
    @NotNull
    RxApi getV1Client();
}
