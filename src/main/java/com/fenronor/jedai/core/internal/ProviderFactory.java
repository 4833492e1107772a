/*
 * Builds a new GpsStatusListener on each get() call. It passes the listener the current
 * SensorRegistry and Handler from the two providers given to create().
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory {
    private final Provider<SensorRegistry> configProvider;
    private final Provider<Handler> handlerProvider;

    private ProviderFactory(Provider<SensorRegistry> configProvider, Provider<Handler> handlerProvider) {
        this.configProvider = configProvider;
        this.handlerProvider = handlerProvider;
    }

    public static ProviderFactory create(Provider<SensorRegistry> configProvider, Provider<Handler> handlerProvider) {
        return new ProviderFactory(configProvider, handlerProvider);
    }

    @Override
    public final Object get() {
        return new GpsStatusListener(this.configProvider.get(), this.handlerProvider.get());
    }
}
