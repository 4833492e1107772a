/*
 * Injection factory that builds a new RecordStore on each get call, using a Clock fetched from the
 * stored provider at that moment, so no RecordStore is cached here.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WrapperFactory implements Factory {
    private final Provider<Clock> provider;

    private WrapperFactory(Provider<Clock> provider) {
        this.provider = provider;
    }

    public static WrapperFactory create(Provider<Clock> provider) {
        return new WrapperFactory(provider);
    }

    @Override
    public final Object get() {
        return new RecordStore(this.provider.get());
    }
}
