package com.sysator.common.services.routing;

import com.sysator.common.services.guidance.state.RouteObserverState;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Maps a route observer state to its ready flag for use in Rx chains.
 */
final class ReadyFilter<T, R> implements Function<T, R> {
    public static final ReadyFilter INSTANCE = new ReadyFilter();

    ReadyFilter() {
    }

    @Override
    public final Object apply(Object obj) {
        return isReady((RouteObserverState) obj);
    }

    public final boolean isReady(@NotNull RouteObserverState it) {
        return it.isReroutingRecommended();
    }
}
