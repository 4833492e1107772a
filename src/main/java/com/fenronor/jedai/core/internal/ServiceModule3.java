/*
 * Binding methods: provideService creates a SingletonService exposed as Callbacks, and
 * provideAlias exposes a TaskScheduler as the JobScheduler3 type.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Singleton;

public final class ServiceModule3
{
    @Singleton
    public final Callbacks provideService()
    {
        return new SingletonService();
    }

    @Singleton
    public final JobScheduler3 provideAlias(TaskScheduler jobScheduler)
    {
        return jobScheduler;
    }
}
