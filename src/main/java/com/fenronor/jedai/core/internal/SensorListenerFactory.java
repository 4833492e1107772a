/*
 * Dagger factory that builds a SensorEventDispatcher2 from a SensorRegistry provider and a Handler
 * provider; instances of the factory come only from create.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorListenerFactory implements Factory {
    private final Provider<SensorRegistry> dataProvider;
    private final Provider<Handler> handlerProvider;
    private SensorListenerFactory(Provider<SensorRegistry> dataProvider, Provider<Handler> handlerProvider){
        this.dataProvider = dataProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached here: each call asks both providers again and returns a new
        // dispatcher, so one shared instance depends on the wrapping component.
        return new SensorEventDispatcher2(this.dataProvider.get(), this.handlerProvider.get());
    }

    public static SensorListenerFactory create(Provider<SensorRegistry> dataProvider, Provider<Handler> handlerProvider){
        return new SensorListenerFactory(dataProvider, handlerProvider);
    }
}
