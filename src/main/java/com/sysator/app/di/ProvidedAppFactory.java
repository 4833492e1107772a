/*
 * Exposes the App2 instance from ApplicationModule.provideApplication as a Factory with no
 * dependencies; get forwards to provide, which rejects a null result.
 */
package com.sysator.app.di;

import com.sysator.app.App2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedAppFactory implements Factory<App2> {
    private final ApplicationModule module;

    public ProvidedAppFactory(ApplicationModule module) {
        // Without enabled assertions this check is skipped, and a null module fails at the first
        // get.
        assert module != null;
        this.module = module;
    }

    @Override
    public App2 get() {
        return provide();
    }

    public static Factory<App2> create(ApplicationModule module) {
        return new ProvidedAppFactory(module);
    }

    public App2 provide() {
        return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
