/*
 * Turns the route states of a NavigationObserver into a stream of display lane lists. Each state
 * runs through one fixed chain of mappers: extract lanes, drop consecutive repeats, convert to
 * divider and lane items, optionally trim negative-flow ends, clear lists lacking lanes or
 * inactive directions, clear lists over the limit, then set divider activity. After the repeat
 * filter every step maps rather than filters, so a rejected state reaches subscribers as an empty
 * list.
 */
package com.sysator.common.services.lane;

import com.sysator.common.services.routing.NavigationObserver;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultLaneProvider implements LaneProvider {
    private final NavigationObserver monitorService;
    /**
     * When true, the trim step drops negative-flow lanes and every divider at both list ends; when
     * false that step returns its input unchanged.
     */
    private final boolean filterEnabled;

    public DefaultLaneProvider(@NotNull NavigationObserver monitorService, boolean filterEnabled) {
        Intrinsics.checkParameterIsNotNull(monitorService, "monitorService");
        this.monitorService = monitorService;
        this.filterEnabled = filterEnabled;
    }

    @Override
    @NotNull
    public Flowable<List<LaneData>> observeLanes(@Nullable Integer maxLanes) {
        // distinctUntilChanged compares the extracted lane lists, so states with equal lanes emit
        // nothing new. InsertDividers runs last so divider activity reflects the neighbours in the
        // final list.
        Flowable flowable = this.monitorService.getRouteStates().map((Function) ExtractLanes.INSTANCE).distinctUntilChanged().map((Function) ToLaneData.INSTANCE).map((Function) new Function() {
            @Override
            public Object apply(Object value) {
                return trimNegativeFlow((List) value);
            }

            // Drops negative-flow lanes and dividers from both ends of the list
            @NotNull
            public final List trimNegativeFlow(@NotNull List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                if (DefaultLaneProvider.this.filterEnabled) {
                    NegativeFlowPredicate predicate = NegativeFlowPredicate.INSTANCE;
                    Iterable iterable = (Iterable) it;
                    boolean found = false;
                    Collection destination = (Collection) (new ArrayList());
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        // After the first non-negative element every later one is kept, including
                        // negative lanes in the middle. Example: [D1, L1(neg), D2, L2, D3,
                        // L3(neg)] becomes [L2, D3, L3(neg)] here.
                        if (found) {
                            destination.add(element);
                        } else {
                            LaneData laneData = (LaneData) element;
                            if (!NegativeFlowPredicate.INSTANCE.isNegativeFlow(laneData)) {
                                found = true;
                                destination.add(element);
                            }
                        }
                    }
                    List trimmed = (List) destination;
                    ListIterator listIterator = trimmed.listIterator(trimmed.size());

                    // Result when no element of the kept list is non-negative, including when the
                    // leading pass kept nothing.
                    it = kotlin.collections.CollectionsKt.emptyList();
                    while (listIterator.hasPrevious()) {
                        LaneData laneData = (LaneData) listIterator.previous();
                        if (!NegativeFlowPredicate.INSTANCE.isNegativeFlow(laneData)) {
                            // After previous(), nextIndex() is the index of the element just
                            // returned, so +1 is the count to keep; in the example L2 sits at 0,
                            // giving [L2].
                            it = kotlin.collections.CollectionsKt.take((Iterable) trimmed, listIterator.nextIndex() + 1);
                            break;
                        }
                    }
                }

                return it;
            }
        }).map((Function) KeepIfHasLanes.INSTANCE).map((Function) FilterEmptyLanes.INSTANCE).map((Function) new LimitLaneCount(maxLanes)).map((Function) InsertDividers.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(flowable, "monitorService.listenFor\u2026  }\n                    }");
        return flowable;
    }
}
