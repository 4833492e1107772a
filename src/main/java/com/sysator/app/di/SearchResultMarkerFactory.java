/*
 * Creates the SearchResultMarker via ApplicationModule.provideSearchResultMarker, which takes six
 * inputs: a NavigationObserver, a LocationController, a ConnectivityMonitor, a ClientFactory, a
 * ResourceReader and a DeviceIdSource. Each comes from a provider stored by the constructor or
 * create in that same order. provide() reads all six on every call before asking the module, so
 * this class itself reuses nothing between get() calls.
 */
package com.sysator.app.di;

import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.place.SearchResultMarker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultMarkerFactory implements Factory<SearchResultMarker> {
    private final ApplicationModule module;
    /**
     * The provider fields mirror the module method's parameter order; changing a dependency means
     * editing these fields, both the constructor and create, and the call in provide() together.
     */
    private final Provider<NavigationObserver> navigationObserverProvider;
    private final Provider<LocationController> locationControllerProvider;
    private final Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider;
    private final Provider<ClientFactory> clientFactoryProvider;
    private final Provider<com.sysator.config.ResourceReader> resourceReaderProvider;
    private final Provider<DeviceIdSource> deviceIdSourceProvider;

    public SearchResultMarkerFactory(ApplicationModule paramApplicationModule, Provider<NavigationObserver> navigationObserverProvider, Provider<LocationController> locationControllerProvider, Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider, Provider<ClientFactory> clientFactoryProvider, Provider<com.sysator.config.ResourceReader> resourceReaderProvider, Provider<DeviceIdSource> deviceIdSourceProvider){

        // These checks work only when assertions are enabled; with them off, a null provider is
        // stored and fails with a NullPointerException at the first get().
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert navigationObserverProvider != null;
        this.navigationObserverProvider = navigationObserverProvider;
        assert locationControllerProvider != null;
        this.locationControllerProvider = locationControllerProvider;
        assert connectivityMonitorProvider != null;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        assert clientFactoryProvider != null;
        this.clientFactoryProvider = clientFactoryProvider;
        assert resourceReaderProvider != null;
        this.resourceReaderProvider = resourceReaderProvider;
        assert deviceIdSourceProvider != null;
        this.deviceIdSourceProvider = deviceIdSourceProvider;
    }

    @Override
    public SearchResultMarker get(){

        return provide();
    }

    public SearchResultMarker provide(){
        // Arguments are evaluated left to right, navigation observer first and device ID source
        // last; a throwing provider stops the rest and the module call. A null marker from the
        // module is rejected with a NullPointerException and the message below.
        return Preconditions.checkNotNull(
                this.module.provideSearchResultMarker(this.navigationObserverProvider
                                .get(), this.locationControllerProvider.get(), this.connectivityMonitorProvider.get(), this.clientFactoryProvider
                                .get(), this.resourceReaderProvider.get(), this.deviceIdSourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut for the constructor, returned as the Factory interface.
     */
    public static Factory<SearchResultMarker> create(ApplicationModule paramApplicationModule, Provider<NavigationObserver> navigationObserverProvider, Provider<LocationController> locationControllerProvider, Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider, Provider<ClientFactory> clientFactoryProvider, Provider<com.sysator.config.ResourceReader> resourceReaderProvider, Provider<DeviceIdSource> deviceIdSourceProvider){

        return new SearchResultMarkerFactory(paramApplicationModule, navigationObserverProvider, locationControllerProvider, connectivityMonitorProvider, clientFactoryProvider, resourceReaderProvider, deviceIdSourceProvider);
    }
}
