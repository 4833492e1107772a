package io.vallelin.wireless;

import io.vallelin.observation.ObservationRequest;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Sends scanned tech signals to the wireless registry.
 */
public class WirelessRegistry {
    @NotNull private final ObservationApi observationApi;

    @Inject
    public WirelessRegistry(@NotNull ObservationApi observationApi) {
        this.observationApi = observationApi;
    }

    /**
     * Blocks until the registry answers; true when it accepted the observations.
     */
    public boolean send(@NotNull ObservationRequest request) {
        return observationApi.postObservations(request).blockingGet().isSuccessful();
    }
}
