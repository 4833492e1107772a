/*
 * A predicate that drops an offer whose parent has the same id as the offer itself, and keeps
 * every other offer, including offers that have no parent.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * True if {@link ProductOffer} should be kept
 * False if suppressed
 */
final class NotDuplicateOfferFilter<T> implements Predicate<ProductOffer> {
    public static final NotDuplicateOfferFilter INSTANCE = new NotDuplicateOfferFilter();

    @Override
    public boolean test(@NotNull final ProductOffer productOffer) {
        return isNotDuplicate(productOffer);
    }

    public final boolean isNotDuplicate(final @NotNull ProductOffer productOffer) {
        // Offers without a parent skip the comparison and are kept.
        if (productOffer.getParent() != null) {
            final ProductOffer offer = productOffer.getParent();
            if (offer == null) {
                throw null;
            }
            // Only the ids are compared. An offer with id 7 whose parent also has id 7 is dropped,
            // while a parent id of 3 keeps it.
            if (offer.getId() == productOffer.getId()) {
                return false;
            }
        }
        return true;
    }
}
