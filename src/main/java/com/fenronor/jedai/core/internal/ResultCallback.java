/*
 * Two-method contract: one method takes a JobFactory, the other a ScheduledTask on failure.
 */
package com.fenronor.jedai.core.internal;

public interface ResultCallback {
    void setJobFactory(JobFactory jobFactory);

    void onFailure(ScheduledTask camelCaseFieldNamingPolicy);
}
