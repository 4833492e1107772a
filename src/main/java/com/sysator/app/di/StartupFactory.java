/*
 * Returns the StartupController given by ApplicationModule.provideStartupState, with no
 * dependencies; get forwards to provide, which throws NullPointerException if the module gives
 * null.
 */
package com.sysator.app.di;

import com.sysator.common.services.startup.StartupController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartupFactory implements Factory<StartupController> {
    private final ApplicationModule module;

    public StartupFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public StartupController get() {
        return provide();
    }

    public static Factory<StartupController> create(ApplicationModule module) {
        return new StartupFactory(module);
    }

    public StartupController provide() {
        // The module is called on every get, as this factory holds only the module reference.
        return Preconditions.checkNotNull(module.provideStartupState(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
