/*
 * RxJava filter predicate that lets through only RoutingState values whose isSuccess is true; the
 * single shared INSTANCE holds no state.
 */
package com.sysator.common.services.routing;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class CompletedPredicate<T> implements Predicate {
    public static final CompletedPredicate INSTANCE = new CompletedPredicate();

    CompletedPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return isFinished((RoutingState) obj);
    }

    public final boolean isFinished(@NotNull RoutingState it) {
        return it.isSuccess();
    }
}
