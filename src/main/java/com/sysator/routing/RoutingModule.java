/*
 * Entry point to routing on the core: creates named itineraries and named route profiles, each
 * returned as a handle addressing the new object.
 */
package com.sysator.routing;

import com.sysator.cor3.value.NamedValue;
import com.sysator.routing.calculation.result.RouteProfileParameters;

import org.jetbrains.annotations.NotNull;

/**
 * The core's routing module: creates itineraries and route profiles.
 */
public interface RoutingModule extends NamedValue {
    @NotNull
    Itinerary createItinerary(@NotNull String name);

    @NotNull
    RouteProfile createRouteProfile(@NotNull String name, @NotNull RouteProfileParameters parameters);
}
