/*
 * Builds a LocationVisitTracker from eight injected providers. create() only stores the providers,
 * and none of them is asked for a value until get() runs. Each get() then pulls a value from every
 * provider and constructs a new tracker. The factory caches no tracker, so any sharing of the
 * instance has to come from a scope around the factory.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreComponentFactory implements Factory {
    private final Provider<Context> context;
    private final Provider<DeviceInfo> deviceInfo;
    private final Provider<JobScheduler3> jobScheduler;
    private final Provider<ListenerRegistry2> listenerRegistry;
    private final Provider<LocationRecorder> locationRecorder;
    private final Provider<PoiTracker> poiTracker;
    private final Provider<PrefsStore> prefsStore;
    private final Provider<TimestampSource> timestampSource;

    /**
     * The parameters arrive in a different order from the field declarations, so each assignment
     * matches a provider to its field by name, not by position.
     */
    private CoreComponentFactory(Provider<Context> contextProvider, Provider<TimestampSource> timestampSourceProvider, Provider<JobScheduler3> jobSchedulerProvider, Provider<ListenerRegistry2> listenerRegistryProvider, Provider<LocationRecorder> locationRecorderProvider, Provider<PrefsStore> prefsStoreProvider, Provider<PoiTracker> poiTrackerProvider, Provider<DeviceInfo> deviceInfoProvider) {
        this.context = contextProvider;
        this.timestampSource = timestampSourceProvider;
        this.jobScheduler = jobSchedulerProvider;
        this.listenerRegistry = listenerRegistryProvider;
        this.locationRecorder = locationRecorderProvider;
        this.prefsStore = prefsStoreProvider;
        this.poiTracker = poiTrackerProvider;
        this.deviceInfo = deviceInfoProvider;
    }

    /**
     * Wraps the providers without calling any of them, so no dependency is resolved at creation
     * time.
     */
    public static CoreComponentFactory create(Provider<Context> contextProvider, Provider<TimestampSource> timestampSourceProvider, Provider<JobScheduler3> jobSchedulerProvider, Provider<ListenerRegistry2> listenerRegistryProvider, Provider<LocationRecorder> locationRecorderProvider, Provider<PrefsStore> prefsStoreProvider, Provider<PoiTracker> poiTrackerProvider, Provider<DeviceInfo> deviceInfoProvider) {
        return new CoreComponentFactory(contextProvider, timestampSourceProvider, jobSchedulerProvider, listenerRegistryProvider, locationRecorderProvider, prefsStoreProvider, poiTrackerProvider, deviceInfoProvider);
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The argument order here decides which value goes into which LocationVisitTracker
        // constructor parameter: context, timestamp source, job scheduler, listener registry,
        // location recorder, prefs store, POI tracker, then device info.
        return new LocationVisitTracker(this.context.get(), this.timestampSource.get(), this.jobScheduler.get(), this.listenerRegistry.get(), this.locationRecorder.get(), this.prefsStore.get(), this.poiTracker.get(), this.deviceInfo.get());
    }
}
