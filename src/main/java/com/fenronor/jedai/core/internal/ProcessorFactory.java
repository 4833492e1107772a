/*
 * Assembles a new StatusReporter on each get() call from six providers that are read only at that
 * moment, never at construction. create is the only public way in, because the constructor is
 * private. The field names do not follow the types they supply; for example, poiProvider yields
 * the StringDecryptor.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessorFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<DeviceInfo> settingsProvider;
    private final Provider<Resolver> cacheProvider;
    private final Provider<StringDecryptor> poiProvider;
    private final Provider<DeviceInfoJsonWriter> locationProvider;
    private final Provider<TimestampSource> eventProvider;

    private ProcessorFactory(Provider<Context> contextProvider, Provider<DeviceInfo> settingsProvider, Provider<Resolver> cacheProvider, Provider<StringDecryptor> poiProvider, Provider<DeviceInfoJsonWriter> locationProvider, Provider<TimestampSource> eventProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
        this.poiProvider = poiProvider;
        this.locationProvider = locationProvider;
        this.eventProvider = eventProvider;
    }

    public static ProcessorFactory create(Provider<Context> contextProvider, Provider<DeviceInfo> settingsProvider, Provider<Resolver> cacheProvider, Provider<StringDecryptor> poiProvider, Provider<DeviceInfoJsonWriter> locationProvider, Provider<TimestampSource> eventProvider) {
        return new ProcessorFactory(contextProvider, settingsProvider, cacheProvider, poiProvider, locationProvider, eventProvider);
    }

    @Override
    public final Object get() {
        // Arguments follow StatusReporter's constructor order: Context, DeviceInfo, Resolver,
        // StringDecryptor, DeviceInfoJsonWriter, TimestampSource. All six types differ, so a
        // swapped pair fails to compile instead of passing the wrong value.
        return new StatusReporter(this.contextProvider.get(), this.settingsProvider.get(), this.cacheProvider.get(), this.poiProvider.get(), this.locationProvider.get(), this.eventProvider.get());
    }
}
