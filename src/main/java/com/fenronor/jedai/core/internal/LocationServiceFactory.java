package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationServiceFactory
        implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<StatusReporter> statusReporterProvider;

    private final Provider<LocationEventSink> locationEventSinkProvider;

    private final Provider<HttpClientConfig> httpClientConfigProvider;

    private final Provider<PrefsStore> prefsStoreProvider;

    private final Provider<ApiConfig> apiConfigProvider;

    private final Provider<ServiceHandle> serviceHandleProvider;

    private final Provider<PowerSource> powerSourceProvider;

    private final Provider<ServiceHolder> serviceHolderProvider;

    private LocationServiceFactory(Provider<Context> contextProvider,
                                   Provider<StatusReporter> statusReporterProvider, Provider<LocationEventSink> locationEventSinkProvider, Provider<HttpClientConfig> httpClientConfigProvider,
                                   Provider<PrefsStore> prefsStoreProvider, Provider<ApiConfig> apiConfigProvider,
                                   Provider<ServiceHandle> serviceHandleProvider, Provider<PowerSource> powerSourceProvider, Provider<ServiceHolder> serviceHolderProvider) {
        this.contextProvider = contextProvider;
        this.statusReporterProvider = statusReporterProvider;
        this.locationEventSinkProvider = locationEventSinkProvider;
        this.httpClientConfigProvider = httpClientConfigProvider;
        this.prefsStoreProvider = prefsStoreProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.serviceHandleProvider = serviceHandleProvider;
        this.powerSourceProvider = powerSourceProvider;
        this.serviceHolderProvider = serviceHolderProvider;
    }

    public static LocationServiceFactory create(
            Provider<Context> contextProvider,
            Provider<StatusReporter> statusReporterProvider, Provider<LocationEventSink> locationEventSinkProvider, Provider<HttpClientConfig> httpClientConfigProvider,
            Provider<PrefsStore> prefsStoreProvider, Provider<ApiConfig> apiConfigProvider, Provider<ServiceHandle> serviceHandleProvider,
            Provider<PowerSource> powerSourceProvider, Provider<ServiceHolder> serviceHolderProvider) {
        return new LocationServiceFactory(contextProvider,
                statusReporterProvider, locationEventSinkProvider, httpClientConfigProvider, prefsStoreProvider, apiConfigProvider, serviceHandleProvider, powerSourceProvider, serviceHolderProvider);
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        StatusReporter statusReporter = statusReporterProvider.get();
        LocationEventSink locationEventSink = locationEventSinkProvider.get();
        HttpClientConfig httpClientConfig = httpClientConfigProvider.get();
        PrefsStore prefsStore = prefsStoreProvider.get();
        ApiConfig apiConfig = apiConfigProvider.get();
        ServiceHandle serviceHandle = serviceHandleProvider.get();
        PowerSource powerSource = powerSourceProvider.get();
        ServiceHolder serviceHolder = serviceHolderProvider.get();
        return new VisitReporter(context,
                statusReporter, locationEventSink, httpClientConfig, prefsStore, apiConfig,
                serviceHandle, powerSource, serviceHolder);
    }
}
