package com.sysator.search;

import e.f.a.b_2;

import io.b.d.h;

/**
 * Adapts a one-argument function to the h interface by forwarding apply to invoke.
 */
final class FunctionWrapper
implements h {
    private final b_2 function;

    FunctionWrapper(b_2 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        return this.function.invoke(object);
    }
}
