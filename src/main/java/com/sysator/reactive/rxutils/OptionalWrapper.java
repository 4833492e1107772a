/*
 * Wraps each RxJava 2 item with Optional.of. Unlike the fromNullable wrappers, null handling here
 * depends entirely on Optional.of.
 */
package com.sysator.reactive.rxutils;

import com.sysator.common.base.optional.Optional;

import io.reactivex.functions.Function;

/**
 * The type parameters are unchecked, so any item type is accepted.
 */
final class OptionalWrapper<T, R> implements Function<T, R> {
    public static final OptionalWrapper INSTANCE = new OptionalWrapper();

    public final Optional wrapOptional(Object t) {
        return Optional.of(t);
    }

    @Override
    public Object apply(Object item) {
        return wrapOptional(item);
    }
}
