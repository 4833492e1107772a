/*
 * Pairs each incoming licensing ProductOffer with the StoreOffer of the same id from a map given
 * at construction. The result is a new StoreOffer that keeps the stored store data and carries the
 * new licensing offer.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import kotlin.collections.MapsKt;

import io.reactivex.functions.Function;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Attach licensingOffer to the offer with the same id
 */
final class LicensingOfferMerger<T, R> implements Function<ProductOffer, StoreOffer> {

    /**
     * Keyed by offer id; this class only reads it.
     */
    @NotNull
    private final Map<Long, StoreOffer> offersById;

    LicensingOfferMerger(
            @NotNull final Map<Long, StoreOffer> offersById) {
        this.offersById = offersById;
    }

    @NotNull
    @Override
    public StoreOffer apply(@NotNull final ProductOffer productOffer) {
        return mergeLicensing(productOffer);
    }

    @NotNull
    public final StoreOffer mergeLicensing(@NotNull final ProductOffer licensingOffer) {
        // MapsKt.getValue throws NoSuchElementException when the id is absent, so every incoming
        // id must be a key of offersById.
        final StoreOffer offer = MapsKt.getValue(offersById, Long.valueOf(licensingOffer.getId()));
        return new StoreOffer(offer.storeOffer, licensingOffer);
    }
}
