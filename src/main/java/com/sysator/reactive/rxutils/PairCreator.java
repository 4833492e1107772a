/*
 * Combines two values into a Kotlin Pair in argument order, which suits zip or combineLatest.
 */
package com.sysator.reactive.rxutils;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

final class PairCreator<T1, T2, R> implements BiFunction {
    public static final PairCreator INSTANCE = new PairCreator();

    @NotNull
    public final Pair<T1, T2> pair(T1 t1, T2 t2) {
        return new Pair<>(t1, t2);
    }

    @Override
    public Object apply(Object first, Object second) {
        // These casts are erased generics, so they perform no runtime type check, and null values
        // pass through into the Pair.
        return pair((T1) first, (T2) second);
    }
}
