package com.sysator.common.services.lane;

import e.f.b.k;

import io.b.d.h;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A list made only of dividers is emptied, so a list is never emitted with dividers and no lanes.
 */
final class KeepIfHasLanes<T, R> implements h<T, R> {
    public static final KeepIfHasLanes INSTANCE = new KeepIfHasLanes();

    @Override
    public Object apply(Object value) {
        return this.keepIfHasLanes((List) value);
    }

    @NotNull
    public final List<LaneData> keepIfHasLanes(@NotNull List<? extends LaneData> lanes) {
        k.b(lanes, "lanes");
        Iterable iterable = (Iterable) lanes;
        boolean hasLane;
        // An empty input has no lane and gives an empty list.
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            hasLane = false;
        } else {
            hasLane = false;
            Iterator iterator = iterable.iterator();

            while (iterator.hasNext()) {
                if (iterator.next() instanceof LaneData.Lane) {
                    hasLane = true;
                    break;
                }
            }
        }

        if (hasLane) {
            lanes = (List) lanes;
        } else {
            lanes = (List) e.a.h.a();
        }

        return (List) lanes;
    }
}
