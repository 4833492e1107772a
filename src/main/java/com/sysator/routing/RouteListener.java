package com.sysator.routing;

import org.jetbrains.annotations.NotNull;

/**
 * An area the route is to avoid, sent by its key in the calculation's geo_avoids.
 */
public interface RouteListener {
    @NotNull
    String getKey();
}
