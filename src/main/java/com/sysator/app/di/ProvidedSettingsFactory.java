package com.sysator.app.di;

import com.sysator.common.services.cor3.search.CountryCodeProvider;
import com.sysator.common.services.cor3.search.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CountryCodeProvider from SearchRepository; the field settingsProvider holds the
 * repository. ProvidedTrackingFactory consumes this result.
 */
public final class ProvidedSettingsFactory implements Factory<CountryCodeProvider> {
    private final ApplicationModule module;

    private final Provider<SearchRepository> settingsProvider;

    public ProvidedSettingsFactory(ApplicationModule module,
                                   Provider<SearchRepository> settingsProvider) {
        assert module != null;
        this.module = module;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public CountryCodeProvider get() {
        return provide();
    }

    public static Factory<CountryCodeProvider> create(ApplicationModule module,
                                                          Provider<SearchRepository> settingsProvider) {
        return new ProvidedSettingsFactory(module, settingsProvider);
    }

    public CountryCodeProvider provide() {
        // The repository is fetched on each call. A null provider result throws
        // NullPointerException here, before ConnectorProvider construction relies on it.
        return Preconditions.checkNotNull(module.provideCountryCodeProvider(settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
