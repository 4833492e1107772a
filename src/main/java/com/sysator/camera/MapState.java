/*
 * Describes the map layer's observable state. MapProperty names each wire key, MapUpdates holds
 * one snapshot of those values, and the interface methods start the update stream and choose which
 * properties are observed. Every snapshot field is nullable, so a consumer must handle any field
 * being null.
 */
package com.sysator.camera;

import com.sysator.cor3.value.JsonPoint;
import com.sysator.cor3.value.NamedValue;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MapState extends NamedValue {

    /**
     * Each constant carries the key used on the wire, and that key is not always the constant name
     * in lower case: ZOOM_LEVEL uses "scale_level" and METERS_PER_PIXEL_SCALE uses
     * "meter_pixel_scale".
     */
    enum MapProperty {
        ROTATION("rotation"),
        ZOOM("zoom"),
        ZOOM_LEVEL("scale_level"),
        TILT("tilt"),
        PERSPECTIVE_3D("perspective_3d"),
        ANIMATIONS_RUNNING("animations_running"),
        STYLE_TYPE("style_type"),
        POSITION("position"),
        METERS_PER_PIXEL_SCALE("meter_pixel_scale"),
        DEBUG_INFO("debug_info");
        
        @NotNull
        private final String value;

        private MapProperty(String value) {
            this.value = value;
        }

        @NotNull
        public final String getValue() {
            return this.value;
        }
    }

    /**
     * An immutable snapshot of one map update with value semantics: two instances are equal when
     * all ten fields match, nulls included.
     */
    public static final class MapUpdates {
        @Nullable
        private final Boolean animationsRunning;
        @Nullable
        private final String debugInfo;
        @Nullable
        private final Float metersPerPixelScale;
        @Nullable
        private final Boolean perspective3d;
        @Nullable
        private final JsonPoint position;
        @Nullable
        private final Float rotation;
        /**
         * In snapshots built by MapLayer, this is null when the reported style matches no
         * day/night mode or when no style was reported.
         */
        @Nullable
        private final MapCameraController.DayNightMode styleType;
        @Nullable
        private final Float tilt;
        @Nullable
        private final Float zoom;
        /**
         * A whole-number level, kept apart from the Float zoom field.
         */
        @Nullable
        private final Integer zoomLevel;

        /**
         * The argument order matches MapLayer's mapper: rotation, zoom, zoomLevel, tilt,
         * perspective, animations, style, position, scale, debug info. Swapping two arguments of
         * the same type still compiles.
         */
        public MapUpdates(@Nullable Float rotation, @Nullable Float zoom, @Nullable Integer zoomLevel, @Nullable Float tilt, @Nullable Boolean perspective3d, @Nullable Boolean animationsRunning, @Nullable MapCameraController.DayNightMode styleType, @Nullable JsonPoint position, @Nullable Float metersPerPixelScale, @Nullable String debugInfo) {
            this.rotation = rotation;
            this.zoom = zoom;
            this.zoomLevel = zoomLevel;
            this.tilt = tilt;
            this.perspective3d = perspective3d;
            this.animationsRunning = animationsRunning;
            this.styleType = styleType;
            this.position = position;
            this.metersPerPixelScale = metersPerPixelScale;
            this.debugInfo = debugInfo;
        }

        @Nullable
        public final Float getRotation() {
            return this.rotation;
        }

        @Nullable
        public final Float getZoom() {
            return this.zoom;
        }

        @Nullable
        public final Integer getZoomLevel() {
            return this.zoomLevel;
        }

        @Nullable
        public final Float getTilt() {
            return this.tilt;
        }

        @Nullable
        public final Boolean getPerspective3d() {
            return this.perspective3d;
        }

        @Nullable
        public final Boolean getAnimationsRunning() {
            return this.animationsRunning;
        }

        @Nullable
        public final MapCameraController.DayNightMode getStyleType() {
            return this.styleType;
        }

        @Nullable
        public final JsonPoint getPosition() {
            return this.position;
        }

        @Nullable
        public final Float getMetersPerPixelScale() {
            return this.metersPerPixelScale;
        }

        @Nullable
        public final String getDebugInfo() {
            return this.debugInfo;
        }

        /**
         * Identity short-circuits to true. Otherwise each field is compared with
         * Intrinsics.areEqual, which treats two nulls as equal and a null and a value as
         * different.
         */
        public boolean equals(@Nullable Object object) {
            return this != object ? (object instanceof MapUpdates)
                    && Intrinsics.areEqual((Object) this.rotation, (Object) ((MapUpdates) object).rotation)
                    && Intrinsics.areEqual((Object) this.zoom, (Object) ((MapUpdates) object).zoom)
                    && Intrinsics.areEqual(this.zoomLevel, ((MapUpdates) object).zoomLevel)
                    && Intrinsics.areEqual((Object) this.tilt, (Object) ((MapUpdates) object).tilt)
                    && Intrinsics.areEqual(this.perspective3d, ((MapUpdates) object).perspective3d)
                    && Intrinsics.areEqual(this.animationsRunning, ((MapUpdates) object).animationsRunning)
                    && Intrinsics.areEqual(this.styleType, ((MapUpdates) object).styleType)
                    && Intrinsics.areEqual(this.position, ((MapUpdates) object).position)
                    && Intrinsics.areEqual((Object) this.metersPerPixelScale, (Object) ((MapUpdates) object).metersPerPixelScale)
                    && Intrinsics.areEqual((Object) this.debugInfo, (Object) ((MapUpdates) object).debugInfo) : true;
        }

        /**
         * Combines the ten field hashes in declaration order as a base-31 polynomial, with null
         * counting as 0. Rotation ends up multiplied by 31^9 and debugInfo by 1, so a snapshot
         * where only debugInfo is set hashes to debugInfo.hashCode(), and an all-null snapshot
         * hashes to 0.
         */
        public int hashCode() {
            int i = 0;
            // The first two fields are folded here, giving rotation*31*31 + zoom*31 before the
            // remaining terms are added.
            int hashCode = (((this.rotation != null ? this.rotation.hashCode() : 0) * 31)
                    + (this.zoom != null ? this.zoom.hashCode() : 0)) * 31;
            int hashCode2 = this.zoomLevel != null ? this.zoomLevel.hashCode() : 0;
            int hashCode3 = this.tilt != null ? this.tilt.hashCode() : 0;
            int hashCode4 = this.perspective3d != null ? this.perspective3d.hashCode() : 0;
            int hashCode5 = this.animationsRunning != null ? this.animationsRunning.hashCode() : 0;
            int hashCode6 = this.styleType != null ? this.styleType.hashCode() : 0;
            int hashCode7 = this.position != null ? this.position.hashCode() : 0;
            int hashCode8 = this.metersPerPixelScale != null ? this.metersPerPixelScale.hashCode() : 0;
            if (this.debugInfo != null) {
                i = this.debugInfo.hashCode();
            }
            return ((((((((((((((hashCode + hashCode2) * 31) + hashCode3) * 31) + hashCode4) * 31) + hashCode5) * 31) + hashCode6) * 31)
                    + hashCode7) * 31) + hashCode8) * 31) + i;
        }

        /**
         * Lists every field in constructor order and prints null for absent values.
         */
        public String toString() {
            return "MapUpdates(rotation=" + this.rotation + ", zoom=" + this.zoom + ", zoomLevel=" + this.zoomLevel +
                    ", tilt=" + this.tilt + ", perspective3d=" + this.perspective3d + ", animationsRunning=" + this.animationsRunning +
                    ", styleType=" + this.styleType + ", position=" + this.position + ", metersPerPixelScale=" + this.metersPerPixelScale +
                    ", debugInfo=" + this.debugInfo + ")";
        }
    }

    /**
     * In MapLayer this stream is built on a "Start" request, with error replies left out.
     */
    @NotNull
    io.reactivex.Flowable<MapUpdates> observeUpdates();

    /**
     * Chooses which properties are observed. In MapLayer each key is sent with an "observe_"
     * prefix and its Boolean flag.
     */
    void setProperties(@NotNull Map<MapProperty, Boolean> properties);
}
