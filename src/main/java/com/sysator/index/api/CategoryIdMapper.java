/*
 * Adapts a CreateCategory reply message to the category id it carries by returning the message's
 * string value; apply only delegates to toCategoryId so the class can be passed to Single.map.
 */
package com.sysator.index.api;

import com.sysator.cor3.value.InMessage;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CategoryIdMapper implements Function<InMessage, String> {
    @Override
    public String apply(InMessage it) {
        return toCategoryId(it);
    }

    @Nullable
    public final String toCategoryId(@NotNull InMessage it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getString();
    }
}
