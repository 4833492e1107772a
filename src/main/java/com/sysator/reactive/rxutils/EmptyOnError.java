package com.sysator.reactive.rxutils;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Error-resume function that replaces any error with an io.b.f_2 built by io.b.f_2.b.
 */
final class EmptyOnError<T, R> implements Function {
    public static final EmptyOnError INSTANCE = new EmptyOnError();

    public final io.b.f_2 emptyOnError(@NotNull Throwable th) {
        // The throwable is discarded and never logged.
        return io.b.f_2.b();
    }

    @Override
    public Object apply(Object obj) {
        return emptyOnError((Throwable) obj);
    }
}
