package com.sysator.common.services.map;

import com.sysator.common.services.model.WGS84;
import com.sysator.cor3.sdk.map.Cor3Map;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

/**
 * Streams of map camera state. Each one emits the latest value as it changes.
 */
public interface CameraStateStream {
    @NotNull
    Flowable<Float> getRotationStream();

    @NotNull
    Flowable<Integer> getZoomLevelStream();

    @NotNull
    Flowable<Boolean> getPerspective3DStream();

    @NotNull
    Flowable<Cor3Map.StyleType> getStyleTypeStream();

    @NotNull
    Flowable<WGS84> getPositionStream();

    @NotNull
    Flowable<String> getDebugInfoStream();
}
