package com.sysator.reactive.rxutils;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Maps each item to an io.b.f_2 built by io.b.f_2.a, for use in flat-mapping.
 */
final class JustMapper<T, R> implements Function {
    public static final JustMapper INSTANCE = new JustMapper();

    @NotNull
    public final io.b.f_2 toJust(Object t) {
        // The item is passed to io.b.f_2.a as it is.
        return io.b.f_2.a(t);
    }

    @Override
    public Object apply(Object obj) {
        return toJust(obj);
    }
}
