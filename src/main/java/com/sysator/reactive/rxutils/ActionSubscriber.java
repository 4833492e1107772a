/*
 * Runs a stored Kotlin function once per subscription, handing it the emitter so the function
 * alone decides which items, errors or completion the Flowable signals.
 */
package com.sysator.reactive.rxutils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Adapts a Kotlin lambda to the io.reactivex.FlowableOnSubscribe interface.
 */
final class ActionSubscriber implements io.reactivex.FlowableOnSubscribe {
    private final Function1 function;

    ActionSubscriber(Function1 function) {
        this.function = function;
    }

    @Override
    public final void subscribe(@NotNull io.reactivex.FlowableEmitter argument) {
        Intrinsics.checkParameterIsNotNull(argument, "p0");
        // The function's return value is otherwise ignored, but Intrinsics fails if it is null.
        // The function must therefore return a non-null value, such as Unit.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(argument), "invoke(...)");
    }
}
