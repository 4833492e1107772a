/*
 * RxJava mapping function that turns an observer state into its list of current traffic events;
 * observeLanes applies the shared INSTANCE last, so subscribers see only that list.
 */
package com.sysator.guidance;

import com.sysator.guidance.model.TrafficEvent;
import io.reactivex.functions.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class CurrentEventsMapper<T, R> implements Function {

    public static final CurrentEventsMapper INSTANCE;

    @NotNull
    public final List<TrafficEvent> extractEvents(@NotNull TrafficAlertObserver.ObserverState it) {
        return it.getCurrentEvents();
    }

    @Override
    public Object apply(Object value) {
        return extractEvents((TrafficAlertObserver.ObserverState)value);
    }

    static {
        CurrentEventsMapper mapper = new CurrentEventsMapper();
        INSTANCE = mapper;
    }
}
