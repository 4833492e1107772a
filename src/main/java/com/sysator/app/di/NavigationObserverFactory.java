/*
 * Builds the NavigationObserver through ApplicationModule.provideNavigationObserver from a
 * ServiceSet, a LocationController, GpsState and AppConfig, each taken from its own stored
 * provider. get() delegates to provide(), which fetches all four inputs and calls the module on
 * every invocation without caching the result.
 */
package com.sysator.app.di;

import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.preference.AppPreferences;
import com.sysator.cor3.services.ServiceSet;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationObserverFactory implements Factory<NavigationObserver> {
    private final ApplicationModule module;
    private final Provider<ServiceSet> serviceSetProvider;
    private final Provider<LocationController> locationControllerProvider;
    private final Provider<GpsState> gpsStateProvider;
    private final Provider<com.sysator.config.AppConfig> appConfigProvider;

    public NavigationObserverFactory(ApplicationModule paramApplicationModule, Provider<ServiceSet> serviceSetProvider, Provider<LocationController> locationControllerProvider, Provider<GpsState> gpsStateProvider, Provider<com.sysator.config.AppConfig> appConfigProvider){

        // These guards run only with assertions enabled, so otherwise a null provider gets through
        // and fails inside provide().
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert serviceSetProvider != null;
        this.serviceSetProvider = serviceSetProvider;
        assert locationControllerProvider != null;
        this.locationControllerProvider = locationControllerProvider;
        assert gpsStateProvider != null;
        this.gpsStateProvider = gpsStateProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public NavigationObserver get(){

        return provide();
    }

    public NavigationObserver provide(){
        // Inputs are fetched left to right, from the service set to the config; if any provider
        // throws, the remaining ones and the module are skipped. A null observer from the module
        // throws a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                this.module.provideNavigationObserver(this.serviceSetProvider
                                .get(), this.locationControllerProvider.get(), this.gpsStateProvider.get(), this.appConfigProvider
                        .get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, but returned as the Factory interface.
     */
    public static Factory<NavigationObserver> create(ApplicationModule paramApplicationModule, Provider<ServiceSet> serviceSetProvider, Provider<LocationController> locationControllerProvider, Provider<GpsState> gpsStateProvider, Provider<com.sysator.config.AppConfig> appConfigProvider){

        return new NavigationObserverFactory(paramApplicationModule, serviceSetProvider, locationControllerProvider, gpsStateProvider, appConfigProvider);
    }
}
