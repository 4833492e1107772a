/*
 * Dagger factory that builds a new LocationProvider3 on each get() from five injected providers:
 * context, location manager, listener registry, device info and handler. The providers are kept as
 * given and asked for their values only inside get(), so each call queries every provider again.
 * Instances come only from the static create method, since the constructor is private.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationComponentFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<LocationListenerRegistry> locationConfigProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<Handler> handlerProvider;

    private LocationComponentFactory(Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider, Provider<LocationListenerRegistry> locationConfigProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<Handler> handlerProvider) {
        super();
        this.contextProvider = contextProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.locationConfigProvider = locationConfigProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the LocationProvider3 constructor; the
        // LocationListenerRegistry provider goes third even though its field is named for
        // configuration.
        return new LocationProvider3(contextProvider.get(), locationManagerProvider.get(), locationConfigProvider.get(), deviceInfoProvider.get(), handlerProvider.get());
    }

    public static LocationComponentFactory create(Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider, Provider<LocationListenerRegistry> locationConfigProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<Handler> handlerProvider) {
        return new LocationComponentFactory(contextProvider, locationManagerProvider, locationConfigProvider, deviceInfoProvider, handlerProvider);
    }
}
