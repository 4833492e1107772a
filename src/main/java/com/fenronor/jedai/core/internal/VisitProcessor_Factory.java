package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisitProcessor_Factory
        implements Factory
{
    private final Provider<LocationProvider3> locationProvider3Provider;
    private final Provider<VisitSource> visitSourceProvider;
    private final Provider<NetworkSource> networkSourceProvider;

    private VisitProcessor_Factory(Provider<LocationProvider3> locationProvider3, Provider<VisitSource> visitSource, Provider<NetworkSource> networkSource)
    {
        locationProvider3Provider = locationProvider3;
        visitSourceProvider = visitSource;
        networkSourceProvider = networkSource;
    }

    public static VisitProcessor_Factory create(Provider<LocationProvider3> locationProvider3, Provider<VisitSource> visitSource, Provider<NetworkSource> networkSource) {
        return new VisitProcessor_Factory( locationProvider3, visitSource, networkSource);
    }

    @Override
    public final Object get() {
        return new SensorLocationListener(this.locationProvider3Provider.get(), this.visitSourceProvider.get(), this.networkSourceProvider.get());
    }
}
