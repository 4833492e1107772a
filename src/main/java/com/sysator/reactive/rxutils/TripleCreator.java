/*
 * Combines three values into a Kotlin Triple in argument order, which suits zip or combineLatest
 * with three sources.
 */
package com.sysator.reactive.rxutils;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;

final class TripleCreator<T1, T2, T3, R> implements io.reactivex.functions.Function3 {
    public static final TripleCreator INSTANCE = new TripleCreator();

    @NotNull
    public final Triple<T1, T2, T3> triple(T1 t1, T2 t2, T3 t3) {
        return new Triple<>(t1, t2, t3);
    }

    @Override
    public Object apply(Object first, Object second, Object third) {
        // The casts are erased generics with no runtime check, so any values, nulls included, go
        // into the Triple.
        return triple((T1) first, (T2) second, (T3) third);
    }
}
