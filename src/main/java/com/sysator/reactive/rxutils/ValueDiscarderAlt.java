/*
 * Turns each RxJava 2 item into Unit.INSTANCE and discards the value while keeping the emission.
 */
package com.sysator.reactive.rxutils;

import io.reactivex.functions.Function;

import kotlin.Unit;

final class ValueDiscarderAlt<T, R> implements Function<T, R> {
    public static final ValueDiscarderAlt INSTANCE = new ValueDiscarderAlt();

    public final void consume(Object t) {
    }

    @Override
    public Object apply(Object item) {
        // consume is a no-op, so the result is always Unit, whatever the item.
        consume(item);
        return Unit.INSTANCE;
    }
}
