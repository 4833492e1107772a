package com.fenronor.jedai.core.internal;

import android.content.Context;

import javax.inject.Singleton;

/**
 * Provides singleton instances for dependency injection.
 */
public final class ServiceProviders {

    /**
     * Provides a singleton instance of {@link Clock}.
     *
     * @param context The application context.
     * @return A {@link Clock} instance.
     */
    @Singleton
    public final Clock provideBatteryMonitor(Context context) {
        return new Clock(context);
    }
/**
     * Provides a singleton instance of {@link PreferenceStore2}.
     *
     * @param context The application context.
     * @param saver The {@link SharedPreferencesProvider} for settings.
     * @return A {@link PreferenceStore2} instance.
     */
    @Singleton
    public final PreferenceStore2 provideTrackingCoordinator(Context context, SharedPreferencesProvider saver) {
        return new PreferenceStore2(context, saver);
    }
 }
