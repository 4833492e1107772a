/*
 * Immutable value describing how the map camera follows its target: two flags for automatic
 * position and rotation, plus a CameraZoom and a CameraTilt policy. equals and hashCode cover all
 * four fields, so two separately built modes with the same settings compare equal. DEFAULT gives a
 * starting mode with both flags off, zoom off and dynamic tilt.
 */
package com.sysator.common.services.map;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CameraMode implements Serializable {
    private final boolean autoPosition;
    private final boolean autoRotation;
    @NotNull
    private final CameraZoom cameraZoom;
    @NotNull
    private final CameraTilt cameraTilt;

    /**
     * A null zoom or tilt is rejected with an exception before any field is set, so both getters
     * return non-null values.
     */
    public CameraMode(boolean autoPosition, boolean autoRotation, @NotNull CameraZoom cameraZoom, @NotNull CameraTilt cameraTilt) {
        Intrinsics.checkParameterIsNotNull(cameraZoom, "cameraZoom");
        Intrinsics.checkParameterIsNotNull(cameraTilt, "cameraTilt");
        this.autoPosition = autoPosition;
        this.autoRotation = autoRotation;
        this.cameraZoom = cameraZoom;
        this.cameraTilt = cameraTilt;
    }

    public final boolean getAutoPosition() {
        return autoPosition;
    }

    public final boolean getAutoRotation() {
        return autoRotation;
    }

    @NotNull
    public final CameraZoom getCameraZoom() {
        return cameraZoom;
    }

    @NotNull
    public final CameraTilt getCameraTilt() {
        return cameraTilt;
    }

    /**
     * Zoom and tilt use their own equals: the singleton variants compare by identity and the
     * static variants by float level.
     */
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof CameraMode) {
                CameraMode cameraMode = (CameraMode) other;
                if (autoPosition == cameraMode.autoPosition &&
                        autoRotation == cameraMode.autoRotation &&
                        Intrinsics.areEqual(cameraZoom, cameraMode.cameraZoom) &&
                        Intrinsics.areEqual(cameraTilt, cameraMode.cameraTilt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in declaration order. For autoPosition true,
        // autoRotation false, zoom hash z and tilt hash t, the result is ((1 * 31 + 0) * 31 + z) *
        // 31 + t = 29791 + 31z + t, with int overflow wrapping.
        return ((((((autoPosition ? 1 : 0) * 31 +
                (autoRotation ? 1 : 0)) * 31 +
                (cameraZoom != null ? cameraZoom.hashCode() : 0)) * 31) +
                (cameraTilt != null ? cameraTilt.hashCode() : 0)));
    }

    @NotNull
    public String toString() {
        return "CameraMode(" +
                "autoPosition=" + autoPosition +
                ", autoRotation=" + autoRotation +
                ", cameraZoom=" + cameraZoom +
                ", cameraTilt=" + cameraTilt +
                ")";
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Built from the OFF and DYNAMIC singletons, so DEFAULT equals any mode built from the same
     * four settings.
     */
    @NotNull
    public static final CameraMode DEFAULT = new CameraMode(false, false, (CameraZoom) CameraZoom.OffZoom.OFF, (CameraTilt) CameraTilt.DynamicTilt.DYNAMIC);

    /**
     * Holds no members; the public constructor ignores its DefaultConstructorMarker argument.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
