/*
 * Raw RxJava function applied to pairs of (startup id set, current id set); it returns the current
 * set minus the startup set.
 */
package com.sysator.common.services.notification;

import kotlin.Pair;
import kotlin.collections.SetsKt;

import io.reactivex.functions.Function;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Removes the failures that were already known from the current failures.
 */

final class NewFailuresFilter<T,R> implements Function<T, R> {
    public static final NewFailuresFilter INSTANCE = new NewFailuresFilter();

    @Override
    public Object apply(Object o) {
        return subtractOriginalFailures((Pair) o);
    }

    @NotNull
    public final Set<Long> subtractOriginalFailures(@NotNull Pair<? extends Set<Long>, ? extends Set<Long>> failures) {
        Set<Long> originalFailIds = failures.component1();
        Set<Long> newFailures = failures.component2();
        // For example, a startup set {1, 2} and a current set {2, 3} give {3}; ids that later
        // disappear are simply absent from the result.
        return SetsKt.minus(newFailures, (Iterable) originalFailIds);
    }



    private NewFailuresFilter() {}
}
