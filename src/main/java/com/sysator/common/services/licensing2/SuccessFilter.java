/*
 * A predicate that lets through only true Boolean values, through one shared stateless instance.
 */
package com.sysator.common.services.licensing2;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class SuccessFilter<T> implements Predicate<Boolean> {
    public static final SuccessFilter INSTANCE = new SuccessFilter();


    @Override
    public boolean test(@NotNull final Boolean success) {
        return isSuccess(success);
    }

    @NotNull
    public final Boolean isSuccess(@NotNull final Boolean success) {
        // The Boolean is unboxed when test returns it, so a null value throws
        // NullPointerException.
        return success;
    }
}
