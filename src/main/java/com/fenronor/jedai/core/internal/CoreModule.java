package com.fenronor.jedai.core.internal;

import android.content.Context;

import javax.inject.Singleton;

public final class CoreModule {

    @Singleton
    public final ClockSource provideRepository(LocalRepository repository) {
        return repository;
    }

    @Singleton
    public final ContextService provideService(Context context, Settings2 settings2) {
        return new ContextService(context, settings2);
    }
}
