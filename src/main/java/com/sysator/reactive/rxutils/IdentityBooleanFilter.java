/*
 * A filter that passes Boolean items that are true and drops those that are false, which suits
 * streams of flags.
 */
package com.sysator.reactive.rxutils;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class IdentityBooleanFilter<T> implements Predicate {
    public static final IdentityBooleanFilter INSTANCE = new IdentityBooleanFilter();

    @NotNull
    public final Boolean identity(@NotNull Boolean value) {
        // A null item fails this check instead of being dropped.
        Intrinsics.checkParameterIsNotNull(value, "it");
        return value;
    }

    @Override
    public boolean test(Object value) {
        // A non-Boolean item throws a ClassCastException here.
        return identity((Boolean) value).booleanValue();
    }
}
