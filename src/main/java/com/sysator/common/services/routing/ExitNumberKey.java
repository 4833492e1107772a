/*
 * Supplies the second sort key in splitSignTexts: the entry's language priority, compared
 * ascending, so lower values come first once the ExitNameFilter key ties.
 */
package com.sysator.common.services.routing;

import com.sysator.guidance.model.SignpostInfo;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class ExitNumberKey extends Lambda implements Function1 {
    @Override
    public Object invoke(Object item) {
        return sortKey((SignpostInfo.SignpostData) item);
    }

    public final int sortKey(@NotNull SignpostInfo.SignpostData it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getLanguagePriority();
    }

    ExitNumberKey() {
        super(1);
    }

    /**
     * Stateless shared instance. invoke casts its argument to SignpostData.
     */
    public static final ExitNumberKey INSTANCE = new ExitNumberKey();
}
