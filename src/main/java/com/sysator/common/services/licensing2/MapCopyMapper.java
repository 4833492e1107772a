/*
 * Copies a map of offers keyed by id into a new mutable map, through a shared stateless Function.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import kotlin.collections.MapsKt;

import io.reactivex.functions.Function;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

final class MapCopyMapper<T, R> implements Function<Map<Long, ProductOffer>, Map<Long, ProductOffer>> {

    public static final MapCopyMapper INSTANCE = new MapCopyMapper();

    @Override
    public Map<Long, ProductOffer> apply(final Map<Long, ProductOffer> offerMap) {
        return copy(offerMap);
    }

    @NotNull
    public final Map<Long, ProductOffer> copy(@NotNull final Map<Long, ProductOffer> it) {
        // The copy is a separate map, so later puts or removes on the result leave the input
        // untouched; the offer objects themselves are shared.
        return MapsKt.toMutableMap(it);
    }
}
