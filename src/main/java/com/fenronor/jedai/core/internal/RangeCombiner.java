/*
 * Combines TimedFloat extents by taking the smallest timestamp and the smallest value separately,
 * so the result may pair numbers from different items. selectBest folds the given extent in with
 * the whole collection. selectWorst leaves it out and skips any element that is that same
 * instance. Every element is cast to TimedFloat, so any other Extent throws ClassCastException.
 */
package com.fenronor.jedai.core.internal;

import java.util.Collection;

import javax.inject.Inject;

public final class RangeCombiner implements CandidateSelector {
    @Inject
    public RangeCombiner() {
    }

    @Override
    public final Extent selectBest(Collection<Extent> collection, Extent extent) {
        long j = Long.MAX_VALUE;
        float f = Float.MAX_VALUE;
        // For example, items (t=5, v=2.0) and (t=3, v=4.0) fold to t=3, v=2.0. With an empty
        // collection the MAX_VALUE sentinels stay in place.
        for (Extent extent2 : collection) {
            TimedFloat item = (TimedFloat) extent2;
            long j2 = item.timestamp;
            float f2 = item.value;
            if (j > j2) {
                j = j2;
            }
            if (f > f2) {
                f = f2;
            }
        }
        TimedFloat timedFloat = (TimedFloat) extent;
        long j4 = timedFloat.timestamp;
        float f4 = timedFloat.value;
        long j5 = j > j4 ? j4 : j;
        // When f4 is NaN the comparison is false, so f is kept.
        float f5 = !(f > f4) ? f : f4;
        return new TimedFloat(f5, j5);
    }

    @Override
    public final Extent selectWorst(Collection<Extent> collection, Extent extent) {
        long j = Long.MAX_VALUE;
        float f = Float.MAX_VALUE;
        for (Extent extent2 : collection) {
            if (extent2 != extent) {
                TimedFloat item = (TimedFloat) extent2;
                long j2 = item.timestamp;
                float f2 = item.value;
                if (j > j2) {
                    j = j2;
                }
                if (f > f2) {
                    f = f2;
                }
            }
        }
        return new TimedFloat(f, j);
    }
}
