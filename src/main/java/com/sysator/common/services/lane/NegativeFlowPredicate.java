package com.sysator.common.services.lane;

import e.f.a.b_2;
import e.f.b.k;
import e.f.b.l;
import e.h_2;

import org.jetbrains.annotations.NotNull;

/**
 * Used to trim negative-flow entries from both ends of the lane list.
 */
final class NegativeFlowPredicate extends l implements b_2 {
    public static final NegativeFlowPredicate INSTANCE = new NegativeFlowPredicate();

    @Override
    public Object invoke(Object value) {
        return this.isNegativeFlow((LaneData) value);
    }

    // Dividers always count as negative flow
    public final boolean isNegativeFlow(@NotNull LaneData laneData) {
        k.b(laneData, "laneData");
        boolean negative;
        // For a Lane, the result is its own negativeFlow flag.
        if (laneData instanceof LaneData.Lane) {
            negative = ((LaneData.Lane) laneData).isNegativeFlow();
        } else {
            // Any LaneData other than Lane or Divider throws.
            if (!(laneData instanceof LaneData.Divider)) {
                throw new h_2();
            }

            negative = true;
        }

        return negative;
    }

    NegativeFlowPredicate() {
        super(1);
    }
}
