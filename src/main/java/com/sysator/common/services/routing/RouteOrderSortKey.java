package com.sysator.common.services.routing;

import com.sysator.guidance.model.SignpostInfo;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Second shield sort key: the entry's row.
 */
final class RouteOrderSortKey extends Lambda implements Function1 {
    @Override
    public Object invoke(Object item) {
        return sortKey((SignpostInfo.SignpostData) item);
    }

    public final int sortKey(@NotNull SignpostInfo.SignpostData it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getRow();
    }

    RouteOrderSortKey() {
        super(1);
    }

    public static final RouteOrderSortKey INSTANCE = new RouteOrderSortKey();
}
