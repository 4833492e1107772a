/*
 * Supplies the io.reactivex.Scheduler from ApplicationModule.provideScheduler. This type is not
 * rx.Scheduler, so it is a separate binding from the rx one even though both are named Scheduler.
 */
package com.sysator.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SchedulerFactory implements Factory<Scheduler> {
    private final ApplicationModule module;

    public SchedulerFactory(ApplicationModule paramApplicationModule){

        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
    }

    @Override
    public Scheduler get(){

        return provide();
    }

    public Scheduler provide(){
        // The module is asked anew on each get(), and a null result raises a NullPointerException
        // with this message.
        return Preconditions.checkNotNull(
                this.module.provideScheduler(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Scheduler> create(ApplicationModule paramApplicationModule){

        return new SchedulerFactory(paramApplicationModule);
    }
}
