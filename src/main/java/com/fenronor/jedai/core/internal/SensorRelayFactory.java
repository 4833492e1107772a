package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorRelayFactory implements Factory {
    private final Provider<Handler> handlerProvider;
    private final Provider<MainHandlerHolder> clockProvider;
    private final Provider<StatsRecorder> listenerProvider;
    private final Provider<SingletonService> workerProvider;

    private SensorRelayFactory(Provider<SingletonService> workerProvider, Provider<Handler> handlerProvider, Provider<StatsRecorder> listenerProvider, Provider<MainHandlerHolder> clockProvider) {
        this.workerProvider = workerProvider;
        this.handlerProvider = handlerProvider;
        this.listenerProvider = listenerProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        return new TaskScheduler(this.workerProvider.get(), this.handlerProvider.get(), this.listenerProvider.get(), this.clockProvider.get());
    }

    public static SensorRelayFactory create(Provider<SingletonService> workerProvider, Provider<Handler> handlerProvider, Provider<StatsRecorder> listenerProvider, Provider<MainHandlerHolder> clockProvider) {
        return new SensorRelayFactory(workerProvider, handlerProvider, listenerProvider, clockProvider);
    }
}
