package com.sysator.routing;

import com.sysator.cor3.value.NamedValue;

import org.jetbrains.annotations.NotNull;

/**
 * A waypoint of an itinerary, named by the waypoint's name.
 */
public interface RouteSession2 extends NamedValue {
    /** The waypoint object; its key is the waypoint's name. */
    @NotNull
    default NamedValue getItinerary() {
        return this;
    }

    @NotNull
    default RouteSession2 getPoint() {
        return this;
    }

    /** The waypoint's name, as AddWaypoint and RemoveWaypoint take it. */
    @NotNull
    default String getId() {
        return getKey().getValue();
    }
}
