/*
 * Adapts a Kotlin two-argument function into an RxJava BiFunction, so a Kotlin reducer can be
 * passed to Flowable.scan.
 */
package com.sysator.common.services.routing;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.functions.Function2;

final class ReducerAdapter implements BiFunction {
    private final Function2 reducer;

    ReducerAdapter(final Function2 reducer) {
        this.reducer = reducer;
    }

    @Override
    public final Object apply(final Object accumulated, final Object item) {
        return reducer.invoke(accumulated, item);
    }
}
