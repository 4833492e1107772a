/*
 * A scan step that keeps a sliding window of the last two items. The previous pair's second
 * element moves to first place, and the new item becomes second.
 */
package com.sysator.reactive.rxutils;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class PairAppender<T1, T2, R> implements BiFunction {
    public static final PairAppender INSTANCE = new PairAppender();

    @NotNull
    public final Pair append(@NotNull Pair previous, Object t2) {
        Intrinsics.checkParameterIsNotNull(previous, "previous");
        // For example, a previous pair of a and b with item c yields a pair of b and c. The scan
        // seed must be a non-null Pair.
        return TuplesKt.to(previous.getSecond(), t2);
    }

    @Override
    public Object apply(Object previous, Object item) {
        return append((Pair) previous, item);
    }
}
