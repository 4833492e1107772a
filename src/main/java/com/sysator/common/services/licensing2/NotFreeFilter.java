/*
 * Predicate that keeps a store offer when its licensing offer reports isAvailable as false.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class NotFreeFilter<T> implements Predicate<StoreOffer> {
    public static final NotFreeFilter INSTANCE = new NotFreeFilter<>();

    @Override
    public boolean test(@NotNull StoreOffer it) {
        // A null licensingOffer makes this test throw NullPointerException.
        return !it.licensingOffer.isAvailable();
    }
}
