/*
 * Used as a flat-map step, so each emitted collection becomes a stream of its elements. An empty
 * iterable gives a Flowable that completes at once and contributes nothing.
 */
package com.sysator.reactive.rxutils;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Maps each iterable to an io.reactivex.Flowable built from it by io.reactivex.Flowable.fromIterable.
 */
final class IterableToFlowable<T, R> implements Function {
    public static final IterableToFlowable INSTANCE = new IterableToFlowable();

    @NotNull
    public final io.reactivex.Flowable fromIterable(@NotNull Iterable iterable) {
        // A null iterable fails here, before any Flowable is created.
        Intrinsics.checkParameterIsNotNull(iterable, "it");
        return io.reactivex.Flowable.fromIterable(iterable);
    }

    @Override
    public Object apply(Object iterable) {
        // A non-Iterable item throws a ClassCastException at this cast.
        return fromIterable((Iterable) iterable);
    }
}
