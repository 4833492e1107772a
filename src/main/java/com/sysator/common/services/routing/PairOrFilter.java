/*
 * Maps a Pair of Booleans to true when either value is true, e.g. (false, true) gives true and
 * (false, false) gives false.
 */
package com.sysator.common.services.routing;

import io.reactivex.functions.Function;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

final class PairOrFilter<T, R> implements Function<T, R> {
    public static final PairOrFilter INSTANCE = new PairOrFilter();

    PairOrFilter() {
    }

    @Override
    public final Object apply(Object obj) {
        return eitherTrue((Pair) obj);
    }

    public final boolean eitherTrue(@NotNull Pair<Boolean, Boolean> pair) {
        // Short-circuits, so the second value is not unboxed when the first is true.
        return pair.component1().booleanValue() || pair.component2().booleanValue();
    }
}
