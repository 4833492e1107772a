/*
 * Maps any Throwable to an absent Optional of ProductOffer, so an error becomes an empty result
 * instead of a failure.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.base.optional.Optional;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class EmptyOnErrorMapper<T, R> implements Function<Throwable, Optional<ProductOffer>> {

    public static final EmptyOnErrorMapper INSTANCE = new EmptyOnErrorMapper();

    @Override
    public Optional<ProductOffer> apply(@NotNull final Throwable throwable) {
        return emptyOnError(throwable);
    }

    public final Optional<ProductOffer> emptyOnError(@NotNull final Throwable it) {
        // Returns absent for every error type; the throwable is ignored and no detail of the
        // failure is kept.
        return Optional.absent();
    }
}
