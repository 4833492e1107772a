/*
 * Builds a LocationHistoryStore from a LocationProvider3, a LocationListenerRegistry and a
 * RangeCombiner. Each get() pulls from all three providers and returns a new store.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisitProcessor_Factory
        implements Factory
{
    private final Provider<LocationProvider3> locationProvider3Provider;
    /**
     * The field names do not match their types: visitSourceProvider supplies the registry and
     * networkSourceProvider supplies the RangeCombiner.
     */
    private final Provider<LocationListenerRegistry> visitSourceProvider;
    private final Provider<RangeCombiner> networkSourceProvider;

    private VisitProcessor_Factory(Provider<LocationProvider3> locationProvider3, Provider<LocationListenerRegistry> visitSource, Provider<RangeCombiner> networkSource)
    {
        locationProvider3Provider = locationProvider3;
        visitSourceProvider = visitSource;
        networkSourceProvider = networkSource;
    }

    public static VisitProcessor_Factory create(Provider<LocationProvider3> locationProvider3, Provider<LocationListenerRegistry> visitSource, Provider<RangeCombiner> networkSource) {
        return new VisitProcessor_Factory( locationProvider3, visitSource, networkSource);
    }

    @Override
    public final Object get() {
        // The argument types pick a different LocationHistoryStore constructor from the one
        // SensorPipeline_Factory uses, so the order must match this overload.
        return new LocationHistoryStore(this.locationProvider3Provider.get(), this.visitSourceProvider.get(), this.networkSourceProvider.get());
    }
}
