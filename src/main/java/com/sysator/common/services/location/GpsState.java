/*
 * Contract for location enabled and permission state, stopping updates, and streams of enabled
 * state, accuracy and a count.
 */
package com.sysator.common.services.location;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public interface GpsState {
    boolean isEnabled();

    boolean hasPermission();

    void stopUpdates();

    @NotNull
    Flowable<Boolean> observeEnabled();

    @NotNull
    Flowable<Float> observeAccuracy();

    @NotNull
    Flowable<Integer> observeCount();
}
