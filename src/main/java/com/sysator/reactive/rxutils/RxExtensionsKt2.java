/*
 * Adds Kotlin-style helpers for RxJava 1 Observables that turn any item stream into a plain signal
 * stream.
 */
package com.sysator.reactive.rxutils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

/**
 * Helpers for legacy rx.Observable streams.
 */
public final class RxExtensionsKt2 {

    /**
     * Maps each emitted value to {@link Unit#INSTANCE}.
     */
    @NotNull
    public static final <A> rx.Observable<Unit> mapToUnit(@NotNull rx.Observable<A> source) {
        Intrinsics.checkParameterIsNotNull(source, "receiver$0");
        // Each item becomes Unit.INSTANCE, so the stream keeps its timing and terminal events but
        // loses its values.
        final rx.Observable<Unit> result = source.map((Func1) UnitMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "map { }");
        return result;
    }
}
