package com.sysator.routing;

import com.sysator.cor3.value.NamedValue;
import com.sysator.guidance.NavigationMonitor;
import com.sysator.routing.calculation.result.SuggestionState;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

/**
 * Tells, while driving, whether this itinerary would now be the better route.
 */
public interface Suggestion extends NamedValue {
    @NotNull
    Flowable<SuggestionState> observe(@NotNull NavigationMonitor navigationMonitor);
}
