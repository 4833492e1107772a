/*
 * A two-argument combiner that keeps the first value and uses the second, a Unit, only as a
 * trigger. It suits combining a data stream with a signal stream.
 */
package com.sysator.reactive.rxutils;

import io.reactivex.functions.BiFunction;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class FirstValueSelector<T1, T2, R> implements BiFunction {
    public static final FirstValueSelector INSTANCE = new FirstValueSelector();

    public final Object firstOf(Object t1, @NotNull Unit unit) {
        // The Unit argument must be non-null even though it is never read.
        Intrinsics.checkParameterIsNotNull(unit, "<anonymous parameter 1>");
        return t1;
    }

    @Override
    public Object apply(Object value, Object unit) {
        // A second argument that is not a Unit fails this cast with a ClassCastException.
        return firstOf(value, (Unit) unit);
    }
}
