/*
 * Supplies the last tie-breaker in splitSignTexts: the entry's column, compared ascending. It is
 * used only when the Boolean, language priority and row keys all tie.
 */
package com.sysator.common.services.routing;

import com.sysator.guidance.model.SignpostInfo;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class ItemIndexKey extends Lambda implements Function1 {
    @Override
    public Object invoke(Object item) {
        return sortKey((SignpostInfo.SignpostData) item);
    }

    public final int sortKey(@NotNull SignpostInfo.SignpostData it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getCol();
    }

    ItemIndexKey() {
        super(1);
    }

    /**
     * Stateless shared instance, passed straight into compareBy.
     */
    public static final ItemIndexKey INSTANCE = new ItemIndexKey();
}
