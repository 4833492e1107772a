package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferencesProvider> settingsProvider;

    private ContextServiceFactory(Provider<Context> contextProvider,
                                     Provider<SharedPreferencesProvider> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ContextServiceFactory create(Provider<Context> contextProvider,
                                                   Provider<SharedPreferencesProvider> settingsProvider) {
        return new ContextServiceFactory(contextProvider, settingsProvider);
    }

    @Override
    public final Object get() {
        return new PrefsStore(contextProvider.get(), settingsProvider.get());
    }
}
