/*
 * Runnable carrying a scheduler, a record and a job result. runJob either posts it to the main
 * handler or runs it directly, and run passes the three values to JobScheduler4.onJobResult, which
 * updates or removes the stored record.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

final class ResultRunnable implements Runnable {
    private JobScheduler4 jobScheduler;
    private ScheduledTask retryRecord;
    private Job.Result result;

    ResultRunnable(final JobScheduler4 jobScheduler, final ScheduledTask retryRecord,
                   final Job.Result result) {
        this.jobScheduler = jobScheduler;
        this.retryRecord = retryRecord;
        this.result = result;
    }

    @Override
    public final void run() {
        JobScheduler4.onJobResult(this.jobScheduler, this.retryRecord, this.result);
    }

}
