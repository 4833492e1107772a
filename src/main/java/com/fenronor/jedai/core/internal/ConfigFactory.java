/*
 * Supplies a new PreferenceStore on each get() call, built from the Context and
 * SharedPreferencesProvider that its two providers yield at that moment. The constructor is
 * private, so create is the only way to obtain the factory.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferencesProvider> configProvider;

    private ConfigFactory(Provider<Context> contextProvider, Provider<SharedPreferencesProvider> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static ConfigFactory create(Provider<Context> contextProvider, Provider<SharedPreferencesProvider> configProvider) {
        return new ConfigFactory(contextProvider, configProvider);
    }

    @Override
    public final Object get() {
        // The providers are read here rather than in the constructor, so nothing is resolved until
        // a store is requested.
        return new PreferenceStore(this.contextProvider.get(), this.configProvider.get());
    }
}
