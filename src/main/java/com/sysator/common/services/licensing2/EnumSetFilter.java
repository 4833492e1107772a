/*
 * Predicate that keeps a product offer only when its offer type is a member of the EnumSet given
 * at construction.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Predicate;

import java.util.EnumSet;

import org.jetbrains.annotations.NotNull;

final class EnumSetFilter<T> implements Predicate<ProductOffer> {
    /**
     * Held by reference, so later changes to the caller's set affect later tests.
     */
    final EnumSet set;

    EnumSetFilter(EnumSet set) {
        this.set = set;
    }

    @Override
    public boolean test(@NotNull ProductOffer it) {
        return this.set.contains(it.getOfferType());
    }
}
