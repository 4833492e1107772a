/*
 * Constructs a new LocationRecorder on each get from five providers: context, database helper,
 * listener registry, device info and timestamp source. They are fetched in that order and passed
 * positionally. The factory caches nothing, so any sharing of these objects has to come from the
 * providers themselves.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PipelineFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<JedAiDatabaseHelper> databaseHelperProvider;
    private final Provider<ListenerRegistry2> listenerRegistryProvider;
    /**
     * Supplies the DeviceInfo that goes fourth to the LocationRecorder constructor.
     */
    private final Provider<DeviceInfo> stateProvider;
    private final Provider<TimestampSource> timeProvider;

    private PipelineFactory(Provider<Context> contextProvider, Provider<JedAiDatabaseHelper> databaseHelperProvider, Provider<ListenerRegistry2> listenerRegistryProvider, Provider<DeviceInfo> stateProvider, Provider<TimestampSource> timeProvider) {
        this.contextProvider = contextProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.listenerRegistryProvider = listenerRegistryProvider;
        this.stateProvider = stateProvider;
        this.timeProvider = timeProvider;
    }

    /**
     * The only public entry point, since the constructor is private; the providers are stored
     * exactly as given, with no null checks.
     */
    public static PipelineFactory create(Provider<Context> contextProvider, Provider<JedAiDatabaseHelper> databaseHelperProvider, Provider<ListenerRegistry2> listenerRegistryProvider, Provider<DeviceInfo> stateProvider, Provider<TimestampSource> timeProvider) {
        return new PipelineFactory(contextProvider, databaseHelperProvider, listenerRegistryProvider, stateProvider, timeProvider);
    }

    @Override
    public final Object get() {
        return new LocationRecorder(this.contextProvider.get(), this.databaseHelperProvider.get(), this.listenerRegistryProvider.get(), this.stateProvider.get(), this.timeProvider.get());
    }
}
