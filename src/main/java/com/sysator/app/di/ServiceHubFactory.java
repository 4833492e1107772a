/*
 * Produces the LocationController through ApplicationModule.provideLocationController from seven
 * inputs: a Context, a LocationProvider2, a LocationLog, a ConnectivityMonitor, AppPreferences, an
 * IntentLauncher and AppConfig. Each input has its own provider, stored by the constructor or
 * create. get() forwards to provide(), which reads every provider and calls the module anew each
 * time, keeping no instance here.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationLog;
import com.sysator.common.services.location2.LocationProvider2;
import com.sysator.preference.AppPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceHubFactory implements Factory<LocationController> {
    private final ApplicationModule module;
    /**
     * The seven provider fields follow the module method's parameter order, which provide() relies
     * on when passing them through.
     */
    private final Provider<Context> contextProvider;
    private final Provider<LocationProvider2> locationProvider;
    private final Provider<LocationLog> locationLogProvider;
    private final Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider;
    private final Provider<com.sysator.preference.AppPreferences> appPreferencesProvider;
    private final Provider<IntentLauncher> intentLauncherProvider;
    private final Provider<com.sysator.config.AppConfig> appConfigProvider;

    public ServiceHubFactory(ApplicationModule paramApplicationModule, Provider<Context> contextProvider, Provider<LocationProvider2> locationProvider, Provider<LocationLog> locationLogProvider, Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider, Provider<com.sysator.preference.AppPreferences> appPreferencesProvider, Provider<IntentLauncher> intentLauncherProvider, Provider<com.sysator.config.AppConfig> appConfigProvider){

        // The parenthesised asserts behave like the bare ones elsewhere: they are checked only
        // with assertions enabled, and otherwise a null is stored and fails on the first get().
        assert (paramApplicationModule != null);
        this.module = paramApplicationModule;
        assert (contextProvider != null);
        this.contextProvider = contextProvider;
        assert (locationProvider != null);
        this.locationProvider = locationProvider;
        assert (locationLogProvider != null);
        this.locationLogProvider = locationLogProvider;
        assert (connectivityMonitorProvider != null);
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        assert (appPreferencesProvider != null);
        this.appPreferencesProvider = appPreferencesProvider;
        assert (intentLauncherProvider != null);
        this.intentLauncherProvider = intentLauncherProvider;
        assert (appConfigProvider != null);
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public LocationController get(){

        return provide();
    }

    public LocationController provide(){

        // Java evaluates these arguments left to right, so the Context is fetched first and
        // AppConfig last; if one provider throws, the later ones and the module are never reached.
        // A null controller from the module makes checkNotNull throw a NullPointerException with
        // the message shown.
        return Preconditions.checkNotNull(this.module.provideLocationController(this.contextProvider.get(), this.locationProvider.get(), this.locationLogProvider.get(), this.connectivityMonitorProvider.get(), this.appPreferencesProvider.get(), this.intentLauncherProvider.get(), this.appConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Does no more than the constructor but returns the result as the Factory interface.
     */
    public static Factory<LocationController> create(ApplicationModule paramApplicationModule, Provider<Context> contextProvider, Provider<LocationProvider2> locationProvider, Provider<LocationLog> locationLogProvider, Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitorProvider, Provider<com.sysator.preference.AppPreferences> appPreferencesProvider, Provider<IntentLauncher> intentLauncherProvider, Provider<com.sysator.config.AppConfig> appConfigProvider){

        return new ServiceHubFactory(paramApplicationModule, contextProvider, locationProvider, locationLogProvider, connectivityMonitorProvider, appPreferencesProvider, intentLauncherProvider, appConfigProvider);
    }
}
