/*
 * A filter that keeps only Pairs whose first element is non-null. The second element is not
 * checked.
 */
package com.sysator.reactive.rxutils;

import io.reactivex.functions.Predicate;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class NonNullFirstFilter<T> implements Predicate {
    public static final NonNullFirstFilter INSTANCE = new NonNullFirstFilter();

    public final boolean hasFirst(@NotNull Pair pair) {
        Intrinsics.checkParameterIsNotNull(pair, "it");
        // For example, a pair of null and x is dropped, while a pair of x and null passes.
        return pair.getFirst() != null;
    }

    @Override
    public boolean test(Object pair) {
        // A non-Pair item throws a ClassCastException at this cast.
        return hasFirst((Pair) pair);
    }
}
