/*
 * Rx1 filter predicate that passes only non-null items; RxBridge uses it before handing a stream
 * to RxJava 2.
 */
package com.sysator.reactive.rxutils;

import rx.functions.Func1;

final class NonNullFilter<T, R> implements Func1 {
    public static final NonNullFilter INSTANCE = new NonNullFilter<>();

    @Override
    public Object call(Object value) {
        return isNonNull((T) value);
    }

    public final boolean isNonNull(T value) {
        return value != null;
    }

    NonNullFilter() {
    }
}
