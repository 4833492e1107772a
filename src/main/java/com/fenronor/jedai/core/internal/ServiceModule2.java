/*
 * Module method that supplies the StatsRecorder binding as a PrefsTimingStore built from the
 * Context, the preferences provider and the timestamp source.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import javax.inject.Singleton;

public final class ServiceModule2 {
    @Singleton
    public final StatsRecorder provideTracker(Context localContext, SharedPreferencesProvider paramSharedPreferencesProvider, TimestampSource paramTimestampSource) {
        return new PrefsTimingStore(localContext, paramSharedPreferencesProvider, paramTimestampSource);
    }
}
