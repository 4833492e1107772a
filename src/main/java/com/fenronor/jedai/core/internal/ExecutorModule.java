/*
 * Supplies the job scheduler as the ResultCallback binding, and a new two-thread fixed pool on
 * each executor request.
 */
package com.fenronor.jedai.core.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

public final class ExecutorModule {

    @Singleton
    public final ResultCallback provideStore(final JobScheduler2 jobScheduler) {
        return jobScheduler;
    }

    public final Executor provideExecutor() {
        return Executors.newFixedThreadPool(2);
    }

}
