package com.sysator.guidance;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Used as the running accumulator, so the first pair passes through unmerged.
 */
final class SunTimesMerger<T1, T2, R> implements BiFunction<Pair<Long, Long>, Pair<Long, Long>, Pair<Long, Long>> {
    public static final SunTimesMerger INSTANCE = new SunTimesMerger<>();

    @Override public Pair<Long, Long> apply(Pair<Long, Long> o1, Pair<Long, Long> o2) {
        return mergeSunTimes(o1, o2);
    }

    /** Takes the current times, falling back to the previous ones where a current time is null. */
    @NotNull public final Pair<Long, Long> mergeSunTimes(@NotNull Pair<Long, Long> previous, @NotNull Pair<Long, Long> current) {
        Long prevRise = previous.component1();
        Long prevSet = previous.component2();
        Long newRise = current.component1();
        Long newSet = current.component2();

        // For example, previous (600, 1900) and current (null, 1915) give (600, 1915).
        return TuplesKt.to(null != newRise ? newRise :/* ...or else use previous */prevRise,
            null != newSet ? newSet :/* ...or else use previous */prevSet);
    }
}
