/*
 * A predicate over package offers that keeps only those whose group type is TRAFFIC, through one
 * shared stateless instance.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.PackageOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Keep traffic offers only
 */
final class TrafficGroupFilter<T> implements Predicate<PackageOffer> {
    public static final TrafficGroupFilter INSTANCE = new TrafficGroupFilter();

    @Override
    public boolean test(@NotNull final PackageOffer packageOffer) {
        return isTraffic(packageOffer);
    }

    public final boolean isTraffic(@NotNull final PackageOffer it) {
        // Compares the enum by identity; any other group type, or a null one, gives false and the
        // offer is dropped.
        return it.getGroupType() == ProductOffer.GroupType.TRAFFIC;
    }
}
