package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

public final class CheckJob
        implements Job {
    private final ClockSource delegate;

    public CheckJob(ClockSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Result run() {
        if (delegate.hasPending()) {
            return Result.SUCCESS;
        } else {
            return Result.FAILURE;
        }
    }
}
