/*
 * A BiFunction that folds package offers into a map keyed by offer id, shaped as the accumulator
 * of a reduce or scan over a stream of offers.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.PackageOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.BiFunction;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

final class OfferMapAccumulator<T1, T2, R> implements BiFunction<Map<Long, ProductOffer>, PackageOffer, Map<Long, ProductOffer>> {

    public static final OfferMapAccumulator INSTANCE = new OfferMapAccumulator();

    @Override
    public Map<Long, ProductOffer> apply(final Map<Long, ProductOffer> map, final PackageOffer packageOffer) {
        return accumulate(map, packageOffer);
    }

    @NotNull
    public final Map<Long, ProductOffer> accumulate(@NotNull final Map<Long, ProductOffer> map, final @NotNull PackageOffer packageOffer) {
        // Mutates and returns the same map object, so the seed map changes in place. A later offer
        // whose id is already present replaces the earlier one.
        map.put(packageOffer.getId(), packageOffer);
        return map;
    }
}
