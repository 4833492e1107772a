/*
 * Dagger members injector that sets AtPlayLoopFactoryJni's package-private factory field from a
 * Provider. create just wraps the constructor, and injectMembers delegates to injectFactory, which
 * rejects a null target and then asks the provider for a value on every injection, so whether
 * instances share one factory depends on the provider.
 */
package com.sysator.libmi9.commoncode.soundplayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AtPlayLoopFactoryJniMembersInjector
        implements MembersInjector<AtPlayLoopFactoryJni> {
    private final Provider<AtPlayLoopJni.AtPlayLoopFactory> factoryProvider;

    public AtPlayLoopFactoryJniMembersInjector(Provider<AtPlayLoopJni.AtPlayLoopFactory> factoryProvider) {
        // The assert runs only when JVM assertions are enabled; otherwise a null provider is
        // stored and fails with a NullPointerException at the first injection.
        assert factoryProvider != null;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<AtPlayLoopFactoryJni> create(Provider<AtPlayLoopJni.AtPlayLoopFactory> factoryProvider) {
        return new AtPlayLoopFactoryJniMembersInjector(factoryProvider);
    }

    @Override
    public void injectMembers(AtPlayLoopFactoryJni instance) {
        injectFactory(instance);
    }

    public void injectFactory(AtPlayLoopFactoryJni instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.factory = factoryProvider.get();
    }
}
