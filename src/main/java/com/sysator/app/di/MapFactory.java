/*
 * Assembles a SearchService from connectivity, location and connector dependencies plus four
 * search providers by calling ApplicationModule.provideSearchService. The constructor or create
 * stores the module and the seven providers. get forwards to provide, which resolves every
 * provider before the module call. No result is kept, so each get builds through the module again.
 */
package com.sysator.app.di;

import com.sysator.common.contact.ContactsSearchProvider;
import com.sysator.common.venues.FoursquareProvider;
import com.sysator.common.connectors.geocoder.GeocoderSearchProvider;
import com.sysator.common.yelp.YelpSearchProvider;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.discovery.ConnectorProvider;
import com.sysator.common.services.discovery.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapFactory implements Factory<SearchService> {
    private final ApplicationModule module;
    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
    private final Provider<LocationController> locationControllerProvider;
    /**
     * The field named trackerProvider holds a ConnectorProvider supplier and is passed as the
     * third argument to provideSearchService.
     */
    private final Provider<ConnectorProvider> trackerProvider;
    /**
     * The lettered provider fields are declared, stored and passed in the order B, D, A, E, not
     * alphabetically. provide hands them over in that same sequence: contacts, Foursquare,
     * geocoder, Yelp.
     */
    private final Provider<ContactsSearchProvider> providerB;
    private final Provider<FoursquareProvider> providerD;
    private final Provider<GeocoderSearchProvider> providerA;
    private final Provider<YelpSearchProvider> providerE;

    public MapFactory(ApplicationModule module, Provider<ConnectivityMonitor> connectivityMonitorProvider,
                      Provider<LocationController> locationControllerProvider,
                      Provider<ConnectorProvider> trackerProvider,
                      Provider<ContactsSearchProvider> providerB,
                      Provider<FoursquareProvider> providerD,
                      Provider<GeocoderSearchProvider> providerA,
                      Provider<YelpSearchProvider> providerE) {
        // Assertions guard each argument only when enabled; otherwise a null provider reaches
        // provide and throws NullPointerException there.
        assert module != null;
        this.module = module;
        assert connectivityMonitorProvider != null;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        assert locationControllerProvider != null;
        this.locationControllerProvider = locationControllerProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert providerB != null;
        this.providerB = providerB;
        assert providerD != null;
        this.providerD = providerD;
        assert providerA != null;
        this.providerA = providerA;
        assert providerE != null;
        this.providerE = providerE;
    }

    @Override
    public SearchService get() {
        return provide();
    }

    public static Factory<SearchService> create(ApplicationModule module,
                                                    Provider<ConnectivityMonitor> connectivityMonitorProvider,
                                                    Provider<LocationController> locationControllerProvider,
                                                    Provider<ConnectorProvider> trackerProvider,
                                                    Provider<ContactsSearchProvider> providerB, Provider<FoursquareProvider> providerD, Provider<GeocoderSearchProvider> providerA, Provider<YelpSearchProvider> providerE) {
        return new MapFactory(module, connectivityMonitorProvider, locationControllerProvider, trackerProvider, providerB, providerD, providerA, providerE);
    }

    public SearchService provide() {
        // Arguments are evaluated left to right, so connectivity and location are resolved first
        // and Yelp last. An exception from any provider aborts the build before the module runs,
        // and a null SearchService from the module triggers checkNotNull's NullPointerException.
        return Preconditions.checkNotNull(module.provideSearchService(connectivityMonitorProvider.get(), locationControllerProvider.get(), trackerProvider.get(), providerB.get(), providerD.get(), providerA.get(), providerE.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
