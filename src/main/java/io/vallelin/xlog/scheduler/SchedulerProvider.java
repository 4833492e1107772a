/*
 * Hands out the scheduler for I/O work, so other implementations can supply a different one.
 */
package io.vallelin.xlog.scheduler;

import io.reactivex.Scheduler;

import org.jetbrains.annotations.NotNull;

public interface SchedulerProvider {

    @NotNull Scheduler getIoScheduler();
}
