/*
 * Turns one StoreOffer into a Flowable of offers. An offer whose licensing offer has more than one
 * child is replaced by one wrapped offer per child; otherwise the offer itself is emitted alone.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;

import io.reactivex.functions.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ChildOfferExpander<T, R> implements Function<StoreOffer, io.reactivex.Flowable<StoreOffer>> {

    public static final ChildOfferExpander INSTANCE = new ChildOfferExpander();

    @NotNull
    @Override
    public io.reactivex.Flowable<StoreOffer> apply(@NotNull final StoreOffer fullOffer) {
        return expandChildren(fullOffer);
    }

    @NotNull
    public final io.reactivex.Flowable<StoreOffer> expandChildren(@NotNull final StoreOffer fullOffer) {
        final io.reactivex.Flowable<StoreOffer> result;
        // More than one child is required, so an offer with zero or one child, or with no
        // licensing offer, passes through unchanged. With three children the result emits three
        // new StoreOffers in list order.
        if (fullOffer.licensingOffer != null && fullOffer.licensingOffer.getChildren().size() > 1) {
            List list = fullOffer.licensingOffer.getChildren();
            // Each child goes through OfferWrapMapper, giving new StoreOffer(child), and the
            // parent offer itself is not emitted.
            result = io.reactivex.rxkotlin.FlowableKt.toFlowable(list)
                    .map((Function) OfferWrapMapper.INSTANCE);
        } else {
            result = io.reactivex.Flowable.just(fullOffer);
        }
        return result;
    }
}
