/*
 * A predicate that keeps only offers whose offer type is MAP, through one shared stateless
 * instance.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Keep only map
 */
final class MapOfferFilter<T> implements Predicate<ProductOffer> {

    public static final MapOfferFilter INSTANCE = new MapOfferFilter();

    @Override
    public boolean test(@NotNull final ProductOffer productOffer) {
        return isMap(productOffer);
    }

    public final boolean isMap(@NotNull final ProductOffer it) {
        // Compares the enum by identity; any other type, or a null type, gives false.
        return it.getOfferType() == ProductOffer.OfferType.MAP;
    }
}
