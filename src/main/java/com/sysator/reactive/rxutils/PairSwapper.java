/*
 * Rebuilds each Pair with its elements in the same order, and rejects any pair whose first element
 * is null.
 */
package com.sysator.reactive.rxutils;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class PairSwapper<T, R> implements Function<T, R> {
    public static final PairSwapper INSTANCE = new PairSwapper();

    @NotNull
    public final Pair swap(@NotNull Pair pair) {
        Intrinsics.checkParameterIsNotNull(pair, "it");
        Object first = pair.getFirst();
        // A null first element throws a NullPointerException from throwNpe, which errors the
        // stream instead of passing the pair along.
        if (first == null) {
            Intrinsics.throwNpe();
        }
        // The result is a new Pair; the second element is copied as is, even when it is null.
        return TuplesKt.to(first, pair.getSecond());
    }

    @Override
    public Object apply(Object pair) {
        return swap((Pair) pair);
    }
}
