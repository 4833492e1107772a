/*
 * Builds the four CameraMode presets once in the constructor from six float levels and returns the
 * same immutable instances from every getter. Every preset turns on automatic position, while
 * automatic rotation is on only for zoomAndTiltMode and dynamicZoomStaticTiltMode.
 */
package com.sysator.common.services.map;

import org.jetbrains.annotations.NotNull;

public final class DefaultCameraModePresets implements CameraModePresets {
    @NotNull
    private final CameraMode zoomMode;
    @NotNull
    private final CameraMode zoomAndTiltMode;
    @NotNull
    private final CameraMode dynamicZoomStaticTiltMode;
    @NotNull
    private final CameraMode secondaryZoomAndTiltMode;

    @NotNull
    public CameraMode getZoomMode() {
        return this.zoomMode;
    }

    @NotNull
    public CameraMode getZoomAndTiltMode() {
        return this.zoomAndTiltMode;
    }

    @NotNull
    public CameraMode getDynamicZoomStaticTiltMode() {
        return this.dynamicZoomStaticTiltMode;
    }

    @NotNull
    public CameraMode getSecondaryZoomAndTiltMode() {
        return this.secondaryZoomAndTiltMode;
    }

    /**
     * For example, new DefaultCameraModePresets(16f, 17f, 45f, 30f, 15f, 20f) gives zoomMode
     * StaticZoom(16) with dynamic tilt, zoomAndTiltMode StaticZoom(17) with StaticTilt(45),
     * dynamicZoomStaticTiltMode DYNAMIC zoom with StaticTilt(30), and secondaryZoomAndTiltMode
     * StaticZoom(15) with StaticTilt(20). The levels are stored as given, with no range checks.
     */
    public DefaultCameraModePresets(float zoomModeLevel, float zoomAndTiltZoom, float zoomAndTiltTilt, float dynamicZoomStaticTilt, float secondaryZoom, float secondaryTilt) {
        this.zoomMode = new CameraMode(true, false,
                (CameraZoom) new CameraZoom.StaticZoom(zoomModeLevel),
                (CameraTilt) CameraTilt.DynamicTilt.DYNAMIC);
        this.zoomAndTiltMode = new CameraMode(true, true,
                (CameraZoom) new CameraZoom.StaticZoom(zoomAndTiltZoom),
                (CameraTilt) new CameraTilt.StaticTilt(zoomAndTiltTilt));
        this.dynamicZoomStaticTiltMode = new CameraMode(true, true,
                (CameraZoom) CameraZoom.DynamicZoom.DYNAMIC,
                (CameraTilt) new CameraTilt.StaticTilt(dynamicZoomStaticTilt));
        this.secondaryZoomAndTiltMode = new CameraMode(true, false,
                (CameraZoom) new CameraZoom.StaticZoom(secondaryZoom),
                (CameraTilt) new CameraTilt.StaticTilt(secondaryTilt));
    }
}
