/*
 * Builds a new DeviceInfoJsonWriter from a Context and a DeviceInfo each time get() is called. It
 * keeps no instance, so every call pulls both dependencies again.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory_Factory implements Factory
{

    private final Provider<Context> contextProvider;

    private final Provider<DeviceInfo> powerSourceProvider;

    private ServiceFactory_Factory(Provider<Context> contextProvider, Provider<DeviceInfo> powerSourceProvider) {
        this.contextProvider = contextProvider;
        this.powerSourceProvider = powerSourceProvider;
    }

    public static ServiceFactory_Factory create(Provider<Context> contextProvider, Provider<DeviceInfo> powerSourceProvider) {
        return new ServiceFactory_Factory(contextProvider, powerSourceProvider);
    }

    @Override
    public final Object get() {
        return new DeviceInfoJsonWriter(this.contextProvider.get(), this.powerSourceProvider.get());
    }
}
