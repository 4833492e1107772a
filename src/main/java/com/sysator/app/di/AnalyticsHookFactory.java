package com.sysator.app.di;

import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.analytics.AnalyticsHook;
import com.sysator.common.services.analytics.AnalyticsSink;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the AnalyticsHook from location, route and analytics sink dependencies, resolved in that
 * order.
 */
public final class AnalyticsHookFactory implements Factory<AnalyticsHook> {
    private final ApplicationModule module;
    private final Provider<LocationController> firstProvider;
    private final Provider<RouteController> secondProvider;
    private final Provider<AnalyticsSink> thirdProvider;

    /**
     * Each argument is checked only when assertions are enabled.
     */
    public AnalyticsHookFactory(ApplicationModule paramApplicationModule, Provider<LocationController> paramProvider1, Provider<RouteController> paramProvider2, Provider<AnalyticsSink> paramProvider3){

        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
        assert paramProvider1 != null;
        this.firstProvider = paramProvider1;
        assert paramProvider2 != null;
        this.secondProvider = paramProvider2;
        assert paramProvider3 != null;
        this.thirdProvider = paramProvider3;
    }

    @Override
    public AnalyticsHook get(){

        return provide();
    }

    public AnalyticsHook provide(){
        // The three providers are called left to right; any exception from one stops the later
        // ones, and a null result throws NullPointerException.
        return Preconditions.checkNotNull(
                this.module.provideAnalyticsHook(this.firstProvider
                        .get(), this.secondProvider.get(), this.thirdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AnalyticsHook> create(ApplicationModule paramApplicationModule, Provider<LocationController> paramProvider1, Provider<RouteController> paramProvider2, Provider<AnalyticsSink> paramProvider3){

        return new AnalyticsHookFactory(paramApplicationModule, paramProvider1, paramProvider2, paramProvider3);
    }
}
