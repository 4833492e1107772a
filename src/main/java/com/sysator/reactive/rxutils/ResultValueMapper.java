/*
 * Unwraps each Optional through orNull. In an RxJava 2 map, a null result errors the stream, so
 * absent items should be filtered out first.
 */
package com.sysator.reactive.rxutils;

import com.sysator.common.base.optional.Optional;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class ResultValueMapper<T, R> implements Function<T, R> {
    public static final ResultValueMapper INSTANCE = new ResultValueMapper();

    public final Object toValue(@NotNull Optional optional) {
        // A null Optional fails here before orNull is called.
        Intrinsics.checkParameterIsNotNull(optional, "it");
        return optional.orNull();
    }

    @Override
    public Object apply(Object optional) {
        // Items that are not Optional fail this cast.
        return toValue((Optional) optional);
    }
}
