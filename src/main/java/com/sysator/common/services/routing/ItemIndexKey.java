package com.sysator.common.services.routing;

import com.sysator.guidance.model.SignpostInfo;

import e.f.b.Lambda;
import e.f.a.Function1;
import e.f.b.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Last text sort key: the entry's column.
 */
final class ItemIndexKey extends Lambda implements Function1 {
    @Override
    public Object invoke(Object item) {
        return sortKey((SignpostInfo.SignpostData) item);
    }

    public final int sortKey(@NotNull SignpostInfo.SignpostData it) {
        Intrinsics.b(it, "it");
        return it.getCol();
    }

    ItemIndexKey() {
        super(1);
    }

    public static final ItemIndexKey INSTANCE = new ItemIndexKey();
}
