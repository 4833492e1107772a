/*
 * Bridges the map layer's service messages to typed map state. observeUpdates sends a "Start"
 * request and turns the reply stream into MapUpdates in three stages: error messages are dropped,
 * the result object of each remaining message is taken, and its fields are read by their
 * MapProperty keys. setProperties goes the other way, turning a property-to-flag map into one
 * "Set" query whose keys carry an "observe_" prefix. The three stage classes keep no state and are
 * shared through single static instances.
 */
package com.sysator.camera;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.NamedValue;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MapLayer extends ServiceObject implements MapState {
    public MapLayer(@NotNull MapCameraController cor3Map, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super((NamedValue) cor3Map, name, cor3Mux);
        Intrinsics.checkParameterIsNotNull((Object) cor3Map, "cor3Map");
        Intrinsics.checkParameterIsNotNull((Object) name, "name");
        Intrinsics.checkParameterIsNotNull((Object) cor3Mux, "cor3Mux");
    }

    @Override
    @NotNull
    public io.reactivex.Flowable<MapUpdates> observeUpdates() {
        // Errors are filtered out before their result is read, so only non-error messages reach
        // the two mapping steps.
        io.reactivex.Flowable updates = sendRequest("Start").filter((Predicate) CommandFilter.instance).map((Function) ResultAttributesMapper.instance).map((Function) MapUpdatesMapper.instance);
        Intrinsics.checkExpressionValueIsNotNull(updates, "send(\"Start\")\n          \u2026      )\n                }");
        return updates;
    }

    @Override
    public void setProperties(@NotNull Map<MapProperty, Boolean> properties) {
        Intrinsics.checkParameterIsNotNull((Object) properties, "properties");
        // The whole key map travels as the single argument of the "Set" query, and the boolean
        // from sendQuery is not passed on because this method returns nothing.
        Object[] args = new Object[1];
        // Each property is switched on or off through its "observe_" key.
        Map linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(properties.size()));
        for (Map.Entry entry : properties.entrySet()) {
            // For example, {ZOOM: true, TILT: false} becomes {"observe_zoom": true,
            // "observe_tilt": false}, and the linked map keeps the caller's iteration order.
            linkedHashMap.put("observe_" + ((MapProperty) entry.getKey()).getValue(), entry.getValue());
        }
        args[0] = linkedHashMap;
        sendQuery("Set", args);
    }

    /** Drops the messages flagged as errors. */
    static final class CommandFilter implements Predicate<InMessage> {
        public static final CommandFilter instance = new CommandFilter();

        @Override
        public boolean test(@NotNull InMessage it) {
            Intrinsics.checkParameterIsNotNull((Object) it, "it");
            return !it.isError();
        }
    }

    static final class ResultAttributesMapper implements Function<InMessage, JsonObject2> {
        public static final ResultAttributesMapper instance = new ResultAttributesMapper();

        @Override
        @Nullable
        public JsonObject2 apply(@NotNull InMessage it) {
            Intrinsics.checkParameterIsNotNull((Object) it, "it");
            return it.getResult();
        }
    }

    /**
     * Builds one MapUpdates from a result object, reading every field under its MapProperty key.
     */
    static final class MapUpdatesMapper implements Function<JsonObject2, MapUpdates> {
        public static final MapUpdatesMapper instance = new MapUpdatesMapper();

        @Override
        @NotNull
        public MapUpdates apply(@NotNull JsonObject2 d) {
            Intrinsics.checkParameterIsNotNull((Object) d, "d");
            String style = d.getString(MapProperty.STYLE_TYPE.getValue());
            MapCameraController.DayNightMode styleType = null;
            // The style type is reported by name; look up the matching mode.
            if (style != null) {
                for (MapCameraController.DayNightMode mode : MapCameraController.DayNightMode.values()) {
                    // A mode matches when the value of its style equals the reported string. If
                    // nothing matches, or no style was reported, styleType stays null.
                    if (Intrinsics.areEqual((Object) mode.getStyle().getValue(), (Object) style)) {
                        styleType = mode;
                        break;
                    }
                }
            }
            // zoomLevel is read as an int from the "scale_level" key and the scale from
            // "meter_pixel_scale", so these keys differ from the field names.
            return new MapUpdates(d.getFloat(MapProperty.ROTATION.getValue()), d.getFloat(MapProperty.ZOOM.getValue()),
                    d.getInt(MapProperty.ZOOM_LEVEL.getValue()), d.getFloat(MapProperty.TILT.getValue()),
                    d.getBoolean(MapProperty.PERSPECTIVE_3D.getValue()), d.getBoolean(MapProperty.ANIMATIONS_RUNNING.getValue()),
                    styleType, d.getPoint(MapProperty.POSITION.getValue()),
                    d.getFloat(MapProperty.METERS_PER_PIXEL_SCALE.getValue()), d.getString(MapProperty.DEBUG_INFO.getValue()));
        }
    }
}
