/*
 * Lets a Kotlin one-argument function act as an RxJava 2 filter, taking its Boolean result as the
 * verdict.
 */
package com.sysator.reactive.rxutils;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

final class PredicateAdapter implements Predicate {
    private final Function1 function;

    PredicateAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object item) {
        // A null result throws a NullPointerException on unboxing, and a non-Boolean result throws
        // a ClassCastException.
        return ((Boolean) this.function.invoke(item)).booleanValue();
    }
}
