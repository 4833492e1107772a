/*
 * Predicate that keeps only product offers whose children list is empty, shared through one
 * stateless INSTANCE.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class ChildlessOfferFilter<T> implements Predicate<ProductOffer> {
    public static final ChildlessOfferFilter INSTANCE = new ChildlessOfferFilter<>();

    @Override
    public boolean test(@NotNull ProductOffer it) {
        // A null children list would throw NullPointerException here.
        return it.getChildren().isEmpty();
    }
}
