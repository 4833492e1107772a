/*
 * Supplies one RxClient, built lazily from the factory's JSON client on the first getV1Client call
 * and reused after that.
 */
package com.sysator.common.services.client;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class DefaultV1ClientProvider implements V1ClientProvider {
    private final Lazy jsonHttpClientV1$delegate;

    public DefaultV1ClientProvider(@NotNull final ClientFactory v2Factory) {

        super();
        // RxClientSupplier defers calling v2Factory.getJsonClient until the first getValue.
        this.jsonHttpClientV1$delegate = LazyKt.lazy(new RxClientSupplier(v2Factory));
    }

    @NotNull
    @Override
    public RxApi getV1Client() {
        return getJsonHttpClientV12();
    }

    private final RxApi getJsonHttpClientV12() {
        Lazy lazy = jsonHttpClientV1$delegate;
        return (RxApi) lazy.getValue();
    }

}
