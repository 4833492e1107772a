/*
 * Produces the LocaleProvider by giving ApplicationModule.provideLocaleProvider the Context
 * returned by the stored provider, with get() forwarding to provide() on every call.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.text.LocaleProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocaleProviderFactory implements Factory<LocaleProvider> {
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;

    public LocaleProviderFactory(ApplicationModule paramApplicationModule, Provider<Context> paramProvider){

        // This check runs only when assertions are enabled; otherwise a null context provider is
        // stored and fails at provide().
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert paramProvider != null;
        this.contextProvider = paramProvider;
    }

    @Override
    public LocaleProvider get(){

        return provide();
    }

    public LocaleProvider provide(){
        // The Context is fetched on each call, and a null locale provider from the module becomes
        // a NullPointerException with this message.
        return Preconditions.checkNotNull(
                this.module.provideLocaleProvider(this.contextProvider
                        .get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocaleProvider> create(ApplicationModule paramApplicationModule, Provider<Context> paramProvider){

        return new LocaleProviderFactory(paramApplicationModule, paramProvider);
    }
}
