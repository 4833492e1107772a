package com.sysator.traffic;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonString;

import e.a.y;
import e.f.b.Intrinsics;
import e.l_2;

import org.jetbrains.annotations.NotNull;

public final class TrafficServiceImpl extends ServiceObject implements TrafficService {
    public TrafficServiceImpl(@NotNull MessageSender cor3Mux) {
        super("Traffic", cor3Mux);
    }

    @Override
    @NotNull
    public TrafficObserver createObserver(@NotNull String name) {
        Intrinsics.b(name, "name");
        // The named observer is registered on the service before the client wrapper is built.
        this.invoke("CreateConnectionObserver", new JsonString(name));
        return (TrafficObserver)new TrafficConnectionObserver(this, name, this.getMux());
    }

    @Override
    public boolean enable() {
        return sendQuery("Enable");
    }

    @Override
    public boolean disable() {
        return sendQuery("Disable");
    }

    @Override
    public boolean applySettings(@NotNull TrafficParameters p) {
        Intrinsics.b(p, "p");
        // Parameters are sent as one map keyed by these exact names, so renaming a key changes
        // what is sent.
        return sendQuery("Set", JsonObject2.Companion.fromMap(y.a(
                l_2.a("follow_gps_position", p.getFollowGpsPosition()),
                l_2.a("follow_map_position", p.getFollowMapPosition()),
                l_2.a("follow_api_gps_position", p.getFollowApiGpsPosition()),
                l_2.a("navigation_monitor_name", p.getNavigationMonitor()),
                l_2.a("map_name", p.getMapName()),
                l_2.a("device_unique_id", p.getDeviceUniqueId()),
                l_2.a("model", p.getModel()),
                l_2.a("oem", p.getOem()),
                l_2.a("app_name", p.getAppName()),
                l_2.a("app_version", p.getAppVersion()),
                l_2.a("account_name", p.getAccountName()),
                l_2.a("position", p.getPosition()),
                l_2.a("connection_state_check_timeout", p.getConnectionStateCheckTimeout()),
                l_2.a("update_position_distance", p.getUpdatePositionDistance())
        )));
    }

    @Override
    public boolean setHideInItineraryLayers(boolean hide) {
        // Uses the same "Set" query as applySettings, but with a single key.
        return sendQuery("Set", y.a(l_2.a("hide_in_itinerary_layers", Boolean.valueOf(hide))));
    }
}
