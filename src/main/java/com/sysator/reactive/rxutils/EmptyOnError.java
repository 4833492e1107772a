package com.sysator.reactive.rxutils;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Error-resume function that replaces any error with an io.reactivex.Flowable built by io.reactivex.Flowable.empty.
 */
final class EmptyOnError<T, R> implements Function {
    public static final EmptyOnError INSTANCE = new EmptyOnError();

    public final io.reactivex.Flowable emptyOnError(@NotNull Throwable error) {
        // The throwable is discarded and never logged.
        return io.reactivex.Flowable.empty();
    }

    @Override
    public Object apply(Object error) {
        return emptyOnError((Throwable) error);
    }
}
