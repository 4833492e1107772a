/*
 * Builds the AnalyticsHook by handing a LocationController, a RouteController and an AnalyticsSink
 * to ApplicationModule.provideAnalyticsHook. All three come from providers saved at construction.
 * Every get() goes through provide(), which asks each provider once per call and then calls the
 * module.
 */
package com.sysator.app.di;

import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.analytics.AnalyticsHook;
import com.sysator.common.services.analytics.AnalyticsSink;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsHookFactory implements Factory<AnalyticsHook> {
    private final ApplicationModule module;
    private final Provider<LocationController> locationControllerProvider;
    private final Provider<RouteController> routeControllerProvider;
    private final Provider<AnalyticsSink> analyticsSinkProvider;

    public AnalyticsHookFactory(ApplicationModule paramApplicationModule, Provider<LocationController> locationControllerProvider, Provider<RouteController> routeControllerProvider, Provider<AnalyticsSink> analyticsSinkProvider){

        // These guards hold only with assertions enabled, so otherwise a null provider is kept and
        // breaks provide() later.
        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert locationControllerProvider != null;
        this.locationControllerProvider = locationControllerProvider;
        assert routeControllerProvider != null;
        this.routeControllerProvider = routeControllerProvider;
        assert analyticsSinkProvider != null;
        this.analyticsSinkProvider = analyticsSinkProvider;
    }

    @Override
    public AnalyticsHook get(){

        return provide();
    }

    public AnalyticsHook provide(){
        // The providers are asked in the order location, route, sink. If the module returns null,
        // Preconditions.checkNotNull throws a NullPointerException with the message below instead
        // of letting null reach whatever injected the hook.
        return Preconditions.checkNotNull(
                this.module.provideAnalyticsHook(this.locationControllerProvider
                        .get(), this.routeControllerProvider.get(), this.analyticsSinkProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AnalyticsHook> create(ApplicationModule paramApplicationModule, Provider<LocationController> locationControllerProvider, Provider<RouteController> routeControllerProvider, Provider<AnalyticsSink> analyticsSinkProvider){

        return new AnalyticsHookFactory(paramApplicationModule, locationControllerProvider, routeControllerProvider, analyticsSinkProvider);
    }
}
