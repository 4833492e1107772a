/*
 * Despite its name, this factory builds a JobScheduler4 from a TimestampSource, a RecordStore, a
 * ConfigHolder, an Executor and a MainHandlerHolder. Each get() pulls every dependency again and
 * returns a new instance.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class LocationTracker_Factory implements Factory
{
    private final Provider<TimestampSource> timestampSourceProvider;
    /**
     * Holds the RecordStore provider even though the field is named for a session wrapper.
     */
    private final Provider<RecordStore> sessionWrapperProvider;
    private final Provider<ConfigHolder> configHolderProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<MainHandlerHolder> mainHandlerHolderProvider;

    private LocationTracker_Factory(Provider<TimestampSource> timestampSource, Provider<RecordStore> sessionWrapper, Provider<ConfigHolder> configHolder, Provider<Executor> executor, Provider<MainHandlerHolder> mainHandlerHolder)
    {
        timestampSourceProvider = timestampSource;
        sessionWrapperProvider = sessionWrapper;
        configHolderProvider = configHolder;
        executorProvider = executor;
        mainHandlerHolderProvider = mainHandlerHolder;
    }

    public static LocationTracker_Factory create(Provider<TimestampSource> timestampSource, Provider<RecordStore> sessionWrapper, Provider<ConfigHolder> configHolder, Provider<Executor> executor, Provider<MainHandlerHolder> mainHandlerHolder) {
        return new LocationTracker_Factory(timestampSource, sessionWrapper, configHolder, executor, mainHandlerHolder);
    }

    @Override
    public final Object get() {
        // The argument order must match the JobScheduler4 constructor. No instance is cached, so
        // any reuse has to be arranged by the caller.
        return new JobScheduler4(this.timestampSourceProvider.get(), this.sessionWrapperProvider.get(), this.configHolderProvider.get(), this.executorProvider.get(), this.mainHandlerHolderProvider.get());
    }
}
