package com.sysator.common.base;

import com.sysator.reactive.rxutils.RxExtensionsKt;

import e.f.b.k;
import e.p;

import org.jetbrains.annotations.NotNull;

/**
 * One-shot ready flag: waiters complete as soon as markReady has been called, including calls made
 * before they subscribed.
 */
public final class ReadySignal {

    private final io.b.i.b_2<p> readySubject;

    public ReadySignal() {
        // A behavior processor keeps the last emission, so late subscribers still see readiness.
        io.b.i.b_2<p> create = io.b.i.b_2.t();
        k.a(create, "BehaviorProcessor.create<Unit>()");
        readySubject = create;
    }

    public final void markReady() {
        RxExtensionsKt.emitUnit(readySubject);
    }

    @NotNull
    public final io.b.b_2 whenReady() {
        // Completes on the first emission only; later markReady calls change nothing for this
        // waiter.
        io.b.b_2 ignoreElement = readySubject.h().d();
        k.a(ignoreElement, "readySubject.firstOrError().ignoreElement()");
        return ignoreElement;
    }
}
