/*
 * Wraps each package offer in a StoreOffer for a reactive map step, through the shared stateless
 * INSTANCE.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.PackageOffer;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class PackageToOfferEntryMapper<T, R> implements Function<PackageOffer, StoreOffer> {
    public static final PackageToOfferEntryMapper INSTANCE = new PackageToOfferEntryMapper<>();

    @Override
    public StoreOffer apply(PackageOffer it) {
        return toOfferEntry(it);
    }

    @NotNull
    public final StoreOffer toOfferEntry(@NotNull PackageOffer it) {
        // Each call builds a new StoreOffer, so mapping the same package twice gives two distinct
        // objects.
        return new StoreOffer(it);
    }
}
