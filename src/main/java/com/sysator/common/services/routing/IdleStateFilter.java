/*
 * RxJava map function that turns RouteOptions into true when the route is not a pedestrian one and
 * false when it is; the shared INSTANCE holds no state.
 */
package com.sysator.common.services.routing;

import com.sysator.common.services.guidance.state.RouteOptions;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class IdleStateFilter<T, R> implements Function<T, R> {
    public static final IdleStateFilter INSTANCE = new IdleStateFilter();

    IdleStateFilter() {
    }

    @Override
    public final Object apply(Object obj) {
        return isNotPedestrian((RouteOptions) obj);
    }

    public final boolean isNotPedestrian(@NotNull RouteOptions it) {
        return !it.isPedestrian();
    }
}
