/*
 * Kotlin one-argument function object, shared through INSTANCE, that decides whether
 * DefaultLaneProvider trims a LaneData item from the list ends.
 */
package com.sysator.common.services.lane;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

final class NegativeFlowPredicate extends Lambda implements Function1 {
    public static final NegativeFlowPredicate INSTANCE = new NegativeFlowPredicate();

    @Override
    public Object invoke(Object value) {
        return this.isNegativeFlow((LaneData) value);
    }

    // Dividers always count as negative flow
    public final boolean isNegativeFlow(@NotNull LaneData laneData) {
        Intrinsics.checkParameterIsNotNull(laneData, "laneData");
        boolean negative;
        if (laneData instanceof LaneData.Lane) {
            // A lane counts only when its own negative-flow flag is set.
            negative = ((LaneData.Lane) laneData).isNegativeFlow();
        } else {
            if (!(laneData instanceof LaneData.Divider)) {
                // Any other LaneData subclass throws.
                throw new NoWhenBranchMatchedException();
            }

            negative = true;
        }

        return negative;
    }

    NegativeFlowPredicate() {
        // Declares an arity of one to the Kotlin Lambda base.
        super(1);
    }
}
