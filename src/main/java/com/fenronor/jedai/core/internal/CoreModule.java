/*
 * Provider methods for two singletons: the CrashReportStore binding returns the injected
 * LocalRepository as it is, and an InstallationIdStore is built from a Context and Settings2.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import javax.inject.Singleton;

public final class CoreModule {

    @Singleton
    public final CrashReportStore provideRepository(LocalRepository repository) {
        return repository;
    }

    @Singleton
    public final InstallationIdStore provideService(Context context, Settings2 settings2) {
        return new InstallationIdStore(context, settings2);
    }
}
