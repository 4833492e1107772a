/*
 * Maps each RxJava 1 Optional item to whatever its getValue returns.
 */
package com.sysator.reactive.rxutils;

import com.sysator.common.base.optional.Optional;

import org.jetbrains.annotations.Nullable;

import rx.functions.Func1;

final class ResultDataMapper<T, R> implements Func1<T, R> {
    public static final ResultDataMapper INSTANCE = new ResultDataMapper();

    @Nullable
    public final Object data(Optional optional) {
        // There is no null check, so a null item throws a NullPointerException here.
        return optional.getValue();
    }

    @Override
    public Object call(Object optional) {
        // A non-Optional item fails this cast.
        return data((Optional) optional);
    }
}
