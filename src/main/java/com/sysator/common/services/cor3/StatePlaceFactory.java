/*
 * Converts a StateResult into a StatePlace through a stateless singleton, using the primary name
 * as both the name and the title.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.search.result.StateResult;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StatePlaceFactory {

    @NotNull
    public final StatePlace createState(@NotNull StateResult r) {
        Intrinsics.checkParameterIsNotNull(r, "r");
        // The mapping is positional: the formatted area address becomes the street, the formatted
        // address the settlement, rank the population and distance the relevance.
        return new StatePlace(r.getId(),
                r.getPrimaryName(),
                r.getPrimaryName(),
                r.getAreaAddress(),
                r.getFormattedAreaAddress(),
                r.getFormattedAddress(),
                r.getRank(),
                new GeoPoint(r.getCoordinate()),
                r.getDistance(),
                r.getAbbreviation());
    }

    private StatePlaceFactory() {
    }

    static {
        StatePlaceFactory instance = new StatePlaceFactory();
        INSTANCE = instance;
    }

    public static final StatePlaceFactory INSTANCE;
}
