/*
 * Dagger factory that builds a new LocationReportSerializer on every get by taking one instance
 * from each of five injected providers. The constructor is private, so instances come only from
 * create. No result is cached; any single-instance scoping depends on how the providers themselves
 * are scoped.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobManagerFactory implements Factory<LocationReportSerializer> {
    private final Provider<StringDecryptor> schedulerProvider;
    private final Provider<SensorRegistry> eventBusProvider;
    private final Provider<DeviceInfoJsonWriter> configProvider;
    private final Provider<TimestampSource> clockProvider;
    private final Provider<PlatformSettings> contextProvider;

    private JobManagerFactory(Provider<StringDecryptor> provider, Provider<TimestampSource> provider2, Provider<DeviceInfoJsonWriter> provider3, Provider<SensorRegistry> provider4, Provider<PlatformSettings> provider5) {
        this.schedulerProvider = provider;
        this.clockProvider = provider2;
        this.configProvider = provider3;
        this.eventBusProvider = provider4;
        this.contextProvider = provider5;
    }

    /**
     * Keeps the five providers in the order StringDecryptor, TimestampSource,
     * DeviceInfoJsonWriter, SensorRegistry, PlatformSettings, which is also the order get passes
     * them on.
     */
    public static JobManagerFactory create(Provider<StringDecryptor> provider, Provider<TimestampSource> provider2, Provider<DeviceInfoJsonWriter> provider3, Provider<SensorRegistry> provider4, Provider<PlatformSettings> provider5) {
        return new JobManagerFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override // javax.inject.Provider
    public final LocationReportSerializer get() {
        // Each provider's get is called once per call here, in the constructor's argument order
        // rather than the field declaration order.
        return new LocationReportSerializer(this.schedulerProvider.get(), this.clockProvider.get(), this.configProvider.get(), this.eventBusProvider.get(), this.contextProvider.get());
    }
}
