/*
 * Replaces a list that holds no LaneData.Lane, such as an empty or divider-only list, with an
 * empty list; any list with at least one lane is returned as is.
 */
package com.sysator.common.services.lane;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class KeepIfHasLanes<T, R> implements Function<T, R> {
    public static final KeepIfHasLanes INSTANCE = new KeepIfHasLanes();

    @Override
    public Object apply(Object value) {
        return this.keepIfHasLanes((List) value);
    }

    @NotNull
    public final List<LaneData> keepIfHasLanes(@NotNull List<? extends LaneData> lanes) {
        Intrinsics.checkParameterIsNotNull(lanes, "lanes");
        Iterable iterable = (Iterable) lanes;
        boolean hasLane;
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            hasLane = false;
        } else {
            hasLane = false;
            Iterator iterator = iterable.iterator();

            while (iterator.hasNext()) {
                // The scan stops at the first lane. In observeLanes a divider-only list reaches
                // this step only with filtering off, since trimming otherwise leaves an empty list
                // or one starting with a lane.
                if (iterator.next() instanceof LaneData.Lane) {
                    hasLane = true;
                    break;
                }
            }
        }

        if (hasLane) {
            lanes = (List) lanes;
        } else {
            lanes = (List) kotlin.collections.CollectionsKt.emptyList();
        }

        return (List) lanes;
    }
}
