/*
 * Supplies the CrashlyticsTracker that ApplicationModule.provideTrackerFactory returns, asking the
 * module anew on each get().
 */
package com.sysator.app.di;

import com.sysator.common.services.analytics.CrashlyticsTracker;

import dagger.internal.Factory;

public final class CrashlyticsTrackerFactory implements Factory<CrashlyticsTracker> {
    private final ApplicationModule module;

    public CrashlyticsTrackerFactory(ApplicationModule paramApplicationModule){

        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
    }

    @Override
    public CrashlyticsTracker get(){

        return provide();
    }

    public CrashlyticsTracker provide(){

        // No null check is made here, so a null from the module is returned to the caller as is.
        return this.module.provideTrackerFactory();
    }

    public static Factory<CrashlyticsTracker> create(ApplicationModule paramApplicationModule){

        return new CrashlyticsTrackerFactory(paramApplicationModule);
    }
}
