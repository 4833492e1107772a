package com.sysator.search;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

/**
 * Adapts a one-argument function to the Function interface by forwarding apply to invoke.
 */
final class FunctionWrapper
implements Function {
    private final Function1 function;

    FunctionWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        return this.function.invoke(object);
    }
}
