package com.fenronor.jedai.core.scheduler;

/**
 * A unit of scheduled work, created by name by a JobFactory and run by the job schedulers.
 */
public interface Job {

    enum Result {
        /** Done; a one-shot job is removed. */
        SUCCESS,
        /** Failed for good; a one-shot job is removed. */
        FAILURE,
        /** Failed for now; a one-shot job backs off and runs again until its retries are used up. */
        RESCHEDULE
    }

    Result execute();
}
