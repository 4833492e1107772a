/*
 * Rx1 map function that turns any Unit into null, so a Single of Unit can be exposed as a Single
 * of Void.
 */
package com.sysator.reactive.rxutils;

import kotlin.Unit;
import org.jetbrains.annotations.Nullable;
import rx.functions.Func1;

final class UnitToNull<T, R> implements Func1 {
    public static final UnitToNull INSTANCE = new UnitToNull<>();

    @Override
    public Object call(Object value) {
        return toNull((Unit) value);
    }

    @Nullable
    public final Void toNull(Unit unit) {
        return null;
    }

    UnitToNull() {
    }
}
