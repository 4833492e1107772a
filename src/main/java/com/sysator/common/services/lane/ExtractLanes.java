/*
 * Stateless mapper, shared through INSTANCE, that pulls the guidance-model lane list out of each
 * route observer state as the first step of the lane stream.
 */
package com.sysator.common.services.lane;

import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.guidance.model.Lane;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ExtractLanes<T, R> implements Function<T, R> {
    public static final ExtractLanes INSTANCE = new ExtractLanes();

    @Override
    public Object apply(Object value) {
        return this.extractLanes((RouteObserverState) value);
    }

    @NotNull
    public final List<Lane> extractLanes(@NotNull RouteObserverState it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getLanes();
    }
}
