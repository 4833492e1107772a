/*
 * One-shot readiness gate built on a behavior processor. markReady hands the processor to
 * emitUnit, and whenReady gives a Completable that finishes on the processor's first item, so it
 * completes whether the caller subscribes before or after markReady.
 */
package com.sysator.common.base;

import com.sysator.reactive.rxutils.RxExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class ReadySignal {

    private final io.reactivex.processors.BehaviorProcessor<Unit> readySubject;

    public ReadySignal() {
        io.reactivex.processors.BehaviorProcessor<Unit> create = io.reactivex.processors.BehaviorProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "BehaviorProcessor.create<Unit>()");
        readySubject = create;
    }

    public final void markReady() {
        RxExtensionsKt.emitUnit(readySubject);
    }

    @NotNull
    public final io.reactivex.Completable whenReady() {
        // firstOrError looks only at the first item, so calling markReady again changes nothing,
        // and ignoreElement drops the Unit itself.
        io.reactivex.Completable ignoreElement = readySubject.firstOrError().ignoreElement();
        Intrinsics.checkExpressionValueIsNotNull(ignoreElement, "readySubject.firstOrError().ignoreElement()");
        return ignoreElement;
    }
}
