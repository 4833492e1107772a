/*
 * Predicate that keeps every store offer that is neither trial nor rental, and keeps a trial or
 * rental offer only when its license state is not restricted.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class UnlicensedOfferFilter<T> implements Predicate<StoreOffer> {
    public static final UnlicensedOfferFilter INSTANCE = new UnlicensedOfferFilter<>();

    @Override
    public boolean test(@NotNull StoreOffer it) {
        // E.g. a rental with restricted true is dropped, while an offer that is neither passes
        // without its license state being read.
        return it.isTrial() || it.isRental() ? (!it.licensingOffer.getLicenseState().restricted ) : true;
    }
}
