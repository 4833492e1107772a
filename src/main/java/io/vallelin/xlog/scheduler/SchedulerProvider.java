package io.vallelin.xlog.scheduler;

import io.b.Scheduler;

import org.jetbrains.annotations.NotNull;

/**
 * Lets callers and tests choose where blocking network and database work runs.
 */
public interface SchedulerProvider {

    @NotNull Scheduler getIoScheduler();
}
