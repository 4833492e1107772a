/*
 * Supplies the first sort key for shield entries in fetchSignPostInfo: the route number shield
 * priority, compared ascending.
 */
package com.sysator.common.services.routing;

import com.sysator.guidance.model.SignpostInfo;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class DistanceSortKey extends Lambda implements Function1 {
    @Override
    public Object invoke(Object item) {
        return sortKey((SignpostInfo.SignpostData) item);
    }

    @NotNull
    public final Comparable<?> sortKey(@NotNull SignpostInfo.SignpostData it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Long priority = it.getRouteNumberShieldPriority();
        // A missing priority becomes Long.MAX_VALUE, so such entries sort after every entry that
        // has one. For example, priorities 3, null and 1 come out as 1, 3, null.
        return priority != null ? priority : Long.MAX_VALUE;
    }

    DistanceSortKey() {
        super(1);
    }

    public static final DistanceSortKey INSTANCE = new DistanceSortKey();
}
