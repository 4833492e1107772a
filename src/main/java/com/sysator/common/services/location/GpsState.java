package com.sysator.common.services.location;

import io.b.f_2;

import org.jetbrains.annotations.NotNull;

/**
 * Reports whether GPS is enabled and permitted, with streams for enabled state, accuracy and
 * count.
 */
public interface GpsState {
    boolean isEnabled();

    boolean hasPermission();

    void stopUpdates();

    @NotNull
    f_2<Boolean> observeEnabled();

    @NotNull
    f_2<Float> observeAccuracy();

    @NotNull
    f_2<Integer> observeCount();
}
