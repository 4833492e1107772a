package com.fenronor.jedai.core.internal;

import javax.inject.Singleton;

public final class EventModule {

    @Singleton
    public final Resolver provideSensorModel() {
        return new ExecutorProvider();
    }

    @Singleton
    public final CacheEntryStore provideLocationProvider(Clock clock) {
        return new CacheEntryStore(clock);
    }
}
