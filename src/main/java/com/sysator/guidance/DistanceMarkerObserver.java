/*
 * Contract for a named value that streams the current distance marker as an Optional, which is
 * absent when there is no marker.
 */
package com.sysator.guidance;

import com.sysator.common.base.optional.Optional;
import com.sysator.guidance.model.DistanceMarkerState;
import com.sysator.cor3.value.NamedValue;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public interface DistanceMarkerObserver extends NamedValue {

    @NotNull
    Flowable<Optional<DistanceMarkerState>> observeDistanceMarkers();
}
