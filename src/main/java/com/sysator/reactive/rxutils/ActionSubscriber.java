package com.sysator.reactive.rxutils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Adapts a Kotlin lambda to the io.b.h_2 interface.
 */
final class ActionSubscriber implements io.b.h_2 {
    private final Function1 function;

    ActionSubscriber(Function1 function) {
        this.function = function;
    }

    @Override
    public final void a(@NotNull io.b.g_2 argument) {
        Intrinsics.checkParameterIsNotNull(argument, "p0");
        // The lambda's result is discarded; only non-null is asserted.
        Intrinsics.checkExpressionValueIsNotNull((Object) this.function.invoke(argument), "invoke(...)");
    }
}
