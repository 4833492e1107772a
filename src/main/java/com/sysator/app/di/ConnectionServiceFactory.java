/*
 * Supplies an ApkUpdateRepository by taking an ApiService and an OkHttpClientFactory from their
 * providers and passing both to ApplicationModule.provideApkUpdateRepository, with every get call
 * asking the module again.
 */
package com.sysator.app.di;

import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.apkupdate.ApkUpdateRepository;
import com.sysator.common.services.client.OkHttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionServiceFactory implements Factory<ApkUpdateRepository> {
    private final ApplicationModule module;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

    @Override
    public ApkUpdateRepository get() {
        return provide();
    }

    /**
     * The asserts state a non-null precondition for all three arguments, but they fire only with
     * assertions enabled.
     */
    public ConnectionServiceFactory(ApplicationModule module, Provider<ApiService> apiServiceProvider, Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {
        assert module != null;
        this.module = module;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert okHttpClientFactoryProvider != null;
        this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    }

    public ApkUpdateRepository provide() {
        // apiServiceProvider is resolved before okHttpClientFactoryProvider. A null repository
        // from the module ends in a NullPointerException carrying the quoted message.
        return Preconditions.checkNotNull(module.provideApkUpdateRepository(apiServiceProvider.get(), okHttpClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApkUpdateRepository> create(ApplicationModule module, Provider<ApiService> apiServiceProvider, Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {

        return new ConnectionServiceFactory(module, apiServiceProvider, okHttpClientFactoryProvider);
    }
}
