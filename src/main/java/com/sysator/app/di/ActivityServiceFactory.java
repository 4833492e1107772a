/*
 * Supplies a BatchLifecycle by passing seven dependencies, each fetched from its Provider, to
 * ApplicationModule.provideBatchLifecycle. The constructor or the static create method stores the
 * module and the providers. get delegates to provide, which resolves the providers and rejects a
 * null result. No instance is cached here, so every get call runs the module method again and asks
 * each provider again.
 */
package com.sysator.app.di;

import com.sysator.app.App2;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.batch.BatchLifecycle;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.notification.NotificationHelper;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.updates.UpdateService;
import com.sysator.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityServiceFactory implements Factory<BatchLifecycle> {
    private final ApplicationModule module;

    private final Provider<App2> appProvider;

    private final Provider<AnalyticsSink> analyticsSinkProvider;

    private final Provider<ProductStore> storageProvider;

    private final Provider<LocationController> locationControllerProvider;

    private final Provider<NotificationHelper> notificationProvider;

    private final Provider<AppConfig> appConfigProvider;

    private final Provider<UpdateService> updatesProvider;

    public ActivityServiceFactory(ApplicationModule module, Provider<App2> appProvider,
                                  Provider<AppConfig> appConfigProvider, Provider<AnalyticsSink> analyticsSinkProvider,
                                  Provider<ProductStore> storageProvider,
                                  Provider<LocationController> locationControllerProvider,
                                  Provider<NotificationHelper> notificationProvider,
                                  Provider<UpdateService> updatesProvider) {
        // These assert checks run only when Java assertions are enabled. Otherwise a null provider
        // is stored as is and throws NullPointerException the first time provide calls get on it.
        assert module != null;
        this.module = module;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert analyticsSinkProvider != null;
        this.analyticsSinkProvider = analyticsSinkProvider;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
        assert locationControllerProvider != null;
        this.locationControllerProvider = locationControllerProvider;
        assert notificationProvider != null;
        this.notificationProvider = notificationProvider;
        assert updatesProvider != null;
        this.updatesProvider = updatesProvider;
    }

    @Override
    public BatchLifecycle get() {
        return provide();
    }

    /**
     * The parameter order matches the constructor, with appConfigProvider third, which differs
     * from the field declaration order. Callers that pass providers by position must follow this
     * signature.
     */
    public static Factory<BatchLifecycle> create(ApplicationModule module,
                                                  Provider<App2> appProvider,
                                                  Provider<AppConfig> appConfigProvider,
                                                  Provider<AnalyticsSink> analyticsSinkProvider, Provider<ProductStore> storageProvider, Provider<LocationController> locationControllerProvider, Provider<NotificationHelper> notificationProvider, Provider<UpdateService> updatesProvider) {
        return new ActivityServiceFactory(module, appProvider, appConfigProvider, analyticsSinkProvider, storageProvider, locationControllerProvider, notificationProvider, updatesProvider);
    }

    public BatchLifecycle provide() {
        // Java evaluates the arguments left to right, so providers are resolved in the order app,
        // config, analytics sink, store, location, notification, updates. An exception in one
        // stops the rest from being asked. A null from the module makes checkNotNull throw
        // NullPointerException with the given message.
        return Preconditions.checkNotNull(module.provideBatchLifecycle(appProvider.get(), appConfigProvider.get(), analyticsSinkProvider.get(), storageProvider.get(), locationControllerProvider.get(), notificationProvider.get(), updatesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
