/*
 * Supplies RxJava's shared I/O scheduler through the SchedulerProvider contract.
 */
package io.vallelin.xlog.scheduler;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;

import org.jetbrains.annotations.NotNull;

public final class IoSchedulerProvider implements SchedulerProvider {
    @NotNull
    @Override
    public Scheduler getIoScheduler() {
        Scheduler scheduler = Schedulers.io();
        // This check throws if Schedulers.io() ever returns null, which keeps the @NotNull
        // promise.
        Intrinsics.checkExpressionValueIsNotNull(scheduler, "Schedulers.io()");
        return scheduler;
    }
}
