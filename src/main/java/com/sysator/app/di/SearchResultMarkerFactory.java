package com.sysator.app.di;

import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.place.SearchResultMarker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the SearchResultMarker from six dependencies, passed to the module in the order they are
 * declared.
 */
public final class SearchResultMarkerFactory implements Factory<SearchResultMarker> {
    private final ApplicationModule module;
    private final Provider<NavigationObserver> firstProvider;
    private final Provider<LocationController> secondProvider;
    private final Provider<com.sysator.common.services.ConnectivityMonitor> thirdProvider;
    private final Provider<ClientFactory> fourthProvider;
    private final Provider<com.sysator.config.ResourceReader> fifthProvider;
    private final Provider<DeviceIdSource> sixthProvider;

    /**
     * Parameter order must match the field assignments and the module signature.
     */
    public SearchResultMarkerFactory(ApplicationModule paramApplicationModule, Provider<NavigationObserver> paramProvider1, Provider<LocationController> paramProvider2, Provider<com.sysator.common.services.ConnectivityMonitor> paramProvider3, Provider<ClientFactory> paramProvider4, Provider<com.sysator.config.ResourceReader> paramProvider5, Provider<DeviceIdSource> paramProvider6){

        // Assertions are disabled by default, so null arguments are not reliably rejected here.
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
        assert paramProvider5 != null;
        this.fifthProvider = paramProvider5;
        assert paramProvider6 != null;
        this.sixthProvider = paramProvider6;
    }

    @Override
    public SearchResultMarker get(){

        return provide();
    }

    public SearchResultMarker provide(){
        // Providers are resolved left to right per call; an exception in one skips the rest, and a
        // null result throws NullPointerException.
        return Preconditions.checkNotNull(
                this.module.provideSearchResultMarker(this.firstProvider
                                .get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider
                                .get(), this.fifthProvider.get(), this.sixthProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchResultMarker> create(ApplicationModule paramApplicationModule, Provider<NavigationObserver> paramProvider1, Provider<LocationController> paramProvider2, Provider<com.sysator.common.services.ConnectivityMonitor> paramProvider3, Provider<ClientFactory> paramProvider4, Provider<com.sysator.config.ResourceReader> paramProvider5, Provider<DeviceIdSource> paramProvider6){

        return new SearchResultMarkerFactory(paramApplicationModule, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6);
    }
}
