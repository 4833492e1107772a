/*
 * Entry point to the traffic service: it creates observers, applies settings and turns the service
 * on or off, reporting each call's outcome as a boolean.
 */
package com.sysator.traffic;

import com.sysator.cor3.value.NamedValue;

import org.jetbrains.annotations.NotNull;

public interface TrafficService extends NamedValue {
    @NotNull
    TrafficObserver createObserver(@NotNull String name);
    boolean applySettings(@NotNull TrafficParameters p);
    boolean setHideInItineraryLayers(boolean hide);
    boolean enable();
    boolean disable();
}
