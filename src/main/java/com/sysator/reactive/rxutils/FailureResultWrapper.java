/*
 * Maps each RxJava 1 item through Optional.fromNullable. A null item becomes absent, and every
 * non-null item is wrapped as present regardless of its type.
 */
package com.sysator.reactive.rxutils;

import com.sysator.common.base.optional.Optional;

import rx.functions.Func1;

final class FailureResultWrapper<T, R> implements Func1<T, R> {
    public static final FailureResultWrapper INSTANCE = new FailureResultWrapper();

    public final Optional wrapFailure(Object t) {
        return Optional.fromNullable(t);
    }

    @Override
    public Object call(Object item) {
        return wrapFailure(item);
    }
}
