/*
 * Maps a Triple of Booleans to (first and second) or third, e.g. (true, false, true) gives true
 * and (true, false, false) gives false.
 */
package com.sysator.common.services.routing;

import io.reactivex.functions.Function;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;

final class TripleBooleanFilter<T, R> implements Function<T, R> {
    public static final TripleBooleanFilter INSTANCE = new TripleBooleanFilter();

    TripleBooleanFilter() {
    }

    @Override
    public final Object apply(Object obj) {
        return matches((Triple) obj);
    }

    public final boolean matches(@NotNull Triple<Boolean, Boolean, Boolean> triple) {
        boolean first = triple.getFirst().booleanValue();
        Boolean car = triple.getSecond();
        boolean third = triple.getThird().booleanValue();
        if (first) {
            // The second value is unboxed only when the first is true, so when the first is false
            // a null second causes no error.
            if (car) {
                return true;
            }
        }
        if (third) {
            return true;
        }
        return false;
    }
}
