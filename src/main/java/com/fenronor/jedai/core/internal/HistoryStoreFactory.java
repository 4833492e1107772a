/*
 * Dagger factory that builds a new LocationHistoryStore on each get() from the settings, storage
 * and range-combiner providers. create is the only way to construct it, and the providers are
 * queried only inside get, not when the factory is created.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryStoreFactory implements Factory {

    private final Provider<SettingsSource> providerA;
    private final Provider<StorageSource> providerB;
    private final Provider<RangeCombiner> providerC;

    private HistoryStoreFactory(Provider<SettingsSource> provider, Provider<StorageSource> provider2, Provider<RangeCombiner> provider3) {
        this.providerA = provider;
        this.providerB = provider2;
        this.providerC = provider3;
    }

    public static HistoryStoreFactory create(Provider<SettingsSource> provider, Provider<StorageSource> provider2, Provider<RangeCombiner> provider3) {
        return new HistoryStoreFactory(provider, provider2, provider3);
    }

    @Override
    public final Object get() {
        return new LocationHistoryStore(this.providerA.get(), this.providerB.get(), this.providerC.get());
    }
}
