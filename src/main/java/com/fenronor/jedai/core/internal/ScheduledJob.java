/*
 * Job that calls flush and then init on a CrashReportStore and reports success; an exception from
 * either call propagates instead.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

public final class ScheduledJob implements Job {
    private CrashReportStore delegate;

    public ScheduledJob(CrashReportStore delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Result execute() {
        this.delegate.flush();
        this.delegate.init();
        return Job.Result.SUCCESS;
    }
}
