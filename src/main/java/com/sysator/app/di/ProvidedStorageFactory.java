/*
 * Builds a ContactsSearchProvider by passing an AppConfig and a Context, taken from their
 * providers, to ApplicationModule.provideContactsSearchProvider. The constructor or create stores
 * the module and the providers, and get delegates to provide. Since no result is cached, each get
 * runs the module again.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.contact.ContactsSearchProvider;
import com.sysator.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidedStorageFactory implements Factory<ContactsSearchProvider> {
    private final ApplicationModule module;

    private final Provider<AppConfig> appConfigProvider;

    private final Provider<Context> contextProvider;

    /**
     * The parameter order here is AppConfig then Context, the reverse of ProvidedProfileFactory
     * and ProvidedSyncFactory. create and provide follow the same order.
     */
    public ProvidedStorageFactory(ApplicationModule module, Provider<AppConfig> appConfigProvider,
                                  Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ContactsSearchProvider get() {
        return provide();
    }

    public static Factory<ContactsSearchProvider> create(ApplicationModule module,
                                                         Provider<AppConfig> appConfigProvider,
                                                         Provider<Context> contextProvider) {
        return new ProvidedStorageFactory(module, appConfigProvider, contextProvider);
    }

    public ContactsSearchProvider provide() {
        // AppConfig is resolved before Context; a null result raises NullPointerException through
        // checkNotNull.
        return Preconditions.checkNotNull(module.provideContactsSearchProvider(appConfigProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
