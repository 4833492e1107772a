/*
 * Dagger factory that builds a JobScheduler2 from four injected providers. Instances are made
 * through the static create method because the constructor is private.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataHandlerFactory implements Factory {
    /**
     * The providers are held rather than resolved, so each get() asks them for values again.
     */
    private final Provider<TimestampSource> sourceProvider;
    private final Provider<RecordStore> settingsProvider;
    private final Provider<JobScheduler4> storageProvider;
    private final Provider<JobScheduler3> clockProvider;

    private DataHandlerFactory(Provider<TimestampSource> sourceProvider, Provider<RecordStore> settingsProvider, Provider<JobScheduler4> storageProvider, Provider<JobScheduler3> clockProvider) {
        this.sourceProvider = sourceProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
    }

    public static DataHandlerFactory create(Provider<TimestampSource> sourceProvider, Provider<RecordStore> settingsProvider, Provider<JobScheduler4> storageProvider, Provider<JobScheduler3> clockProvider) {
        return new DataHandlerFactory(sourceProvider, settingsProvider, storageProvider, clockProvider);
    }

    @Override
    public final Object get() {
        // Each call resolves all four providers in constructor order and returns a new
        // JobScheduler2. Whether those values are shared depends on each provider's own scope.
        return new JobScheduler2(sourceProvider.get(), settingsProvider.get(), storageProvider.get(), clockProvider.get());
    }
}
