/*
 * Enforces an optional ceiling on the number of lanes: a list whose count of LaneData.Lane entries
 * exceeds maxLanes becomes an empty list rather than a truncated one, and a null limit passes
 * every list through.
 */
package com.sysator.common.services.lane;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class LimitLaneCount<T, R> implements Function<T, R> {
    /**
     * Null means no limit; fixed for the stream built by one observeLanes call.
     */
    final Integer maxLanes;

    @Override
    public Object apply(Object value) {
        return this.limitLanes((List) value);
    }

    @NotNull
    public final List<LaneData> limitLanes(@NotNull List<? extends LaneData> lanes) {
        Intrinsics.checkParameterIsNotNull(lanes, "lanes");
        Integer limit = this.maxLanes;
        if (limit != null) {
            int maxLanes = limit.intValue();
            Iterable iterable = (Iterable) lanes;
            int lanesCount = 0;
            if (!(iterable instanceof Collection && ((Collection) iterable).isEmpty())) {
                for (Iterator iterator = iterable.iterator(); iterator.hasNext(); ) {
                    Object element = iterator.next();
                    // Dividers are not counted. Example: with maxLanes 3, [Lane, Divider, Lane,
                    // Divider, Lane, Divider, Lane] has 4 lanes and is replaced by an empty list.
                    if (element instanceof LaneData.Lane) {
                        lanesCount += 1;
                        if (lanesCount < 0) {
                            kotlin.collections.CollectionsKt.throwCountOverflow();
                        }
                    }
                }
            }
            // A negative limit clears every list, since the count is never below zero.
            if (lanesCount <= maxLanes) {
                lanes = (List) lanes;
            } else {
                lanes = (List) kotlin.collections.CollectionsKt.emptyList();
            }
        }

        return (List) lanes;
    }

    LimitLaneCount(Integer maxLanes) {
        this.maxLanes = maxLanes;
    }
}
