package com.fenronor.jedai.core.internal;

public interface ResultCallback {
    void onSuccess(JobFactory jobFactory);

    void onFailure(RetryRecord camelCaseFieldNamingPolicy);
}
