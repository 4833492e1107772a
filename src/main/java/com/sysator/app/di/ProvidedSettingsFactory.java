/*
 * Wraps ApplicationModule.provideCountryCodeProvider. The constructor or create stores the module
 * and a SearchRepository provider, get forwards to provide, and provide fetches the repository and
 * passes it to the module. Each call repeats this, because the factory holds no built instance.
 */
package com.sysator.app.di;

import com.sysator.common.services.cor3.search.CountryCodeProvider;
import com.sysator.common.services.cor3.search.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CountryCodeProvider from SearchRepository. ProvidedTrackingFactory consumes this result.
 */
public final class ProvidedSettingsFactory implements Factory<CountryCodeProvider> {
    private final ApplicationModule module;

    private final Provider<SearchRepository> searchRepositoryProvider;

    public ProvidedSettingsFactory(ApplicationModule module,
                                   Provider<SearchRepository> searchRepositoryProvider) {
        // Assertions are checked only when enabled, so a null searchRepositoryProvider can
        // otherwise get through and fail in provide.
        assert module != null;
        this.module = module;
        assert searchRepositoryProvider != null;
        this.searchRepositoryProvider = searchRepositoryProvider;
    }

    @Override
    public CountryCodeProvider get() {
        return provide();
    }

    public static Factory<CountryCodeProvider> create(ApplicationModule module,
                                                          Provider<SearchRepository> searchRepositoryProvider) {
        return new ProvidedSettingsFactory(module, searchRepositoryProvider);
    }

    public CountryCodeProvider provide() {
        // checkNotNull guarantees a non-null return by throwing NullPointerException with the
        // message otherwise.
        return Preconditions.checkNotNull(module.provideCountryCodeProvider(searchRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
