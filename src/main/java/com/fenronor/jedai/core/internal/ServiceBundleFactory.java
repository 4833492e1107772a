/*
 * Produces a new LocationHistoryStore on each get from a SensorReader, a SensorDispatcher and a
 * LatestValueResolver, each read from its provider at call time in that order. The field names
 * first, second and third reflect constructor positions, not roles.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceBundleFactory implements Factory {
    private final Provider<SensorReader> firstProvider;
    private final Provider<SensorDispatcher> secondProvider;
    private final Provider<LatestValueResolver> thirdProvider;

    private ServiceBundleFactory(Provider<SensorReader> firstProvider, Provider<SensorDispatcher> secondProvider, Provider<LatestValueResolver> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ServiceBundleFactory create(Provider<SensorReader> firstProvider, Provider<SensorDispatcher> secondProvider, Provider<LatestValueResolver> thirdProvider) {
        return new ServiceBundleFactory(firstProvider, secondProvider, thirdProvider);
    }

    @Override
    public final Object get() {
        // Nothing is cached, so repeated calls give distinct stores.
        return new LocationHistoryStore(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
