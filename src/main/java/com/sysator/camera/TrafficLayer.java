/*
 * Switches the traffic layer on or off through a "Set" query that carries a single "visible" key,
 * and returns the query's boolean result. The layer name is fixed.
 */
package com.sysator.camera;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.NamedValue;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TrafficLayer extends ServiceObject implements TrafficLayerApi {
    public TrafficLayer(@NotNull NamedValue parent, @NotNull MessageSender cor3Mux) {
        super(parent, "TrafficLayer", cor3Mux);
        // The null checks run only after the superclass constructor has already received both
        // arguments.
        Intrinsics.checkParameterIsNotNull((Object) parent, "parent");
        Intrinsics.checkParameterIsNotNull((Object) cor3Mux, "cor3Mux");
    }

    @Override
    public boolean setTrafficVisible(boolean visible) {
        return sendQuery("Set", MapsKt.mapOf(TuplesKt.to("visible", Boolean.valueOf(visible))));
    }
}
