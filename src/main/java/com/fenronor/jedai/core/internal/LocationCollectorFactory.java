package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationCollectorFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<StorageSource> repositoryProvider;
    private final Provider<DeviceInfo> settingsProvider;
    private final Provider<Handler> handlerProvider;

    private LocationCollectorFactory(
            Provider<Context> contextProvider,
            Provider<LocationManager> locationManagerProvider,
            Provider<StorageSource> repositoryProvider,
            Provider<DeviceInfo> settingsProvider,
            Provider<Handler> handlerProvider) {
        this.contextProvider = contextProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        return new LocationProviderImpl(contextProvider.get(), locationManagerProvider.get(), repositoryProvider.get(), settingsProvider.get(),
                handlerProvider.get());
    }

    public static LocationCollectorFactory create(
            Provider<Context> contextProvider,
            Provider<LocationManager> locationManagerProvider,
            Provider<StorageSource> repositoryProvider,
            Provider<DeviceInfo> settingsProvider,
            Provider<Handler> handlerProvider) {
        return new LocationCollectorFactory(contextProvider, locationManagerProvider, repositoryProvider, settingsProvider, handlerProvider);
    }
}
