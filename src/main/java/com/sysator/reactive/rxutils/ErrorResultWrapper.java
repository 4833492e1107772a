/*
 * Wraps each RxJava 1 item with Optional.fromNullable. A null item becomes absent, and any other
 * item becomes present, with no check of its type.
 */
package com.sysator.reactive.rxutils;

import com.sysator.common.base.optional.Optional;

import rx.functions.Func1;

final class ErrorResultWrapper<T, R> implements Func1<T, R> {
    public static final ErrorResultWrapper INSTANCE = new ErrorResultWrapper();

    public final Optional wrapError(Object t) {
        return Optional.fromNullable(t);
    }

    @Override
    public Object call(Object item) {
        return wrapError(item);
    }
}
