/*
 * Maps every RxJava 1 item to Unit.INSTANCE and ignores the item's value; it backs mapToUnit.
 */
package com.sysator.reactive.rxutils;

import kotlin.Unit;

import rx.functions.Func1;

final class UnitMapper<T, R> implements Func1<T, R> {
    public static final UnitMapper INSTANCE = new UnitMapper();

    public final void discard(Object t) {
    }

    @Override
    public Object call(Object item) {
        // discard does nothing, so the result is Unit whatever the item is, including null.
        discard(item);
        return Unit.INSTANCE;
    }
}
