package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;

import io.b.d.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ChildOfferExpander<T, R> implements Function<StoreOffer, io.b.f_2<StoreOffer>> {

    /**
     * Shared stateless instance that emits either the children of an offer or the offer itself.
     */
    public static final ChildOfferExpander INSTANCE = new ChildOfferExpander();

    @NotNull
    @Override
    public io.b.f_2<StoreOffer> apply(@NotNull final StoreOffer fullOffer) {
        return expandChildren(fullOffer);
    }

    @NotNull
    public final io.b.f_2<StoreOffer> expandChildren(@NotNull final StoreOffer fullOffer) {
        final io.b.f_2<StoreOffer> result;
        // Children are emitted only when there are at least two; zero or one child, or no
        // licensing offer, emits the original offer.
        if (fullOffer.licensingOffer != null && fullOffer.licensingOffer.getChildren().size() > 1) {
            List list = fullOffer.licensingOffer.getChildren();
            // Children are wrapped without their store item, so the returned offers lose the
            // parent's store data.
            result = io.b.j.a_2.a(list)
                    .g((Function) OfferWrapMapper.INSTANCE);
        } else {
            result = io.b.f_2.a(fullOffer);
        }
        return result;
    }
}
