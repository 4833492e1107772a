/*
 * Creates the AdsPoiService by combining an OkHttpClientFactory, an ApiService and AppPreferences
 * through ApplicationModule.provideAdsPoiService. The type it returns is the one
 * ExtendedServiceFactory takes a provider for, so a component can place this factory upstream of
 * that one. Nothing is cached between get calls.
 */
package com.sysator.app.di;

import com.sysator.common.services.adspoi.AdsPoiService;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.OkHttpClientFactory;
import com.sysator.preference.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreServiceFactory implements Factory<AdsPoiService> {
    private final ApplicationModule module;

    private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    @Override
    public AdsPoiService get() {
        return provide();
    }

    /**
     * Each assert records that its argument must be non-null, checked only when assertions are
     * enabled.
     */
    public CoreServiceFactory(ApplicationModule module, Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<ApiService> apiServiceProvider, Provider<AppPreferences> appPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert okHttpClientFactoryProvider != null;
        this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public AdsPoiService provide() {
        // Providers are queried in the order HTTP client factory, API service, preferences. A null
        // from the module raises a NullPointerException with the quoted message.
        return Preconditions.checkNotNull(module.provideAdsPoiService(okHttpClientFactoryProvider.get(), apiServiceProvider.get(), appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdsPoiService> create(ApplicationModule module, Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<ApiService> apiServiceProvider, Provider<AppPreferences> appPreferencesProvider) {

        return new CoreServiceFactory(module, okHttpClientFactoryProvider, apiServiceProvider, appPreferencesProvider);
    }
}
