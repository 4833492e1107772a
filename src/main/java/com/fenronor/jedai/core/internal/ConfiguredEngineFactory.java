/*
 * Builds a new PoiUpdateManager on every get from a Context, a DeviceInfo and a PoiParser, each
 * pulled from its provider at that moment. The factory itself caches no instance, and create is
 * the only way to obtain one because the constructor is private.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfiguredEngineFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<DeviceInfo> configProvider;
    private final Provider<PoiParser> parserProvider;

    private ConfiguredEngineFactory(Provider<Context> contextProvider, Provider<DeviceInfo> configProvider, Provider<PoiParser> parser) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.parserProvider = parser;
    }

    public static ConfiguredEngineFactory create(Provider<Context> contextProvider, Provider<DeviceInfo> configProvider, Provider<PoiParser> parser) {
        return new ConfiguredEngineFactory(contextProvider, configProvider, parser);
    }

    @Override
    public final Object get() {
        // Providers are invoked in argument order: context, device info, then parser.
        return new PoiUpdateManager(contextProvider.get(), configProvider.get(), parserProvider.get());
    }
}
