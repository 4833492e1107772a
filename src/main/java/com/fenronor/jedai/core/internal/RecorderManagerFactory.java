/*
 * Dagger factory that constructs a new CrashReporter on every get() from four providers: crash
 * report store, Android Context, installation id store and device info. The providers are stored
 * by create and queried only inside get, so each call takes the values they currently supply.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecorderManagerFactory implements Factory {
    private final Provider<CrashReportStore> providerA;
    private final Provider<Context> contextProvider;
    private final Provider<InstallationIdStore> providerB;
    private final Provider<DeviceInfo> providerC;

    private RecorderManagerFactory(Provider<CrashReportStore> provider, Provider<Context> contextProvider, Provider<InstallationIdStore> provider3, Provider<DeviceInfo> provider4) {
        this.providerA = provider;
        this.contextProvider = contextProvider;
        this.providerB = provider3;
        this.providerC = provider4;
    }

    public static RecorderManagerFactory create(Provider<CrashReportStore> provider, Provider<Context> contextProvider, Provider<InstallationIdStore> provider3, Provider<DeviceInfo> provider4) {
        return new RecorderManagerFactory(provider, contextProvider, provider3, provider4);
    }

    @Override
    public final Object get() {
        // The argument order must match the CrashReporter constructor: providerB feeds the third
        // parameter and providerC the fourth.
        return new CrashReporter(this.providerA.get(), this.contextProvider.get(), this.providerB.get(), this.providerC.get());
    }
}
