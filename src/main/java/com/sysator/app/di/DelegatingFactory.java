/*
 * Produces the GeocoderSearchProvider binding by reading a ResourceReader from its provider and
 * passing it to ApplicationModule.provideGeocoderSource.
 */
package com.sysator.app.di;

import com.sysator.common.connectors.geocoder.GeocoderSearchProvider;
import com.sysator.config.ResourceReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DelegatingFactory implements Factory<GeocoderSearchProvider> {
    private final ApplicationModule module;

    private final Provider<ResourceReader> resourceReaderProvider;

    @Override
    public GeocoderSearchProvider get() {
        return provide();
    }

    /**
     * Both arguments must be non-null; the asserts enforce that only when assertions are enabled.
     */
    public DelegatingFactory(ApplicationModule module, Provider<ResourceReader> resourceReaderProvider) {
        assert module != null;
        this.module = module;
        assert resourceReaderProvider != null;
        this.resourceReaderProvider = resourceReaderProvider;
    }

    public GeocoderSearchProvider provide() {
        // A fresh ResourceReader lookup happens on every call. A null from provideGeocoderSource
        // raises a NullPointerException with the quoted message.
        return Preconditions.checkNotNull(module.provideGeocoderSource(resourceReaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GeocoderSearchProvider> create(ApplicationModule module, Provider<ResourceReader> resourceReaderProvider) {

        return new DelegatingFactory(module, resourceReaderProvider);
    }
}
