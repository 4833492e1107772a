/*
 * Rx Function that applies a stored Kotlin selector to a MapStyle and wraps the selector's result
 * with Optional.fromNullable. This lets nullable style fields travel through an RxJava stream,
 * which does not accept null items.
 */
package com.sysator.common.services.map;

import com.sysator.common.base.optional.Optional;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class OptionalMapper<T, R> implements Function<T, R> {
    final Function1 mapper;

    OptionalMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object o) {
        return toOptional((MapStyle) o);
    }

    public final Optional<T> toOptional(@NotNull MapStyle mapStyle) {
        Intrinsics.checkParameterIsNotNull(mapStyle, "it");
        // The cast to T is unchecked. A wrong result type only fails later, where the Optional's
        // content is used.
        return Optional.fromNullable((T) this.mapper.invoke(mapStyle));
    }
}
