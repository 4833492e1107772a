/*
 * Names a route profile held by the core and sets its parameters. toProperties turns a
 * RouteProfileParameters into the key map the core expects, dropping every entry whose value is
 * null; setParameters sends that map with Set, and RoutingModuleImpl sends the same map when it
 * creates the profile, so creation and later updates use one set of keys.
 */
package com.sysator.routing;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.JsonString;
import com.sysator.cor3.value.NamedValue;
import com.sysator.routing.calculation.result.RouteProfileParameters;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A route profile object, given to Calculate by its path. Its keys are the restriction names the
 * calculation reports (Restriction); unset parameters are left out.
 */
public final class RouteProfile extends ServiceObject {

    public RouteProfile(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
    }

    /**
     * True only when the core answers the Set query with success; parameters left null are not
     * sent.
     */
    public final boolean setParameters(@NotNull RouteProfileParameters parameters) {
        return sendQuery("Set", toProperties(parameters));
    }

    @NotNull
    static Map<String, Object> toProperties(@NotNull RouteProfileParameters p) {
        Map<String, Object> map = new HashMap<>();
        // Enum-valued parameters go as their labels wrapped in JsonString; booleans and numbers go
        // as the getters return them.
        map.put("mode", new JsonString(p.getMode().getLabel()));
        map.put("transportation", new JsonString(p.getTransportation().getLabel()));
        map.put("tolls", p.getAllowTolls());
        map.put("motorways", p.getAllowMotorways());
        map.put("ferries", p.getAllowFerries());
        map.put("unpaved", p.getAllowUnpaved());
        map.put("tunnels", p.getAllowTunnels());
        map.put("countrycrossing", p.getAllowCountryCrossing());
        map.put("smallroads", p.getAllowSmallRoads());
        map.put("uturns", p.getAllowUTurns());
        // Optional enums are checked first because getLabel on a null would throw; null here is
        // removed below like any unset value.
        map.put("freeways", p.getAllowFreeways() == null ? null : new JsonString(p.getAllowFreeways().getLabel()));
        map.put("traffic", p.getUseTraffic());
        map.put("weight", p.getWeightKg());
        map.put("height", p.getHeight());
        map.put("width", p.getWidth());
        map.put("trailerlength", p.getTrailerLength());
        map.put("numtrailers", p.getNumTrailers());
        map.put("maxaxlecount", p.getNumAxles());
        map.put("propanesize", p.getPropaneBottleSizeKg());
        map.put("propanecount", p.getNumPropaneBottles());
        map.put("hazmat", p.getHazmat() == null ? null : new JsonString(p.getHazmat().getLabel()));
        map.put("turn_costs", p.getUseTurnCosts());
        // Removing through the values view removes the whole entry, so with only mode,
        // transportation and tolls set the map ends with those three keys; HashMap keeps no order.
        map.values().removeIf(value -> value == null);
        return map;
    }
}
