/*
 * Predicate that keeps only non-status messages, so that status replies are dropped before the
 * distance marker state is folded.
 */
package com.sysator.guidance;

import com.sysator.cor3.value.InMessage;

import org.jetbrains.annotations.NotNull;

final class DistanceMarkerFilter implements io.reactivex.functions.Predicate<InMessage> {
    public static final DistanceMarkerFilter INSTANCE = new DistanceMarkerFilter();

    @Override
    public final boolean test(@NotNull InMessage it) {
        return !it.isStatus();
    }
}
