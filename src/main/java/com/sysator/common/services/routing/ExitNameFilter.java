package com.sysator.common.services.routing;

import com.sysator.guidance.model.SignpostInfo;

import e.f.b.Lambda;
import e.f.a.Function1;
import e.f.b.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * First text sort key; false sorts before true, so when useRouteNumber is set, entries with an
 * empty route number move last.
 */
final class ExitNameFilter extends Lambda implements Function1 {
    @Override
    public Object invoke(Object item) {
        return sortKey((SignpostInfo.SignpostData) item);
    }

    @Nullable
    public final Comparable<?> sortKey(@NotNull SignpostInfo.SignpostData it) {
        Intrinsics.b(it, "it");
        return (Comparable) Boolean.valueOf(useRouteNumber && it.getRouteNumber().length() == 0);
    }

    ExitNameFilter(boolean useRouteNumber) {
        super(1);
        this.useRouteNumber = useRouteNumber;
    }

    final boolean useRouteNumber;
}
