/*
 * Controls the locator layer through queries. Layer visibility and compass visibility both go
 * through the same "Set" query with a one-key map, while product selection and scale use their own
 * query names. Each method returns the boolean that sendQuery gives back.
 */
package com.sysator.camera;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.NamedValue;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocatorLayer extends ServiceObject implements LocatorLayerApi {
    public LocatorLayer(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
        // These null checks run only after the superclass constructor has already been given the
        // arguments.
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(cor3Mux, "cor3Mux");
    }

    @Override
    public boolean setVisible(boolean visible) {
        return sendQuery(
                "Set",
                MapsKt.mapOf(
                    TuplesKt.to("visible", visible)
                )
        );
    }

    @Override
    public boolean setCompassVisible(boolean visible) {
        return sendQuery(
                "Set",
                MapsKt.mapOf(
                    TuplesKt.to("compass", visible)
                )
        );
    }

    @Override
    public boolean selectLocatorProduct(@NotNull String sku, @Nullable String templateId) {
        Intrinsics.checkParameterIsNotNull(sku, "sku");

        // A null template id is sent as an empty string, so the query always carries two arguments
        // after its name.
        return sendQuery("SelectLocatorProduct",
                sku,
                templateId == null ? "" : templateId
        );
    }

    @Override
    public boolean setLocatorScale(float scaleValue) {
        return sendQuery("SetLocatorScale", scaleValue);
    }
}
