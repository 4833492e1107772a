/*
 * Connects location changes to analytics: each onLocationStateChanged pairs the location
 * controller's mode and location streams and reports every pair, together with the route
 * controller's routing flag, to the analytics listener's onRouteAvoidanceChanged. The class holds
 * one Disposable, which each new call replaces.
 */
package com.sysator.common.services.analytics;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationSnapshot;
import com.sysator.common.services.routing.RouteController;
import com.sysator.reactive.rxutils.RxExtensionsKt;

import org.jetbrains.annotations.NotNull;

public final class LocationTagger implements AnalyticsHook {
    @NotNull
    private final AnalyticsListener taggingService;
    @NotNull
    private final LocationController locationService;
    @NotNull
    private final RouteController routeCalculationService;
    /**
     * Null until the first onLocationStateChanged call.
     */
    private Disposable subscription;

    public LocationTagger(@NotNull LocationController locationService, @NotNull RouteController routeCalculationService, @NotNull AnalyticsListener taggingService) {
        // Each dependency is checked at construction, so a null argument throws here rather than
        // later when a pair arrives.
        Intrinsics.checkParameterIsNotNull(locationService, "locationService");
        Intrinsics.checkParameterIsNotNull(routeCalculationService, "routeCalculationService");
        Intrinsics.checkParameterIsNotNull(taggingService, "taggingService");
        this.locationService = locationService;
        this.routeCalculationService = routeCalculationService;
        this.taggingService = taggingService;
    }

    @Override
    public void onLocationStateChanged() {
        // Each call starts a new subscription and disposes the one from the previous call, so only
        // one listener is active at a time. Pairs are zipped, so
        // a tag is sent only once both streams have emitted.
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = RxExtensionsKt.zipPair(locationService.getModeUpdates(), locationService.getLocationUpdates()).subscribe(new Consumer<Pair<? extends LocationController.Mode, ? extends LocationSnapshot>>() {
            @Override
            public void accept(Pair<? extends LocationController.Mode, ? extends LocationSnapshot> pair) {
                LocationController.Mode mode = pair.getFirst();
                LocationSnapshot location = pair.getSecond();
                // isRouting is read when each pair arrives, not when the subscription starts, so
                // the flag matches the moment of the location update.
                taggingService.onRouteAvoidanceChanged(mode, location, routeCalculationService.isRouting());
            }
        });
    }
}
