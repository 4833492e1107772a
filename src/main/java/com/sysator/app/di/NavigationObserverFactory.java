package com.sysator.app.di;

import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.preference.AppPreferences;
import com.sysator.cor3.services.ServiceSet;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the NavigationObserver from the service set, location controller, GPS state and
 * preferences, in that order.
 */
public final class NavigationObserverFactory implements Factory<NavigationObserver> {
    private final ApplicationModule module;
    private final Provider<ServiceSet> firstProvider;
    private final Provider<LocationController> secondProvider;
    private final Provider<GpsState> thirdProvider;
    private final Provider<com.sysator.config.AppConfig> fourthProvider;

    /**
     * Argument order must match the module's provideNavigationObserver parameters.
     */
    public NavigationObserverFactory(ApplicationModule paramApplicationModule, Provider<ServiceSet> paramProvider1, Provider<LocationController> paramProvider2, Provider<GpsState> paramProvider3, Provider<com.sysator.config.AppConfig> paramProvider4){

        // Only checked when assertions are enabled.
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert paramProvider1 != null;
        this.firstProvider = paramProvider1;
        assert paramProvider2 != null;
        this.secondProvider = paramProvider2;
        assert paramProvider3 != null;
        this.thirdProvider = paramProvider3;
        assert paramProvider4 != null;
        this.fourthProvider = paramProvider4;
    }

    @Override
    public NavigationObserver get(){

        return provide();
    }

    public NavigationObserver provide(){
        // Each get() resolves all four providers and calls the module again; a null result is
        // rejected with NullPointerException.
        return Preconditions.checkNotNull(
                this.module.provideNavigationObserver(this.firstProvider
                                .get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider
                        .get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NavigationObserver> create(ApplicationModule paramApplicationModule, Provider<ServiceSet> paramProvider1, Provider<LocationController> paramProvider2, Provider<GpsState> paramProvider3, Provider<com.sysator.config.AppConfig> paramProvider4){

        return new NavigationObserverFactory(paramApplicationModule, paramProvider1, paramProvider2, paramProvider3, paramProvider4);
    }
}
