/*
 * Runnable that carries a scheduler, a job and its stored record, and when run hands all three to
 * JobScheduler4.runJob, which executes the job and routes its result.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

final class JobRunnable implements Runnable {
    private JobScheduler4 jobScheduler;
    private Job job;
    private ScheduledTask retryRecord;

    JobRunnable(final JobScheduler4 jobScheduler, final Job job, final ScheduledTask retryRecord) {
        this.jobScheduler = jobScheduler;
        this.job = job;
        this.retryRecord = retryRecord;
    }

    @Override
    public final void run() {
        JobScheduler4.runJob(this.jobScheduler, this.job, this.retryRecord);
    }

}
