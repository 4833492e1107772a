/*
 * Read side of map camera state as six Flowable streams. CameraStateSource implements it,
 * replaying each property's latest value and keeping that property enabled on the map while it has
 * subscribers.
 */
package com.sysator.common.services.map;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.camera.MapCameraController;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public interface CameraStateStream {
    @NotNull
    Flowable<Float> getRotationStream();

    @NotNull
    Flowable<Integer> getZoomLevelStream();

    @NotNull
    Flowable<Boolean> getPerspective3DStream();

    @NotNull
    Flowable<MapCameraController.DayNightMode> getStyleTypeStream();

    @NotNull
    Flowable<GeoPoint> getPositionStream();

    @NotNull
    Flowable<String> getDebugInfoStream();
}
