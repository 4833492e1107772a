package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

public final class ConditionJob implements Job {
    private final ConfigProvider condition;

    public ConditionJob(ConfigProvider condition) {
        this.condition = condition;
    }

    @Override
    public final Result execute() {
        return this.condition.isEnabled() ? Result.SUCCESS : Result.FAILURE;
    }
}
