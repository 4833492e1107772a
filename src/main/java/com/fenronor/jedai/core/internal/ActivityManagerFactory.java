/*
 * Builds a LocationSensorTracker from eleven injected providers. create stores them, and each get
 * call pulls one value from every provider and passes them to the tracker constructor. Each get
 * builds a new tracker.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityManagerFactory implements Factory {
    /**
     * One provider per tracker constructor argument, kept in the order the constructor takes them.
     */
    private final Provider<Context> context;
    private final Provider<JobScheduler3> scheduler;
    private final Provider<LocationSensorListener> sensorListener;
    private final Provider<ListenerRegistry2> listenerRegistry;
    private final Provider<DeviceInfo> deviceInfo;
    private final Provider<LocationEventSink> eventSink;
    private final Provider<MainHandlerHolder> handlerHolder;
    private final Provider<SensorLocationStore> store;
    private final Provider<TimestampSource> timestampSource;
    private final Provider<LocationRecorder> recorder;
    private final Provider<SessionHolder> sessionHolder;

    /**
     * Private, so instances come only from create. Arguments are assigned to fields by position,
     * not by their parameter names.
     */
    private ActivityManagerFactory(Provider<Context> provider, Provider<JobScheduler3> paramBundle, Provider<LocationSensorListener> providerBundle, Provider<ListenerRegistry2> paramProvider1Bundle, Provider<DeviceInfo> paramProviderBundle1, Provider<LocationEventSink> paramBundle1, Provider<MainHandlerHolder> paramProvider, Provider<SensorLocationStore> paramBundle3, Provider<TimestampSource> paramBundle4,Provider<LocationRecorder> paramProvider1, Provider<SessionHolder> paramProvider1Sessionholderbuilder) {
        this.context = provider;
        this.scheduler = paramBundle;
        this.sensorListener = providerBundle;
        this.listenerRegistry = paramProvider1Bundle;
        this.deviceInfo = paramProviderBundle1;
        this.eventSink = paramBundle1;
        this.handlerHolder = paramProvider;
        this.store = paramBundle3;
        this.timestampSource = paramBundle4;
        this.recorder = paramProvider1;
        this.sessionHolder = paramProvider1Sessionholderbuilder;
    }

    /**
     * Passes the eleven providers through unchanged and in the same order.
     */
    public static ActivityManagerFactory create(Provider<Context> provider, Provider<JobScheduler3> param1, Provider<LocationSensorListener> param2, Provider<ListenerRegistry2> param3, Provider<DeviceInfo> param4, Provider<LocationEventSink> param5, Provider<MainHandlerHolder> param6, Provider<SensorLocationStore> param7, Provider<TimestampSource> param8, Provider<LocationRecorder> param9, Provider<SessionHolder> param10) {
        return new ActivityManagerFactory(provider, param1, param2, param3, param4, param5, param6, param7, param8, param9, param10);
    }

    @Override
    public final Object get() {
        // Each provider is queried once per call, in argument order. The result is returned as
        // Object, as the raw Factory interface requires.
        LocationSensorTracker instance = new LocationSensorTracker(context.get(), scheduler.get(), sensorListener.get(), listenerRegistry.get(), deviceInfo.get(), eventSink.get(), handlerHolder.get(), store.get(), timestampSource.get(), recorder.get(), sessionHolder.get());
        return instance;
    }
}
