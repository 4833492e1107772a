/*
 * Obtains a GpsEnabledListener from ApplicationModule.provideGpsEnabledListener, supplying a
 * LocationController and an IntentLauncher taken from the two stored providers. The constructor
 * and create both take the module plus these providers. get() delegates to provide(), which
 * fetches both inputs on every call.
 */
package com.sysator.app.di;

import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.LocationController;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GpsEnabledListenerFactory implements Factory<GpsEnabledListener> {
    private final ApplicationModule module;
    private final Provider<LocationController> locationControllerProvider;
    private final Provider<IntentLauncher> intentLauncherProvider;

    public GpsEnabledListenerFactory(ApplicationModule paramApplicationModule, Provider<LocationController> locationControllerProvider, Provider<IntentLauncher> intentLauncherProvider){

        // These checks run only when assertions are enabled; otherwise nulls pass here and fail
        // later inside provide().
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert locationControllerProvider != null;
        this.locationControllerProvider = locationControllerProvider;
        assert intentLauncherProvider != null;
        this.intentLauncherProvider = intentLauncherProvider;
    }

    @Override
    public GpsEnabledListener get(){

        return provide();
    }

    public GpsEnabledListener provide(){
        // The location controller is fetched before the intent launcher. A null listener from the
        // module raises a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                this.module.provideGpsEnabledListener(this.locationControllerProvider
                        .get(), this.intentLauncherProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GpsEnabledListener> create(ApplicationModule paramApplicationModule, Provider<LocationController> locationControllerProvider, Provider<IntentLauncher> intentLauncherProvider){

        return new GpsEnabledListenerFactory(paramApplicationModule, locationControllerProvider, intentLauncherProvider);
    }
}
