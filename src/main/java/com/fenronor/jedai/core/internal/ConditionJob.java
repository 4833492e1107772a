package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

public final class ConditionJob implements Job {
    private final ServiceHandle condition;

    public ConditionJob(ServiceHandle condition) {
        this.condition = condition;
    }

    @Override
    public final Result evaluate() {
        return this.condition.isEnabled() ? Result.SUCCESS : Result.FAILURE;
    }
}
