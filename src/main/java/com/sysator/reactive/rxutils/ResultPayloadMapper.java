/*
 * Extracts the contents of each RxJava 1 Optional item through getValue.
 */
package com.sysator.reactive.rxutils;

import com.sysator.common.base.optional.Optional;

import org.jetbrains.annotations.Nullable;

import rx.functions.Func1;

final class ResultPayloadMapper<T, R> implements Func1<T, R> {
    public static final ResultPayloadMapper INSTANCE = new ResultPayloadMapper();

    @Nullable
    public final Object payload(Optional optional) {
        // A null item causes a NullPointerException here, because no null check is done first.
        return optional.getValue();
    }

    @Override
    public Object call(Object optional) {
        // Items that are not Optional throw a ClassCastException.
        return payload((Optional) optional);
    }
}
