/*
 * A predicate that keeps offers whose id appears in the id set given at construction and drops all
 * others.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Predicate;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Keep {@link ProductOffer} for which the id is present
 */
final class OfferInSetFilter<T> implements Predicate<ProductOffer> {

    /**
     * Captured at construction and read on every test; an empty set drops every offer.
     */
    @NotNull
    private final Set<Long> ids;

    OfferInSetFilter(@NotNull final Set<Long> ids) {
        this.ids = ids;
    }

    @Override
    public boolean test(final @NotNull ProductOffer productOffer) {
        return isInSet(productOffer);
    }

    public final boolean isInSet(final @NotNull ProductOffer offer) {
        // Membership relies on the boxed id and on the set's own equals and hashing.
        return ids.contains(offer.getId());
    }
}
