/*
 * Dagger factory that builds a new VisitReporter from nine injected providers each time get is
 * called. create and the private constructor only store the providers and resolve none of them.
 * get resolves each provider in the order of the VisitReporter constructor's parameters and passes
 * the results straight through. Any scoping or reuse of those dependencies is therefore decided by
 * the providers, and the VisitReporter itself is never cached here.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationServiceFactory
        implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<StatusReporter> statusReporterProvider;

    private final Provider<LocationEventSink> locationEventSinkProvider;

    /**
     * Supplies the PoiDao that becomes the fourth VisitReporter argument.
     */
    private final Provider<PoiDao> httpClientConfigProvider;

    private final Provider<PrefsStore> prefsStoreProvider;

    /**
     * Supplies the LocationVisitListener, the sixth VisitReporter argument.
     */
    private final Provider<LocationVisitListener> apiConfigProvider;

    /**
     * Supplies the ConfigProvider, the seventh VisitReporter argument.
     */
    private final Provider<ConfigProvider> serviceHandleProvider;

    /**
     * Supplies the DeviceInfo, the eighth VisitReporter argument.
     */
    private final Provider<DeviceInfo> powerSourceProvider;

    /**
     * Supplies the SessionHolder, the ninth and last VisitReporter argument.
     */
    private final Provider<SessionHolder> serviceHolderProvider;

    /**
     * Private, so instances come only from create.
     */
    private LocationServiceFactory(Provider<Context> contextProvider,
                                   Provider<StatusReporter> statusReporterProvider, Provider<LocationEventSink> locationEventSinkProvider, Provider<PoiDao> httpClientConfigProvider,
                                   Provider<PrefsStore> prefsStoreProvider, Provider<LocationVisitListener> apiConfigProvider,
                                   Provider<ConfigProvider> serviceHandleProvider, Provider<DeviceInfo> powerSourceProvider, Provider<SessionHolder> serviceHolderProvider) {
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

    /**
     * Each call returns a fresh factory that holds the given providers without calling get on any
     * of them.
     */
    public static LocationServiceFactory create(
            Provider<Context> contextProvider,
            Provider<StatusReporter> statusReporterProvider, Provider<LocationEventSink> locationEventSinkProvider, Provider<PoiDao> httpClientConfigProvider,
            Provider<PrefsStore> prefsStoreProvider, Provider<LocationVisitListener> apiConfigProvider, Provider<ConfigProvider> serviceHandleProvider,
            Provider<DeviceInfo> powerSourceProvider, Provider<SessionHolder> serviceHolderProvider) {
        return new LocationServiceFactory(contextProvider,
                statusReporterProvider, locationEventSinkProvider, httpClientConfigProvider, prefsStoreProvider, apiConfigProvider, serviceHandleProvider, powerSourceProvider, serviceHolderProvider);
    }

    @Override
    public final Object get() {
        // All nine providers are resolved before construction; if one throws, no VisitReporter is
        // created and the later providers are not called.
        Context context = contextProvider.get();
        StatusReporter statusReporter = statusReporterProvider.get();
        LocationEventSink locationEventSink = locationEventSinkProvider.get();
        PoiDao httpClientConfig = httpClientConfigProvider.get();
        PrefsStore prefsStore = prefsStoreProvider.get();
        LocationVisitListener apiConfig = apiConfigProvider.get();
        ConfigProvider serviceHandle = serviceHandleProvider.get();
        DeviceInfo powerSource = powerSourceProvider.get();
        SessionHolder serviceHolder = serviceHolderProvider.get();
        return new VisitReporter(context,
                statusReporter, locationEventSink, httpClientConfig, prefsStore, apiConfig,
                serviceHandle, powerSource, serviceHolder);
    }
}
