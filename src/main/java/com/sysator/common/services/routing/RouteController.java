/*
 * Contract for a route and guidance service: callers set the origin, via point and destination,
 * request a route, and follow its calculation, instructions, following mode and GPS fix through
 * RxJava streams. The Flowable methods return ongoing streams of values, while the Completable
 * methods signal only completion or failure and carry no value.
 */
package com.sysator.common.services.routing;

import android.graphics.Rect;

import com.sysator.common.services.guidance.state.ItineraryController;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.common.services.model.SearchResult;
import com.sysator.routing.calculation.result.SuggestionState;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RouteController {

    @NotNull
    Flowable<SuggestionState> observeCalculationStates();

    /**
     * The origin, start point, destination and via point may each be absent, so these getters may
     * return null and the setters accept null.
     */
    @Nullable
    SearchResult getOrigin();

    void setOrigin(@Nullable SearchResult origin);

    @Nullable
    SearchResult getStartPoint();

    @Nullable
    SearchResult getDestination();

    void setDestination(@Nullable SearchResult destination);

    @Nullable
    SearchResult getVia();

    void setVia(@Nullable SearchResult via);

    void setProfile(@NotNull String profile);

    /**
     * The returned Completable carries no route, only completion or failure; here via is a float,
     * unlike the SearchResult taken by setVia.
     */
    @NotNull
    Completable requestRoute(float via, @Nullable String profile);

    /**
     * Never null, so callers can read the current state without a null check.
     */
    @NotNull
    RoutingState getState();

    @NotNull
    Flowable<RoutingState> observeRouteEvents(boolean is_route);

    @NotNull
    Flowable<RoutingState> observeRouteState();

    @Nullable
    ItineraryController getCurrentInstruction();

    @NotNull
    RouteOptions getRoute();

    @NotNull
    RouteOptions getActiveRoute();

    @NotNull
    List<ItineraryController> getRouteInstructions();

    boolean isOnline();

    boolean isGuidanceActive();

    void setZoomLevel(float zoom);

    void setViewport(@NotNull Rect viewport, boolean animate);

    void setFollowing(boolean following);

    boolean isFollowing();

    void setRoute(@NotNull RouteOptions route);

    void startGuidance();

    void stopGuidance();

    void setMuted(boolean muted);

    @NotNull
    Flowable<ItineraryController> observeInstructions();

    @NotNull
    Flowable<Boolean> observeFollowingState();

    void refresh();

    void reset();

    void pause();

    boolean isReady();

    boolean isRouting();

    @NotNull
    Completable observeCalculating();

    @NotNull
    Completable observeRecalculation();

    @NotNull
    Completable observeGuidance();

    @NotNull
    Completable observeRouteLoaded();

    @NotNull
    Flowable<RouteOptions> observeRoutes();

    @NotNull
    Flowable<Boolean> observeGpsFix();



    /** Whether a route would be recalculated now (navigating other than on foot, or on the dashboard). */
    boolean isRecalculating();

}
