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

/**
 * Despite its name this factory produces the LocationController, from seven dependencies passed to
 * provideLocationController in constructor order.
 */
public final class ServiceHubFactory implements Factory<LocationController> {
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;
    private final Provider<LocationProvider2> locationProvider;
    private final Provider<LocationLog> dataProvider;
    private final Provider<com.sysator.common.services.ConnectivityMonitor> settingsProvider;
    private final Provider<com.sysator.preference.AppPreferences> networkProvider;
    private final Provider<IntentLauncher> storageProvider;
    private final Provider<com.sysator.config.AppConfig> preferencesProvider;

    /**
     * Argument order must match the field order exactly; providers of equal types would not be
     * caught by the compiler if swapped, though here every type differs.
     */
    public ServiceHubFactory(ApplicationModule paramApplicationModule, Provider<Context> paramProvider1, Provider<LocationProvider2> paramProvider2, Provider<LocationLog> paramProvider3, Provider<com.sysator.common.services.ConnectivityMonitor> paramProvider4, Provider<com.sysator.preference.AppPreferences> paramProvider5, Provider<IntentLauncher> paramProvider6, Provider<com.sysator.config.AppConfig> paramProvider7){

        // None of these asserts run unless assertions are enabled, so null providers can be
        // stored.
        assert (paramApplicationModule != null);
        this.module = paramApplicationModule;
        assert (paramProvider1 != null);
        this.contextProvider = paramProvider1;
        assert (paramProvider2 != null);
        this.locationProvider = paramProvider2;
        assert (paramProvider3 != null);
        this.dataProvider = paramProvider3;
        assert (paramProvider4 != null);
        this.settingsProvider = paramProvider4;
        assert (paramProvider5 != null);
        this.networkProvider = paramProvider5;
        assert (paramProvider6 != null);
        this.storageProvider = paramProvider6;
        assert (paramProvider7 != null);
        this.preferencesProvider = paramProvider7;
    }

    @Override
    public LocationController get(){

        return provide();
    }

    public LocationController provide(){

        // All seven dependencies are resolved left to right on every call, so each get() may build
        // a new controller unless the module or upstream providers share instances; a null result
        // throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideLocationController(this.contextProvider.get(), this.locationProvider.get(), this.dataProvider.get(), this.settingsProvider.get(), this.networkProvider.get(), this.storageProvider.get(), this.preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point mirroring the constructor; parameter order is the same seven
     * dependencies.
     */
    public static Factory<LocationController> create(ApplicationModule paramApplicationModule, Provider<Context> paramProvider1, Provider<LocationProvider2> paramProvider2, Provider<LocationLog> paramProvider3, Provider<com.sysator.common.services.ConnectivityMonitor> paramProvider4, Provider<com.sysator.preference.AppPreferences> paramProvider5, Provider<IntentLauncher> paramProvider6, Provider<com.sysator.config.AppConfig> paramProvider7){

        return new ServiceHubFactory(paramApplicationModule, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7);
    }
}
