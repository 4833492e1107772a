package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Maps each product offer to a Long taken from getId, for a reactive map step through the shared
 * INSTANCE.
 */
final class OfferSizeMapper<T, R> implements Function<ProductOffer, Long> {
    public static final OfferSizeMapper INSTANCE = new OfferSizeMapper<>();

    @Override
    public Long apply(ProductOffer it) {
        return getSize(it);
    }

    /**
     * The result is exactly getId's value; apply boxes it to Long.
     */
    public final long getSize(@NotNull ProductOffer it) {
        return it.getId();
    }
}
