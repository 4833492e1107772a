/*
 * Expands one store offer into a Flowable of product offers for a flatMap step: first the offer's
 * own licensing offer, then each of its children in list order.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class OfferChildrenFlattener<T, R> implements Function<StoreOffer, Flowable<ProductOffer>> {
    public static final OfferChildrenFlattener INSTANCE = new OfferChildrenFlattener<>();

    @Override
    public Flowable<ProductOffer> apply(StoreOffer offer) {
        return getChildren(offer);
    }

    @NotNull
    public final Flowable<ProductOffer> getChildren(@NotNull StoreOffer offer) {
        // startWith puts the parent ahead of the children, so children [c1, c2] give parent, c1,
        // c2, and an offer with no children emits only its parent.
        List children = offer.licensingOffer.getChildren();
        // the offer itself is emitted together with its children
        return io.reactivex.rxkotlin.FlowableKt.toFlowable(children).startWith(offer.licensingOffer);
    }
}
