/*
 * Singleton function that turns an Optional holding the guidance model's distance marker into the
 * service-layer DistanceMarkerState, or null when the Optional is empty. invoke is the untyped
 * Function1 entry used by DistanceMarkerMonitor through mapToOptional; it casts its argument to
 * Optional, so any other type throws ClassCastException.
 */
package com.sysator.common.services.routing;

import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.guidance.state.DistanceMarkerState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Maps optional {@link DistanceMarkerObserverState} values to null or a {@link DistanceMarkerState}.
 */
final class DistanceMarkerMapper extends Lambda implements Function1 {
    public static final DistanceMarkerMapper INSTANCE = new DistanceMarkerMapper();

    @Override
    public Object invoke(Object o) {
        return map((Optional) o);
    }

    @Nullable
    public final DistanceMarkerState map(@NotNull Optional<com.sysator.guidance.model.DistanceMarkerState> optional) {
        com.sysator.guidance.model.DistanceMarkerState value = optional.orNull();
        DistanceMarkerState state;
        if (value != null) {
            state = new DistanceMarkerState(value);
        } else {
            state = null;
        }
        return state;
    }

    DistanceMarkerMapper() {
        // Lambda's constructor takes the arity, which is one for this single-argument function.
        super(1);
    }
}
