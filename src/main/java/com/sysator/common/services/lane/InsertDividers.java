/*
 * Final step of the lane stream: rebuilds the list at the same length, passing each lane through
 * and replacing each divider with a copy whose active flag is computed from its two neighbours in
 * the input list.
 */
package com.sysator.common.services.lane;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class InsertDividers<T, R> implements Function<T, R> {
    public static final InsertDividers INSTANCE = new InsertDividers();

    @Override
    public Object apply(Object value) {
        return this.insertDividers((List) value);
    }

    // A divider is active when both neighbours are lanes and at least one of them has active directions
    @NotNull
    public final List<LaneData> insertDividers(@NotNull List<? extends LaneData> it) {
        LaneData mapped;
        Intrinsics.checkParameterIsNotNull(it, "it");
        Iterable iterable = (Iterable) it;
        // Sized to the input, since every element maps to exactly one output element.
        Collection destination = (Collection) (new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10)));
        int index = 0;

        for (Iterator iterator = iterable.iterator(); iterator.hasNext(); ++index) {
            Object item = iterator.next();
            // The index turns negative only after an int overflow, which throws rather than
            // reading wrong neighbours.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }
            LaneData laneData = (LaneData) item;
            if (laneData instanceof LaneData.Lane) {
                mapped = laneData;
            } else if (laneData instanceof LaneData.Divider) {
                LaneData.Divider divider = (LaneData.Divider) laneData;
                boolean isActive;
                // Dividers at either end lack a neighbour and stay inactive. Example:
                // [Lane(active=[x]), Divider, Lane(active=[])] yields an active divider; [Divider,
                // Lane(active=[x])] yields an inactive one.
                if (index - 1 >= 0 && index + 1 < it.size()) {
                    LaneData previous = (LaneData) it.get(index - 1);
                    LaneData next = (LaneData) it.get(index + 1);
                    if (previous instanceof LaneData.Lane && next instanceof LaneData.Lane) {
                        isActive = !((Collection) ((LaneData.Lane) previous).getActiveDirections()).isEmpty()
                                || !((Collection) ((LaneData.Lane) next).getActiveDirections()).isEmpty();
                    } else {
                        isActive = false;
                    }
                } else {
                    isActive = false;
                }

                // Mask 1 keeps the source marking, ignoring the null argument, and takes the
                // computed flag.
                mapped = (LaneData) LaneData.Divider.copy$default(divider, null, isActive, 1, null);
            } else {
                // Reached only by a LaneData subclass other than Lane and Divider.
                throw new NoWhenBranchMatchedException();
            }

            destination.add(mapped);
        }

        return (List) destination;
    }
}
