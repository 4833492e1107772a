/*
 * Yields the JobManager made by ApplicationModule.provideJobManager from an Android Context drawn
 * from the stored provider, asking for a fresh Context and module result on each get().
 */
package com.sysator.app.di;

import android.content.Context;

import com.evernote.android.job.JobManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobManagerFactory implements Factory<JobManager> {
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;

    public JobManagerFactory(ApplicationModule paramApplicationModule, Provider<Context> paramProvider){

        // Enforced only with assertions on, so a null context provider may be kept and fail on
        // first use.
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert paramProvider != null;
        this.contextProvider = paramProvider;
    }

    @Override
    public JobManager get(){

        return provide();
    }

    public JobManager provide(){
        // A null JobManager from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                this.module.provideJobManager(this.contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<JobManager> create(ApplicationModule paramApplicationModule, Provider<Context> paramProvider){

        return new JobManagerFactory(paramApplicationModule, paramProvider);
    }
}
