/*
 * Wraps every RxJava 2 item with Optional.of, so the result for a null item depends on
 * Optional.of.
 */
package com.sysator.reactive.rxutils;

import com.sysator.common.base.optional.Optional;

import io.reactivex.functions.Function;

/**
 * Its generic parameters are unchecked, so any item type is accepted.
 */
final class ResultWrapper<T, R> implements Function<T, R> {
    public static final ResultWrapper INSTANCE = new ResultWrapper();

    public final Optional wrapValue(Object t) {
        return Optional.of(t);
    }

    @Override
    public Object apply(Object item) {
        return wrapValue(item);
    }
}
