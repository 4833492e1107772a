/*
 * Supplies a SignatureVerifier by calling ApplicationModule.provideOfflineMaps with no arguments;
 * get forwards to provide, and a null module result throws NullPointerException.
 */
package com.sysator.app.di;

import com.sysator.signature.SignatureVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedNavFactory implements Factory<SignatureVerifier> {
    private final ApplicationModule module;

    public ProvidedNavFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SignatureVerifier get() {
        return provide();
    }

    public static Factory<SignatureVerifier> create(ApplicationModule module) {
        return new ProvidedNavFactory(module);
    }

    public SignatureVerifier provide() {
        // Nothing is cached, so every get calls provideOfflineMaps again.
        return Preconditions.checkNotNull(module.provideOfflineMaps(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
