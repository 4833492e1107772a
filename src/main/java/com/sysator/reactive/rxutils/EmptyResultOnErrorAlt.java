/*
 * Replaces every error with Optional.absent(), letting a stream resume with an empty result. The
 * error itself is dropped without being inspected.
 */
package com.sysator.reactive.rxutils;

import com.sysator.common.base.optional.Optional;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class EmptyResultOnErrorAlt<T, R> implements Function {
    public static final EmptyResultOnErrorAlt INSTANCE = new EmptyResultOnErrorAlt();

    public final Optional emptyResultOnError(@NotNull Throwable error) {
        // A null throwable is rejected here before any result is produced.
        Intrinsics.checkParameterIsNotNull(error, "it");
        return Optional.absent();
    }

    @Override
    public Object apply(Object error) {
        // A non-Throwable argument throws a ClassCastException at this cast.
        return emptyResultOnError((Throwable) error);
    }
}
