/*
 * Drives the route layer's camera. applyFlags turns a list of CameraFlag values into one property
 * object and sends it with a "Set" command, while flyToManeuver sends a "FlyTo" command aimed at
 * an instruction within a screen box. The conversion lives in the shared Companion instance, so a
 * caller can build the same property object without a layer. Both methods send commands and return
 * nothing.
 */
package com.sysator.camera;

import android.graphics.Rect;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonColor;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonString;
import com.sysator.cor3.value.NamedValue;
import com.sysator.support.MapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RouteLayer extends ServiceObject implements CameraFlightController {

    /**
     * The single shared holder of the flag conversion; it keeps no state.
     */
    public static final Companion companion = new Companion(null);

    public RouteLayer(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
        Intrinsics.checkParameterIsNotNull((Object) parent, "parent");
        Intrinsics.checkParameterIsNotNull((Object) name, "name");
        Intrinsics.checkParameterIsNotNull((Object) cor3Mux, "cor3Mux");
    }

    @Override
    public void applyFlags(@NotNull CameraFlag... attributes) {
        Intrinsics.checkParameterIsNotNull((Object) attributes, "attributes");
        // The varargs array is copied before conversion, so toProperties works on a copy rather
        // than the caller's array.
        sendCommand("Set", companion.toProperties(Arrays.copyOf(attributes, attributes.length)));
    }

    @Override
    public void flyToManeuver(@NotNull String instructionId, @NotNull Rect box, @NotNull MapCameraController.Animation animation, float amount, boolean firstOption, boolean secondOption, boolean thirdOption) {
        Intrinsics.checkParameterIsNotNull((Object) instructionId, "instructionId");
        Intrinsics.checkParameterIsNotNull((Object) box, "box");
        Intrinsics.checkParameterIsNotNull((Object) animation, "animation");
        // Arguments travel in a fixed order: the instruction id as a JSON string, the box as
        // [left, top, right, bottom], the animation label, the amount, and then the three options.
        // For example, Rect(10, 20, 300, 400) is sent as [10, 20, 300, 400].
        sendCommand("FlyTo", new JsonString(instructionId), JsonArray.Companion.of(Integer.valueOf(box.left), Integer.valueOf(box.top), Integer.valueOf(box.right), Integer.valueOf(box.bottom)), animation.getLabel(), Float.valueOf(amount), Boolean.valueOf(firstOption), Boolean.valueOf(secondOption), Boolean.valueOf(thirdOption));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor. The marker argument is unused, which is why
         * companion is built with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** Converts the flags into the property object sent with a "Set" command. */
        @NotNull
        public final JsonObject2 toProperties(@NotNull CameraFlag... attributes) {
            Intrinsics.checkParameterIsNotNull((Object) attributes, "attributes");
            Collection collection = (Collection) new ArrayList<>(attributes.length);
            // Each flag becomes exactly one key/value pair, and the branch is picked by the flag's
            // runtime subtype.
            for (CameraFlag attribute : attributes) {
                Pair entry;
                if (attribute instanceof CameraFlag.Active) {
                    entry = TuplesKt.to("active", ((CameraFlag.Active) attribute).getValue());
                } else if (attribute instanceof CameraFlag.Visible) {
                    entry = TuplesKt.to("visible", ((CameraFlag.Visible) attribute).getValue());
                } else if (attribute instanceof CameraFlag.FlagsVisible) {
                    entry = TuplesKt.to("flags_visible", ((CameraFlag.FlagsVisible) attribute).getValue());
                } else if (attribute instanceof CameraFlag.InstructionsVisible) {
                    entry = TuplesKt.to("instructions_visible", ((CameraFlag.InstructionsVisible) attribute).getValue());
                } else if (attribute instanceof CameraFlag.InstructionPreview) {
                    entry = TuplesKt.to("instruction_preview", ((CameraFlag.InstructionPreview) attribute).getValue());
                } else if (attribute instanceof CameraFlag.EnableCustomRouteColor) {
                    entry = TuplesKt.to("enable_custom_route_color", ((CameraFlag.EnableCustomRouteColor) attribute).getValue());
                } else if (attribute instanceof CameraFlag.CustomRouteColor) {
                    // The color value is wrapped in JsonColor rather than sent as a raw number.
                    entry = TuplesKt.to("custom_route_color", new JsonColor(((CameraFlag.CustomRouteColor) attribute).getValue()));
                } else {
                    // A subtype not listed above throws NoWhenBranchMatchedException, so a new
                    // CameraFlag kind needs its own branch here.
                    if (!(attribute instanceof CameraFlag.DestinationFlag)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    String flagName = ((CameraFlag.DestinationFlag) attribute).getValue();
                    // Without an explicit flag the default route end flag is shown.
                    if (flagName == null) {
                        flagName = "route_end_flag";
                    }
                    entry = TuplesKt.to("destination_flag", flagName);
                }
                collection.add(entry);
            }
            // Kotlin's toMap keeps the last pair for a repeated key, so a Visible flag of true
            // followed by one of false yields {"visible": false}.
            Map map = MapUtils.withoutNullValues(MapsKt.toMap((Iterable) (List) collection));
            return new JsonObject2(map);
        }
    }
}
