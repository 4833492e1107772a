package io.vallelin.c.c.locations;

import io.vallelin.common.marker.Identifiable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Location uploads of the SDK, over LocationsApi.
 */
public class LocationsRepository {
    @NotNull private final Identifiable sdkConfig;
    @NotNull private final LocationsApi locationsApi;

    @Inject
    public LocationsRepository(@NotNull Identifiable sdkConfig, @NotNull LocationsApi locationsApi) {
        this.sdkConfig = sdkConfig;
        this.locationsApi = locationsApi;
    }
}
