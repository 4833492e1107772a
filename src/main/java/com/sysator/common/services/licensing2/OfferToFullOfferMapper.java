/*
 * Maps each ProductOffer to a new StoreOffer built from that offer alone, exposed as one shared
 * stateless RxJava Function.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class OfferToFullOfferMapper<T, R> implements Function<ProductOffer, StoreOffer> {

    public static final OfferToFullOfferMapper INSTANCE = new OfferToFullOfferMapper();

    @NotNull
    @Override
    public StoreOffer apply(@NotNull final ProductOffer productOffer) {
        return toFullOffer(productOffer);
    }

    @NotNull
    public final StoreOffer toFullOffer(@NotNull final ProductOffer it) {
        // Uses the same single-argument StoreOffer constructor as the other wrap mappers; no store
        // item is supplied here.
        return new StoreOffer(it);
    }
}
