/*
 * Maps an error to a StoreOffer built from the captured StoreItem with no licensing offer, so a
 * failure still yields an offer for that item.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class ErrorOfferWrapMapper<T, R> implements Function<Throwable, StoreOffer> {

    /**
     * Set once in the constructor and reused for every error that this instance maps.
     */
    @NotNull
    private final StoreItem item;

    ErrorOfferWrapMapper(@NotNull final StoreItem item) {
        this.item = item;
    }

    @NotNull
    @Override
    public StoreOffer apply(@NotNull final Throwable throwable) {
        return wrapError(throwable);
    }

    @NotNull
    public final StoreOffer wrapError(@NotNull final Throwable it) {
        // The throwable is not used, and the licensing offer slot is left null.
        return new StoreOffer(item, null);
    }
}
