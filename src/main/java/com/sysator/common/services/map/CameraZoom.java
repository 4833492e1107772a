/*
 * Closed set of zoom policies for CameraMode, each tagged through getMode with a
 * MapCameraController.ShadowMode: DYNAMIC and OFF singletons, or a StaticZoom with a fixed float
 * level. The singletons resolve back to themselves on deserialization, and StaticZoom compares by
 * level.
 */
package com.sysator.common.services.map;

import java.io.Serializable;

import com.sysator.camera.MapCameraController;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CameraZoom implements Serializable {
    @NotNull
    private final MapCameraController.ShadowMode mode;

    /**
     * Private, so only the nested variants can extend CameraZoom; each one passes its own fixed
     * mode here.
     */
    private CameraZoom(MapCameraController.ShadowMode mode) {
        this.mode = mode;
    }

    @NotNull
    public final MapCameraController.ShadowMode getMode() {
        return this.mode;
    }

    public static final class DynamicZoom extends CameraZoom {
        /**
         * Shared singleton; with no equals override, equality is by identity, which holds because
         * the constructor is private and deserialization resolves to the singleton.
         */
        public static final DynamicZoom DYNAMIC = new DynamicZoom();

        private DynamicZoom() {
            super(MapCameraController.ShadowMode.DYNAMIC);
        }

        private Object readResolve() {
            return DYNAMIC;
        }
    }

    public static final class OffZoom extends CameraZoom {
        public static final OffZoom OFF = new OffZoom();

        private OffZoom() {
            super(MapCameraController.ShadowMode.OFF);
        }

        /**
         * Keeps OFF the only instance after deserialization, so identity comparisons, such as
         * CameraMode.equals against DEFAULT, still hold.
         */
        private Object readResolve() {
            return OFF;
        }
    }

    public static final class StaticZoom extends CameraZoom {
        private final float zoomLevel;

        public StaticZoom(float zoomLevel) {
            super(MapCameraController.ShadowMode.STATIC);
            this.zoomLevel = zoomLevel;
        }

        public final float getZoomLevel() {
            return zoomLevel;
        }

        /**
         * Only zoomLevel is compared because every StaticZoom has mode STATIC. Float.compare makes
         * NaN equal to NaN and 0.0f differ from -0.0f, which matches floatToIntBits in hashCode.
         */
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof StaticZoom) {
                    StaticZoom staticZoom = (StaticZoom) other;
                    if (Float.compare(zoomLevel, staticZoom.zoomLevel) == 0) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            return Float.floatToIntBits(zoomLevel);
        }

        @NotNull
        public String toString() {
            // Uses the same "Static(" prefix as CameraTilt.StaticTilt, so only the field name
            // tells them apart, as in Static(zoomLevel=16.0) versus Static(tiltLevel=16.0).
            return "Static(" +
                    "zoomLevel=" + zoomLevel +
                    ")";
        }
    }
}
