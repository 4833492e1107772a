/*
 * Flattens guidance-model lanes into the display sequence, emitting for each lane its left
 * divider, when present, followed by the lane itself, so each divider sits just before the lane it
 * came with.
 */
package com.sysator.common.services.lane;

import com.sysator.guidance.model.Lane;
import com.sysator.guidance.model.Lane.LaneMarking;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ToLaneData<T, R> implements Function<T, R> {
    public static final ToLaneData INSTANCE = new ToLaneData();

    @Override
    public Object apply(Object value) {
        return this.toLaneData((List) value);
    }

    @NotNull
    public final List<LaneData> toLaneData(@NotNull List<Lane> lanes) {
        Intrinsics.checkParameterIsNotNull(lanes, "lanes");
        Iterable iterable = (Iterable) lanes;
        Collection destination = (Collection) (new ArrayList());
        Iterator iterator = iterable.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            Lane lane = (Lane) element;
            LaneData[] laneData = new LaneData[2];
            LaneMarking divider = lane.getLeftDivider();
            // New dividers start inactive; InsertDividers later sets the flag. A lane without a
            // left divider leaves a null slot that listOfNotNull drops.
            laneData[0] = (LaneData) (divider != null ? new LaneData.Divider(divider, false) : null);
            laneData[1] = new LaneData.Lane(lane.getActiveDirections(), lane.getInactiveDirections(), lane.getTypes(),
                    lane.getFormingEndings(), lane.isNegativeFlow());
            // Example: lane A with a left marking and lane B without one give [Divider(marking,
            // false), Lane(A), Lane(B)].
            kotlin.collections.CollectionsKt.addAll(destination, (Iterable) kotlin.collections.CollectionsKt.listOfNotNull(laneData));
        }

        return (List) destination;
    }
}
