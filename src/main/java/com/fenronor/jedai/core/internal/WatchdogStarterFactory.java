package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchdogStarterFactory implements Factory {
    private final Provider<Context> contextProvider;

    private WatchdogStarterFactory(Provider<Context> provider) {
        contextProvider = provider;
    }

    public static WatchdogStarterFactory create(Provider<Context> provider) {
        return new WatchdogStarterFactory(provider);
    }

    @Override
    public final Object get() {
        Provider<Context> provider = contextProvider;
        return new JedAiDatabaseHelper(provider.get());
    }
}
