/*
 * Builds a new LocationProvider4 on each get() from five injected providers. The constructor is
 * private, so create() is the only way to get a factory. The factory keeps no instance, so every
 * call asks each provider again and returns a separate object.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationProvider_Factory implements Factory
{
    private final Provider<Context> contextProvider;

    private final Provider<LocationManager> locationManagerProvider;

    private final Provider<LocationDispatcher> locationDispatcherProvider;

    private final Provider<DeviceInfo> powerSourceProvider;

    private final Provider<Handler> handlerProvider;

    private LocationProvider_Factory(Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider, Provider<LocationDispatcher> locationDispatcherProvider, Provider<DeviceInfo> powerSourceProvider, Provider<Handler> handlerProvider) {
        this.contextProvider = contextProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.locationDispatcherProvider = locationDispatcherProvider;
        this.powerSourceProvider = powerSourceProvider;
        this.handlerProvider = handlerProvider;
    }

    public static LocationProvider_Factory create(Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider, Provider<LocationDispatcher> locationDispatcherProvider, Provider<DeviceInfo> powerSourceProvider, Provider<Handler> handlerProvider) {
        return new LocationProvider_Factory(contextProvider, locationManagerProvider, locationDispatcherProvider, powerSourceProvider, handlerProvider);
    }

    @Override
    public final Object get() {
        // The arguments must stay in the order of the LocationProvider4 constructor, because two
        // of them are of types that only the position distinguishes.
        return new LocationProvider4(this.contextProvider.get(), this.locationManagerProvider.get(), this.locationDispatcherProvider.get(), this.powerSourceProvider.get(), this.handlerProvider.get());
    }
}
