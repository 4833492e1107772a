/*
 * Produces a ConnectorProvider by calling ApplicationModule.provideConnectorProvider with a
 * CountryCodeProvider, a LocaleProvider, a ClientFactory and an ApiService, each taken from its
 * provider at call time. The constructor or create stores the module and the four providers. get
 * delegates to provide, which resolves them and rejects a null result. MapFactory takes this same
 * ConnectorProvider type as its trackerProvider.
 */
package com.sysator.app.di;

import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.common.services.cor3.search.CountryCodeProvider;
import com.sysator.common.services.discovery.ConnectorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidedTrackingFactory implements Factory<ConnectorProvider> {
    private final ApplicationModule module;

    /**
     * settingsProvider supplies a CountryCodeProvider, the type produced by
     * ProvidedSettingsFactory.
     */
    private final Provider<CountryCodeProvider> settingsProvider;

    /**
     * providerD, providerE and providerF hold the locale, client factory and API service
     * suppliers. They are passed to the module in that order, after the country code.
     */
    private final Provider<LocaleProvider> providerD;

    private final Provider<ClientFactory> providerE;

    private final Provider<ApiService> providerF;

    public ProvidedTrackingFactory(ApplicationModule module,
                                   Provider<CountryCodeProvider> settingsProvider,
                                   Provider<LocaleProvider> providerD,
                                   Provider<ClientFactory> providerE, Provider<ApiService> providerF) {
        assert module != null;
        this.module = module;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert providerD != null;
        this.providerD = providerD;
        assert providerE != null;
        this.providerE = providerE;
        assert providerF != null;
        this.providerF = providerF;
    }

    @Override
    public ConnectorProvider get() {
        return provide();
    }

    public static Factory<ConnectorProvider> create(ApplicationModule module,
                                                        Provider<CountryCodeProvider> settingsProvider,
                                                        Provider<LocaleProvider> providerD, Provider<ClientFactory> providerE, Provider<ApiService> providerF) {
        return new ProvidedTrackingFactory(module, settingsProvider, providerD, providerE, providerF);
    }

    public ConnectorProvider provide() {
        // A null from the module makes checkNotNull throw NullPointerException with the message.
        return Preconditions.checkNotNull(module.provideConnectorProvider(settingsProvider.get(), providerD.get(), providerE.get(), providerF.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
