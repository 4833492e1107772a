/*
 * Exposes the Android Context held by ApplicationModule as a Factory, calling provideContext on
 * every get and throwing NullPointerException if it returns null.
 */
package com.sysator.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final ApplicationModule module;

    public ContextFactory(ApplicationModule module) {
        // The assert runs only with assertions enabled; otherwise a null module fails at the first
        // provide call.
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return provide();
    }

    public static Factory<Context> create(ApplicationModule module) {
        return new ContextFactory(module);
    }

    public Context provide() {
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
