/*
 * Wraps ApplicationModule.provideFontService as a Factory. The constructor or create keeps the
 * module and a ServiceSet provider, and get goes through provide, which fetches the ServiceSet and
 * checks the module's result.
 */
package com.sysator.app.di;

import com.sysator.common.services.fonts.FontService;
import com.sysator.cor3.services.ServiceSet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FontService built from ServiceSet.
 */
public final class ProvidedLocationFactory implements Factory<FontService> {
    private final ApplicationModule module;

    private final Provider<ServiceSet> serviceSetProvider;

    public ProvidedLocationFactory(ApplicationModule module, Provider<ServiceSet> serviceSetProvider) {
        assert module != null;
        this.module = module;
        assert serviceSetProvider != null;
        this.serviceSetProvider = serviceSetProvider;
    }

    @Override
    public FontService get() {
        return provide();
    }

    public static Factory<FontService> create(ApplicationModule module,
                                                  Provider<ServiceSet> serviceSetProvider) {
        return new ProvidedLocationFactory(module, serviceSetProvider);
    }

    public FontService provide() {
        // The ServiceSet is resolved on every call rather than at construction. A null FontService
        // makes checkNotNull throw NullPointerException.
        return Preconditions.checkNotNull(module.provideFontService(serviceSetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
