/*
 * Predicate that keeps only store offers whose hasLicensingOffer is true, shared through one
 * stateless INSTANCE.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class LicensedFilter<T> implements Predicate<StoreOffer> {
    public static final LicensedFilter INSTANCE = new LicensedFilter<>();

    @Override
    public boolean test(@NotNull StoreOffer it) {
        // Same test as FullOfferLicenseCheck, but an unlicensed offer is dropped here rather than
        // raised as an error.
        return it.hasLicensingOffer();
    }
}
