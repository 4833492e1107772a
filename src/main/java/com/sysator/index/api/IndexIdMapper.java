/*
 * Maps the CreateIndex reply message to the new index id by returning its string value; apply
 * delegates to toIndexId so the class fits Single.map.
 */
package com.sysator.index.api;

import com.sysator.cor3.value.InMessage;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class IndexIdMapper implements Function<InMessage, String> {
    @Override
    public String apply(InMessage it) {
        return toIndexId(it);
    }

    @Nullable
    public final String toIndexId(@NotNull InMessage it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getString();
    }
}
