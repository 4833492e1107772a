/*
 * Maps a reply message to its string value for loadIndex; apply delegates to toMessageText so the
 * class can be passed to Single.map.
 */
package com.sysator.index.api;

import com.sysator.cor3.value.InMessage;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class StatusMessageMapper implements Function<InMessage, String> {
    @Override
    public String apply(InMessage it) {
        return toMessageText(it);
    }

    @Nullable
    public final String toMessageText(@NotNull InMessage it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getString();
    }
}
