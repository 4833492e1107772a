/*
 * Exposes the observer's distance markers as a stream of Optionals of service-layer states,
 * converted by DistanceMarkerMapper.
 */
package com.sysator.common.services.routing;

import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.guidance.state.DistanceMarkerState;
import com.sysator.guidance.DistanceMarkerObserver;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public final class DistanceMarkerMonitor {
    private final DistanceMarkerObserver distanceMarkerObserver;

    public DistanceMarkerMonitor(@NotNull DistanceMarkerObserver distanceMarkerObserver) {
        this.distanceMarkerObserver = distanceMarkerObserver;
    }

    /**
     * Observes {@link DistanceMarkerState distance markers}.
     */
    @NotNull
    public final Flowable<Optional<DistanceMarkerState>> getDistanceMarkers() {
        // distinctUntilChanged drops an emission equal to the one before it, so subscribers see
        // only changes to the marker.
        Flowable distanceMarkers = RxExtensionsKt.mapToOptional(
                distanceMarkerObserver.observeDistanceMarkers(), DistanceMarkerMapper.INSTANCE).distinctUntilChanged();
        return distanceMarkers;
    }
}
