package com.sysator.common.services.updates;

import java.util.List;

import rx.Single;

public interface UpdateService {

    /**
     * Runs the license check only while a guarantee-license job is still pending.
     *
     * @return Whether the check succeeded or was not needed
     */
    Single<Boolean> guaranteeLicense();

    /**
     * Marks the license job as scheduled and runs the check at once; success clears the schedule.
     */
    Single<Boolean> scheduleGuaranteeLicense();

    /**
     * Checks the given product files for updates only while a verify-updates job is still pending.
     *
     * @return Whether the check succeeded or was not needed
     */
    Single<Boolean> verifyUpdates(List<String> files);

    /**
     * Marks the verify job as scheduled, stores the file list in the job extras, and runs the
     * check at once.
     */
    Single<Boolean> scheduleVerifyUpdates(List<String> files);

    void cancelUpdatesNotification();

    /**
     * The product files found to have updates by the last check (empty when none); replays the latest.
     */
    rx.Observable<List<String>> observeUpdates();
}
