/*
 * Builds an AdvertisementService for Dagger by pulling eight dependencies from their providers and
 * handing them to ApplicationModule.provideAdvertisementService. The constructor or the static
 * create method stores the module and the providers once. Each later call to get goes through
 * provide, which asks every provider for a value in constructor order and rejects a null result.
 * No instance is kept between calls, so whether callers share one service depends on what the
 * module and the providers return.
 */
package com.sysator.app.di;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.advertisement.AdControllerFactory;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.licensing2.ProductOfferService;
import com.sysator.common.services.remoteconfig.RemoteConfigApi;
import com.sysator.common.services.text.TimeSource;
import com.sysator.config.AppConfig;
import com.sysator.preference.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdvertisementServiceFactory2 implements Factory<AdvertisementService> {
    /**
     * Module whose provideAdvertisementService method does the actual construction; this class
     * only gathers its arguments.
     */
    private final ApplicationModule module;

    private final Provider<AppConfig> configProvider;

    private final Provider<ConnectivityMonitor> serviceProvider;

    private final Provider<AppPreferences> eventBusProvider;

    /**
     * Supplies the ProductOfferService passed fourth, the same type MainServiceFactory returns.
     */
    private final Provider<ProductOfferService> locationProvider;

    private final Provider<AdControllerFactory> adProviderProvider;

    private final Provider<RemoteConfigApi> adConfigProvider;

    private final Provider<AnalyticsSink> userProvider;

    private final Provider<TimeSource> sessionProvider;

    /**
     * Entry point through the Factory interface; it delegates straight to provide and caches
     * nothing.
     */
    @Override
    public AdvertisementService get() {
        return provide();
    }

    /**
     * Each assert states that no argument may be null, but it is checked only when the JVM runs
     * with assertions enabled. Without them a null provider is stored and fails with a
     * NullPointerException at the first provide call.
     */
    public AdvertisementServiceFactory2(ApplicationModule module, Provider<AppConfig> configProvider, Provider<ConnectivityMonitor> serviceProvider, Provider<AppPreferences> eventBusProvider, Provider<ProductOfferService> locationProvider, Provider<AdControllerFactory> adProviderProvider, Provider<RemoteConfigApi> adConfigProvider, Provider<AnalyticsSink> userProvider, Provider<TimeSource> sessionProvider) {
        assert module != null;
        this.module = module;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert locationProvider != null;
        this.locationProvider = locationProvider;
        assert adProviderProvider != null;
        this.adProviderProvider = adProviderProvider;
        assert adConfigProvider != null;
        this.adConfigProvider = adConfigProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public AdvertisementService provide() {
        // Arguments are evaluated left to right, so configProvider is asked first and
        // sessionProvider last, and if one provider throws the later ones are never called. A null
        // from the module makes checkNotNull throw a NullPointerException with the quoted message
        // instead of returning it.
        return Preconditions.checkNotNull(module.provideAdvertisementService(configProvider.get(), serviceProvider.get(), eventBusProvider.get(), locationProvider.get(), adProviderProvider.get(), adConfigProvider.get(), userProvider.get(), sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor, returned as the Factory interface type so callers need not
     * name this class.
     */
    public static Factory<AdvertisementService> create(ApplicationModule module, Provider<AppConfig> configProvider, Provider<ConnectivityMonitor> serviceProvider, Provider<AppPreferences> eventBusProvider, Provider<ProductOfferService> locationProvider, Provider<AdControllerFactory> adProviderProvider, Provider<RemoteConfigApi> adConfigProvider, Provider<AnalyticsSink> userProvider, Provider<TimeSource> sessionProvider) {

        return new AdvertisementServiceFactory2(module, configProvider, serviceProvider, eventBusProvider, locationProvider, adProviderProvider, adConfigProvider, userProvider, sessionProvider);
    }
}
