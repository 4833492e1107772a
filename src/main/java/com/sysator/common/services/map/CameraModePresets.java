/*
 * Supplies four named CameraMode presets; DefaultCameraModePresets builds each once and returns
 * the same instance on every call.
 */
package com.sysator.common.services.map;

import org.jetbrains.annotations.NotNull;

public interface CameraModePresets {
    @NotNull
    CameraMode getZoomMode();

    @NotNull
    CameraMode getZoomAndTiltMode();

    @NotNull
    CameraMode getDynamicZoomStaticTiltMode();

    @NotNull
    CameraMode getSecondaryZoomAndTiltMode();
}
