/*
 * Clears lane lists in which no lane carries inactive directions, and returns every other list as
 * the same instance it received.
 */
package com.sysator.common.services.lane;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class FilterEmptyLanes<T, R> implements Function<T, R> {
    public static final FilterEmptyLanes INSTANCE = new FilterEmptyLanes();

    @Override
    public Object apply(Object value) {
        return this.filterEmptyLanes((List) value);
    }

    // Emits an empty list when no lane has inactive directions
    @NotNull
    public final List<LaneData> filterEmptyLanes(@NotNull List<? extends LaneData> lanes) {
        Intrinsics.checkParameterIsNotNull(lanes, "lanes");
        Iterable iterable = (Iterable) lanes;
        Collection destination = (Collection) (new ArrayList());
        Iterator iterator = iterable.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();

            // Only lanes are collected; dividers play no part in the test.
            if (element instanceof LaneData.Lane) {
                destination.add(element);
            }
        }

        Iterable laneIterable = (Iterable) destination;
        boolean allInactiveEmpty;
        // A list with no lanes at all counts as all-empty and is also cleared.
        if (laneIterable instanceof Collection && ((Collection) laneIterable).isEmpty()) {
            allInactiveEmpty = true;
        } else {
            Iterator laneIterator = laneIterable.iterator();

            do {
                if (!laneIterator.hasNext()) {
                    allInactiveEmpty = true;
                    break;
                }

                LaneData.Lane lane = (LaneData.Lane) laneIterator.next();
                // One lane with a non-empty inactive list stops the scan and keeps the whole list,
                // dividers included. Example: [Lane(inactive=[]), Divider, Lane(inactive=[x])] is
                // kept; with both inactive lists empty it becomes an empty list.
                if (!lane.getInactiveDirections().isEmpty()) {
                    allInactiveEmpty = false;
                    break;
                }
            } while (true);
        }

        if (allInactiveEmpty) {
            lanes = (List) kotlin.collections.CollectionsKt.emptyList();
        } else {
            lanes = (List) lanes;
        }

        return (List) lanes;
    }
}
