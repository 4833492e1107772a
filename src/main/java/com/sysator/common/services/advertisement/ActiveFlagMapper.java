/*
 * Turns an Optional<Boolean> into a plain Boolean for an RxJava map step, so an absent value reads
 * as false; NBanner applies the shared INSTANCE to the ads-enabled stream.
 */
package com.sysator.common.services.advertisement;

import com.sysator.common.base.optional.Optional;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class ActiveFlagMapper<T, R> implements Function<T, R> {
    public static final ActiveFlagMapper INSTANCE = new ActiveFlagMapper();

    @Override
    public Object apply(Object it) {
        return this.unwrapOrFalse((Optional)it);
    }

    @NotNull
    public final Boolean unwrapOrFalse(@NotNull Optional<Boolean> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Object value = it.orNull();
        // An absent value and a present false both yield false.
        return value != null?(Boolean)value:false;
    }
}
