/*
 * Supplies the rx.Scheduler from ApplicationModule.provideRxScheduler, asking the module on each
 * get(). This type is distinct from io.reactivex.Scheduler, so the two scheduler factories bind
 * different types.
 */
package com.sysator.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.Scheduler;

public final class RxFactory implements Factory<Scheduler> {
    private final ApplicationModule module;

    public RxFactory(ApplicationModule paramApplicationModule){

        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
    }

    @Override
    public Scheduler get(){

        return provide();
    }

    public Scheduler provide(){
        // A null scheduler from the module triggers a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                this.module.provideRxScheduler(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Scheduler> create(ApplicationModule paramApplicationModule){

        return new RxFactory(paramApplicationModule);
    }
}
