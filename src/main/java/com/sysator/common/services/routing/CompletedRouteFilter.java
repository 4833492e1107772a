/*
 * Kotlin one-argument function that reports, as a boxed Boolean, whether a RoutingState is a
 * success: the same check as CompletedPredicate, for places that expect a Function1.
 */
package com.sysator.common.services.routing;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CompletedRouteFilter extends Lambda implements Function1 {
    public static final CompletedRouteFilter INSTANCE = new CompletedRouteFilter();

    CompletedRouteFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(isDone((RoutingState) obj));
    }

    public final boolean isDone(@NotNull RoutingState it) {
        return it.isSuccess();
    }
}
