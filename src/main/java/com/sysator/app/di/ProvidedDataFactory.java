/*
 * Yields a ResourceReader from ApplicationModule.provideConfig with no dependencies; get forwards
 * to provide, which throws NullPointerException with the message if the module returns null.
 */
package com.sysator.app.di;

import com.sysator.config.ResourceReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedDataFactory implements Factory<ResourceReader> {
    private final ApplicationModule module;

    public ProvidedDataFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ResourceReader get() {
        return provide();
    }

    public static Factory<ResourceReader> create(ApplicationModule module) {
        return new ProvidedDataFactory(module);
    }

    public ResourceReader provide() {
        // Each get calls the module again, since this factory stores nothing but the module.
        return Preconditions.checkNotNull(module.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
