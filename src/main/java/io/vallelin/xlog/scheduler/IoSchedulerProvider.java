package io.vallelin.xlog.scheduler;

import e.f.b.Intrinsics;

import io.b.k.Schedulers;
import io.b.Scheduler;

import org.jetbrains.annotations.NotNull;

public final class IoSchedulerProvider implements SchedulerProvider {
    @NotNull
    @Override
    public Scheduler getIoScheduler() {
        // A shared RxJava pool suited to blocking I/O, not CPU-bound work.
        Scheduler scheduler = Schedulers.io();
        Intrinsics.a(scheduler, "Schedulers.io()");
        return scheduler;
    }
}
