package com.sysator.app.di;

import com.sysator.common.services.adspoi.AdsPoiService;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.OkHttpClientFactory;
import com.sysator.preference.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an AdsPoiService through ApplicationModule.provideCoreService; no instance is cached
 * here, so every get() makes a fresh module call unless a caller wraps this factory.
 */
public final class CoreServiceFactory implements Factory<AdsPoiService> {
    private final ApplicationModule module;

    private final Provider<OkHttpClientFactory> settingsProvider;

    private final Provider<ApiService> networkProvider;

    private final Provider<AppPreferences> eventBusProvider;

    @Override
    public AdsPoiService get() {
        return provide();
    }

    /**
     * Asserts only fire with assertions enabled; otherwise a null provider is stored and fails
     * later at get().
     */
    public CoreServiceFactory(ApplicationModule module, Provider<OkHttpClientFactory> settingsProvider, Provider<ApiService> networkProvider, Provider<AppPreferences> eventBusProvider) {
        assert module != null;
        this.module = module;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public AdsPoiService provide() {
        // The three providers are resolved in argument order on every call; a null result from the
        // module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAdsPoiService(settingsProvider.get(), networkProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdsPoiService> create(ApplicationModule module, Provider<OkHttpClientFactory> settingsProvider, Provider<ApiService> networkProvider, Provider<AppPreferences> eventBusProvider) {

        return new CoreServiceFactory(module, settingsProvider, networkProvider, eventBusProvider);
    }
}
