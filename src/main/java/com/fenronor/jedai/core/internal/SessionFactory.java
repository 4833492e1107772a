package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link SensorLocationStore}. Dagger will call {@link #get()} when building the dependency tree.
 *
 */
public final class SessionFactory implements Factory {

    private final Provider<JedAiDatabaseHelper> databaseHelperProvider;

    private final Provider<TimestampSource> timestampSourceProvider;

    private final Provider<ContextBinder> dynamicsTrackerProvider;

    private SessionFactory(Provider<JedAiDatabaseHelper> databaseHelper, Provider<TimestampSource> timestampSourceProvider, Provider<ContextBinder> dynamicsTrackerProvider) {
        this.databaseHelperProvider = databaseHelper;
        this.timestampSourceProvider = timestampSourceProvider;
        this.dynamicsTrackerProvider = dynamicsTrackerProvider;
    }

    @Override
    public final Object get() {
        return new SensorLocationStore(databaseHelperProvider.get(), timestampSourceProvider.get(), dynamicsTrackerProvider.get());
    }

    /**
     * Creates a factory backed by the given providers.
     */
    public static SessionFactory create(Provider<JedAiDatabaseHelper> databaseHelper, Provider<TimestampSource> timestampSourceProvider, Provider<ContextBinder> dynamicsTrackerProvider) {
        return new SessionFactory(databaseHelper,timestampSourceProvider,dynamicsTrackerProvider);
    }
}
