/*
 * Scheduled job that returns SUCCESS when the wrapped CrashReportStore reports pending entries and
 * FAILURE otherwise, doing no other work.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

public final class CheckJob
        implements Job {
    private final CrashReportStore delegate;

    public CheckJob(CrashReportStore delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Result execute() {
        if (delegate.hasPending()) {
            return Result.SUCCESS;
        } else {
            return Result.FAILURE;
        }
    }
}
