package com.sysator.reactive.rxutils;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Maps each item to an io.reactivex.Flowable built by io.reactivex.Flowable.just, for use in flat-mapping.
 */
final class JustMapper<T, R> implements Function {
    public static final JustMapper INSTANCE = new JustMapper();

    @NotNull
    public final io.reactivex.Flowable toJust(Object t) {
        // The item is passed to io.reactivex.Flowable.just as it is.
        return io.reactivex.Flowable.just(t);
    }

    @Override
    public Object apply(Object item) {
        return toJust(item);
    }
}
