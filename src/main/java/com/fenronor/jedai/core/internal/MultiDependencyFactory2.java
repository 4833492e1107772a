/*
 * Dagger factory for RequestFactoryImpl. create() only stores seven providers and calls none of
 * them, so dependencies are resolved lazily. Each get() asks every provider once and passes the
 * results to a new RequestFactoryImpl in constructor order. Nothing is cached between calls, so
 * two get() calls return two distinct objects.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiDependencyFactory2 implements Factory {

    private final Provider<Context> contextProvider;

    /**
     * Supplies the plain String argument. Any Provider<String> binding type-checks here, so the
     * compiler cannot catch a wrongly wired one.
     */
    private final Provider<String> nameProvider;

    private final Provider<StatsRecorder> firstProvider;
    private final Provider<TimestampSource> secondProvider;
    private final Provider<InstallationIdStore> thirdProvider;
    private final Provider<DeviceInfo> fourthProvider;
    private final Provider<DeviceInfoJsonWriter> fifthProvider;

    private MultiDependencyFactory2(Provider<Context> provider,
                                    Provider<String> provider2,
                                    Provider<StatsRecorder> firstProvider,
                                    Provider<TimestampSource> secondProvider,
                                    Provider<InstallationIdStore> thirdProvider,
                                    Provider<DeviceInfo> fourthProvider,
                                    Provider<DeviceInfoJsonWriter> fifthProvider) {
        this.contextProvider = provider;
        this.nameProvider = provider2;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match the RequestFactoryImpl constructor. Providers are resolved
        // left to right, so any side effects of their get() calls happen in this order.
        return new RequestFactoryImpl(this.contextProvider.get(),
                this.nameProvider.get(),
                this.firstProvider.get(),
                this.secondProvider.get(),
                this.thirdProvider.get(),
                this.fourthProvider.get(),
                this.fifthProvider.get());
    }

    /**
     * The only way to get an instance, since the constructor is private. It captures the providers
     * without calling them.
     */
    public static MultiDependencyFactory2 create(Provider<Context> provider,
                                                 Provider<String> provider2,
                                                 Provider<StatsRecorder> firstProvider,
                                                 Provider<TimestampSource> secondProvider,
                                                 Provider<InstallationIdStore> thirdProvider,
                                                 Provider<DeviceInfo> fourthProvider,
                                                 Provider<DeviceInfoJsonWriter> fifthProvider) {
        return new MultiDependencyFactory2(provider, provider2, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }
}
