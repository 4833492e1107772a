/*
 * A filter that passes only false Boolean items and drops true ones, because its test returns the
 * negated value.
 */
package com.sysator.reactive.rxutils;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class NegatingBooleanFilterAlt<T> implements Predicate {
    public static final NegatingBooleanFilterAlt INSTANCE = new NegatingBooleanFilterAlt();

    public final boolean negate(@NotNull Boolean value) {
        // Null items are rejected here with an exception instead of being dropped.
        Intrinsics.checkParameterIsNotNull(value, "it");
        return !value;
    }

    @Override
    public boolean test(Object value) {
        // Items that are not Boolean throw a ClassCastException at this cast.
        return negate((Boolean) value);
    }
}
