/*
 * Holds the SDK config and the BeaconsApi service. Both are supplied through the injected
 * constructor and kept in final fields.
 */
package io.vallelin.c.c.beacons;

import io.vallelin.common.marker.Identifiable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Beacon captures of the SDK, over BeaconsApi.
 */
public class BeaconsRepository {
    @NotNull private final Identifiable sdkConfig;
    @NotNull private final BeaconsApi beaconsApi;

    @Inject
    public BeaconsRepository(@NotNull Identifiable sdkConfig, @NotNull BeaconsApi beaconsApi) {
        this.sdkConfig = sdkConfig;
        this.beaconsApi = beaconsApi;
    }
}
