/*
 * Maps the AddItem reply message to the new item id by returning its string value, with apply
 * delegating to toId for use in Single.map.
 */
package com.sysator.index.api;

import com.sysator.cor3.value.InMessage;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ItemIdMapper implements Function<InMessage, String> {
    @Override
    public String apply(InMessage it) {
        return toId(it);
    }

    @Nullable
    public final String toId(@NotNull InMessage it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getString();
    }
}
