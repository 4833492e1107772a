/*
 * Builds a new ConfigHolder on each get() call, pairing the Context and DeviceInfo its providers
 * yield at that moment. The constructor is private, so callers obtain the factory through create.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextStoreFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<DeviceInfo> storeProvider;

    private ContextStoreFactory(Provider<Context> contextProvider, Provider<DeviceInfo> storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    public static ContextStoreFactory create(Provider<Context> contextProvider, Provider<DeviceInfo> storeProvider) {
        return new ContextStoreFactory(contextProvider, storeProvider);
    }

    @Override
    public final Object get() {
        return new ConfigHolder(this.contextProvider.get(), this.storeProvider.get());
    }
}
