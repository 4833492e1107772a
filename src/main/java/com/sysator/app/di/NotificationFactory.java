/*
 * Connects ApplicationModule.provideNavigationStopper to the dependency graph. The constructor or
 * create keeps the module and its providers; get delegates to provide, which pulls a value from
 * each provider and passes them all to the module. The inputs span Context, location and route
 * controllers, settings, preferences, config and an Activity class. Nothing is cached, so each get
 * resolves every provider and calls the module afresh.
 */
package com.sysator.app.di;

import android.app.Activity;
import android.content.Context;

import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.notification.NavigationStopper;
import com.sysator.config.AppConfig;
import com.sysator.config.AppSettings;
import com.sysator.preference.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds NavigationStopper from seven dependencies.
 */
public final class NotificationFactory implements Factory<NavigationStopper> {
    private final ApplicationModule module;
    /**
     * The fields are declared with location before context, but the constructor, create and
     * provide all take context first. Keep that order when adding or reordering dependencies.
     */
    private final Provider<LocationController> locationControllerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RouteController> routeControllerProvider;
    private final Provider<AppSettings> settingsProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<AppConfig> appConfigProvider;
    /**
     * Supplies a Class object for an Activity subclass rather than an instance; provide hands it
     * to the module as the last argument.
     */
    private final Provider<Class<? extends Activity>> activityClassProvider;

    public NotificationFactory(ApplicationModule module,
                               Provider<Context> contextProvider,
                               Provider<LocationController> locationControllerProvider,
                               Provider<RouteController> routeControllerProvider,
                               Provider<AppSettings> settingsProvider,
                               Provider<AppPreferences> appPreferencesProvider,
                               Provider<AppConfig> appConfigProvider,
                               Provider<Class<? extends Activity>> activityClassProvider) {
        // Each assert runs only with Java assertions enabled. Without them a null provider is
        // stored and fails with NullPointerException when provide calls get on it.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert locationControllerProvider != null;
        this.locationControllerProvider = locationControllerProvider;
        assert routeControllerProvider != null;
        this.routeControllerProvider = routeControllerProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert activityClassProvider != null;
        this.activityClassProvider = activityClassProvider;
    }

    @Override
    public NavigationStopper get() {
        return provide();
    }

    public static Factory<NavigationStopper> create(ApplicationModule module,
                                                Provider<Context> contextProvider,
                                                Provider<LocationController> locationControllerProvider,
                                                Provider<RouteController> routeControllerProvider,
                                                Provider<AppSettings> settingsProvider,
                                                Provider<AppPreferences> appPreferencesProvider,
                                                Provider<AppConfig> appConfigProvider,
                                                Provider<Class<? extends Activity>> activityClassProvider) {
        // create is a thin static wrapper that forwards the providers to the constructor in
        // exactly the order it received them.
        return new NotificationFactory(
                module,
                contextProvider,
                locationControllerProvider,
                routeControllerProvider,
                settingsProvider,
                appPreferencesProvider,
                appConfigProvider,
                activityClassProvider);
    }

    public NavigationStopper provide() {
        // Providers are resolved left to right, from context to the activity class, so an
        // exception in an earlier one prevents later ones from being called. If the module returns
        // null, checkNotNull throws NullPointerException with the message below instead of
        // returning null.
        return Preconditions.checkNotNull(module.provideNavigationStopper(
                contextProvider.get(),
                locationControllerProvider.get(),
                routeControllerProvider.get(),
                settingsProvider.get(),
                appPreferencesProvider.get(),
                appConfigProvider.get(),
                activityClassProvider.get()
        ), "Cannot return null from a non-@Nullable @Provides method");
    }
}
