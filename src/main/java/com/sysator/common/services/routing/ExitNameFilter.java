/*
 * Supplies the first sort key in splitSignTexts. It is a Boolean, and compareBy orders false
 * before true.
 */
package com.sysator.common.services.routing;

import com.sysator.guidance.model.SignpostInfo;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExitNameFilter extends Lambda implements Function1 {
    @Override
    public Object invoke(Object item) {
        return sortKey((SignpostInfo.SignpostData) item);
    }

    @Nullable
    public final Comparable<?> sortKey(@NotNull SignpostInfo.SignpostData it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // True only when useRouteNumber is set and the route number is empty, so those entries
        // sink below the rest. When the flag is false, every entry ties here, and the && keeps
        // getRouteNumber from being read.
        return (Comparable) Boolean.valueOf(useRouteNumber && it.getRouteNumber().length() == 0);
    }

    ExitNameFilter(boolean useRouteNumber) {
        super(1);
        this.useRouteNumber = useRouteNumber;
    }

    final boolean useRouteNumber;
}
