/*
 * The "Routing" root object: each create call sends its verb with the new object's name, then
 * returns a handle built under this object with that same name and the shared sender.
 */
package com.sysator.routing;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.JsonString;
import com.sysator.guidance.DefaultSignpostParser;
import com.sysator.routing.calculation.result.RouteProfileParameters;

import org.jetbrains.annotations.NotNull;

/**
 * The "Routing" object: CreateItinerary and CreateRouteProfile, each named by its first argument.
 */
public final class RoutingModuleImpl extends ServiceObject implements RoutingModule {

    public RoutingModuleImpl(@NotNull MessageSender cor3Mux) {
        // A root object, so it takes no parent, only its name and the sender.
        super("Routing", cor3Mux);
    }

    @Override
    @NotNull
    public Itinerary createItinerary(@NotNull String name) {
        invoke("CreateItinerary", new JsonString(name));
        // The itinerary handle is a RouteSession given a DefaultSignpostParser.
        return new RouteSession(this, name, getMux(), new DefaultSignpostParser());
    }

    @Override
    @NotNull
    public RouteProfile createRouteProfile(@NotNull String name, @NotNull RouteProfileParameters parameters) {
        // Initial parameters go through RouteProfile.toProperties, so they carry the same keys a
        // later setParameters sends.
        invoke("CreateRouteProfile", new JsonString(name), RouteProfile.toProperties(parameters));
        return new RouteProfile(this, name, getMux());
    }
}
