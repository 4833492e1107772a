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
 * Builds NavigationStopper from seven dependencies. The field names do not match their types, for
 * example prefsProvider holds a LocationController and busProvider holds AppPreferences.
 */
public final class NotificationFactory implements Factory<NavigationStopper> {
    private final ApplicationModule module;
    private final Provider<LocationController> prefsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RouteController> eventProvider;
    private final Provider<AppSettings> settingsProvider;
    private final Provider<AppPreferences> busProvider;
    private final Provider<AppConfig> dataProvider;
    private final Provider<Class<? extends Activity>> activityClassProvider;

    /**
     * The parameter order differs from the field declaration order: context comes before the
     * LocationController provider. Callers must follow this constructor signature, not the field
     * list.
     */
    public NotificationFactory(ApplicationModule module,
                               Provider<Context> contextProvider,
                               Provider<LocationController> prefsProvider,
                               Provider<RouteController> eventProvider,
                               Provider<AppSettings> settingsProvider,
                               Provider<AppPreferences> busProvider,
                               Provider<AppConfig> dataProvider,
                               Provider<Class<? extends Activity>> activityClassProvider) {
        // These checks take effect only when assertions are enabled; in normal runs a null
        // provider is stored and the failure appears in provide().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert eventProvider != null;
        this.eventProvider = eventProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert activityClassProvider != null;
        this.activityClassProvider = activityClassProvider;
    }

    @Override
    public NavigationStopper get() {
        return provide();
    }

    public static Factory<NavigationStopper> create(ApplicationModule module,
                                                Provider<Context> contextProvider,
                                                Provider<LocationController> prefsProvider,
                                                Provider<RouteController> eventProvider,
                                                Provider<AppSettings> settingsProvider,
                                                Provider<AppPreferences> busProvider,
                                                Provider<AppConfig> dataProvider,
                                                Provider<Class<? extends Activity>> activityClassProvider) {
        // The arguments are passed straight through in constructor order. Swapping two parameters
        // of the same type would compile but bind the wrong dependency.
        return new NotificationFactory(
                module,
                contextProvider,
                prefsProvider,
                eventProvider,
                settingsProvider,
                busProvider,
                dataProvider,
                activityClassProvider);
    }

    public NavigationStopper provide() {
        // The order of arguments must match the module method's parameters: context, location,
        // route, settings, preferences, config, activity class. Each provider is called once per
        // invocation, in that order.
        return Preconditions.checkNotNull(module.provideNavigationStopper(
                contextProvider.get(),
                prefsProvider.get(),
                eventProvider.get(),
                settingsProvider.get(),
                busProvider.get(),
                dataProvider.get(),
                activityClassProvider.get()
        ), "Cannot return null from a non-@Nullable @Provides method");
    }
}
