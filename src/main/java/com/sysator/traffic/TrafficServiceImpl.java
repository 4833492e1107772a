/*
 * Client for the service named "Traffic", sending its commands through the inherited ServiceObject
 * calls. Both applySettings and setHideInItineraryLayers use the same "Set" query, each with its
 * own keys. The boolean results come straight from sendQuery.
 */
package com.sysator.traffic;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonString;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class TrafficServiceImpl extends ServiceObject implements TrafficService {
    public TrafficServiceImpl(@NotNull MessageSender cor3Mux) {
        super("Traffic", cor3Mux);
    }

    @Override
    @NotNull
    public TrafficObserver createObserver(@NotNull String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // The service is asked to create the named observer before the local object is returned,
        // so any observeState call on that object follows this request.
        this.invoke("CreateConnectionObserver", new JsonString(name));
        // The observer takes this service as its parent and shares its multiplexer, so its Start
        // and Stop messages travel the same channel.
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
        Intrinsics.checkParameterIsNotNull(p, "p");
        // Every TrafficParameters getter maps to one snake_case key, and all of them are sent
        // together in a single "Set" query.
        return sendQuery("Set", JsonObject2.Companion.fromMap(MapsKt.mapOf(
                TuplesKt.to("follow_gps_position", p.getFollowGpsPosition()),
                TuplesKt.to("follow_map_position", p.getFollowMapPosition()),
                TuplesKt.to("follow_api_gps_position", p.getFollowApiGpsPosition()),
                TuplesKt.to("navigation_monitor_name", p.getNavigationMonitor()),
                TuplesKt.to("map_name", p.getMapName()),
                TuplesKt.to("device_unique_id", p.getDeviceUniqueId()),
                TuplesKt.to("model", p.getModel()),
                TuplesKt.to("oem", p.getOem()),
                TuplesKt.to("app_name", p.getAppName()),
                TuplesKt.to("app_version", p.getAppVersion()),
                TuplesKt.to("account_name", p.getAccountName()),
                TuplesKt.to("position", p.getPosition()),
                TuplesKt.to("connection_state_check_timeout", p.getConnectionStateCheckTimeout()),
                TuplesKt.to("update_position_distance", p.getUpdatePositionDistance())
        )));
    }

    @Override
    public boolean setHideInItineraryLayers(boolean hide) {
        // Only this one key is sent, reusing the "Set" query that applySettings also uses.
        return sendQuery("Set", MapsKt.mapOf(TuplesKt.to("hide_in_itinerary_layers", Boolean.valueOf(hide))));
    }
}
