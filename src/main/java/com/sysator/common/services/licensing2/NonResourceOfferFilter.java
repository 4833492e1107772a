/*
 * A predicate over package offers that drops those whose offer type is RESOURCE and keeps all
 * others, through one shared stateless instance.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.PackageOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Keep any offer that is not a resource
 */
final class NonResourceOfferFilter<T> implements Predicate<PackageOffer> {

    public static final NonResourceOfferFilter INSTANCE = new NonResourceOfferFilter();

    @Override
    public boolean test(@NotNull final PackageOffer packageOffer) {
        return isNotResource(packageOffer);
    }

    public final boolean isNotResource(@NotNull final PackageOffer it) {
        // Compares against the ProductOffer offer type enum; a null offer type is not RESOURCE, so
        // such an offer is kept.
        return it.getOfferType() != ProductOffer.OfferType.RESOURCE;
    }
}
