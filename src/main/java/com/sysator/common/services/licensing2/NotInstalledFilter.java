/*
 * Predicate that keeps a product offer unless its install status is INSTALLED.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class NotInstalledFilter<T> implements Predicate<ProductOffer> {
    public static final NotInstalledFilter INSTANCE = new NotInstalledFilter<>();

    @Override
    public boolean test(@NotNull ProductOffer it) {
        // Every other status, null included, passes.
        return it.getStatus() != ProductOffer.InstallStatus.INSTALLED;
    }
}
