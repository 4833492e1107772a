/*
 * Controls the smoke layer through two queries: a color change that wraps the ARGB int in
 * JsonColor, and a visibility change sent as a one-key "Set" map. Both return the boolean from
 * sendQuery.
 */
package com.sysator.camera;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.JsonColor;
import com.sysator.cor3.value.NamedValue;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SmokeLayer extends ServiceObject implements SmokeLayerApi {
    public SmokeLayer(@NotNull NamedValue parent, @NotNull MessageSender cor3Mux) {
        // The layer name is fixed, so it does not come from the caller.
        super(parent, "SmokeLayer", cor3Mux);
        Intrinsics.checkParameterIsNotNull((Object) parent, "parent");
        Intrinsics.checkParameterIsNotNull((Object) cor3Mux, "cor3Mux");
    }

    @Override
    public boolean setSmokeColor(int argb) {
        return sendQuery("SetSmokeColor", new JsonColor(argb));
    }

    @Override
    public boolean setSmokeVisible(boolean visible) {
        return sendQuery("Set", MapsKt.mapOf(TuplesKt.to("visible", Boolean.valueOf(visible))));
    }
}
