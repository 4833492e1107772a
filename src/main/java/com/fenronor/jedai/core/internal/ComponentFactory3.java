/*
 * Dagger factory that builds a new WatchdogAlarmScheduler on every get() from an AlarmScheduler, a
 * Context and a StatsRecorder, each fetched from its provider at that moment rather than when the
 * factory is created.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentFactory3 implements Factory {
    private final Provider<Context> contextProvider;
    /**
     * This field holds the StatsRecorder provider, and serviceProvider holds the AlarmScheduler
     * one; create takes them in scheduler, context, recorder order.
     */
    private final Provider<StatsRecorder> configProvider;
    private final Provider<AlarmScheduler> serviceProvider;

    private ComponentFactory3(Provider<AlarmScheduler> alarmSchedulerProvider, Provider<Context> contextProvider, Provider<StatsRecorder> statsRecorderProvider) {
        super();
        this.serviceProvider = alarmSchedulerProvider;
        this.contextProvider = contextProvider;
        this.configProvider = statsRecorderProvider;
        return;
    }

    public static ComponentFactory3 create(Provider<AlarmScheduler> alarmSchedulerProvider, Provider<Context> contextProvider, Provider<StatsRecorder> statsRecorderProvider) {
        return new ComponentFactory3(alarmSchedulerProvider, contextProvider, statsRecorderProvider);
    }

    @Override
    public final Object get() {
        // Arguments go in scheduler, context, recorder order to match the WatchdogAlarmScheduler
        // constructor.
        return new WatchdogAlarmScheduler(this.serviceProvider.get(), this.contextProvider.get(), this.configProvider.get());
    }
}
