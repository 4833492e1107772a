/*
 * Maps a list of store offers to true when it has at least one element, giving a Boolean for a
 * reactive map step.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;

import io.reactivex.functions.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class NonEmptyListFilter<T, R> implements Function<List<StoreOffer>, Boolean> {
    public static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter<>();

    @Override
    public Boolean apply(List<StoreOffer> it) {
        return isNotEmpty(it);
    }

    public final boolean isNotEmpty(@NotNull List<StoreOffer> it) {
        // XOR with true negates isEmpty, so an empty list gives false and a one-element list gives
        // true.
        return it.isEmpty() ^ true;
    }
}
