/*
 * A predicate that keeps offers whose install status is INSTALLED or UPDATE_AVAILABLE and drops
 * every other status, through one shared stateless instance.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * True if {@link ProductOffer} should be kept
 * False if suppressed
 */
final class InstalledOrUpdatableFilter<T> implements Predicate<ProductOffer> {

    public static final InstalledOrUpdatableFilter INSTANCE = new InstalledOrUpdatableFilter();

    @Override
    public boolean test(@NotNull final ProductOffer productOffer) {
        return isInstalledOrUpdatable(productOffer);
    }

    public final boolean isInstalledOrUpdatable(@NotNull final ProductOffer productOffer) {
        // Statuses are compared by identity, and getStatus may be called once per check. Any other
        // status, including null, yields false.
        return productOffer.getStatus() == ProductOffer.InstallStatus.INSTALLED ||
                productOffer.getStatus() == ProductOffer.InstallStatus.UPDATE_AVAILABLE;
    }
}
