/*
 * Wraps a ProductOffer in a new StoreOffer using the single-argument constructor, through one
 * shared stateless Function.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class OfferStateWrapMapper<T, R> implements Function<ProductOffer, StoreOffer> {

    public static final OfferStateWrapMapper INSTANCE = new OfferStateWrapMapper();

    @NotNull
    @Override
    public StoreOffer apply(@NotNull final ProductOffer offer) {
        return wrap(offer);
    }

    @NotNull 
    public final StoreOffer wrap(@NotNull final ProductOffer it) {
        // A fresh StoreOffer is made on each call, and the offer is passed to it without any
        // check.
        return new StoreOffer(it);
    }
}
